/*
 * Loads one gallery by id through a DataLoader and shows its photos in a three-column spanned
 * grid. newInstance stores the id in the arguments, and onCreate reads it back. initLoaders builds
 * a loader that uses that id and loads only while galleryData is null. When data arrives,
 * loadWithNode parses it into a Gallery, pushes the photos and metadata to the adapter on the UI
 * thread, and passes the gallery to the host activity if it implements OnGalleryDataLoadListener.
 * onCreateView refills the adapter from galleryData that is already loaded, so a recreated view
 * does not wait for a reload.
 */
package com.belravel.nrl.live.media.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;

public class GalleryFragment extends LoadingFragment {

    private static final String TAG = GalleryFragment.class.getSimpleName();

    private static final String ARG_GALLERY_ID = "galleryId";
    /**
     * The class hash code is the same for every instance in a process. loadWithNode compares
     * against it to accept only gallery loads.
     */
    private static final int LOADER_TYPE_GALLERY = GalleryFragment.class.hashCode();

    private static final int IMAGE_1x1_SPAN_COUNT = 1;
    private static final int IMAGE_2x2_SPAN_COUNT = 2;
    /**
     * The 3x2 tile gets 2 and 3 as its two SpanInfo arguments. With COLUMNS at 3, a tile 2 wide
     * leaves one column beside it.
     */
    private static final int IMAGE_3x2_COL_SPAN_COUNT = 2;
    private static final int IMAGE_3x2_ROW_SPAN_COUNT = 3;
    private static final int COLUMNS = 3;

    private DataLoader galleryLoader;

    RecyclerView galleryRV;
    GalleryAdapter adapter;

    private String galleryId;
    private Gallery galleryData;

    public static GalleryFragment newInstance(String galleryID) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_GALLERY_ID, galleryID);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            galleryId = getArguments().getString(ARG_GALLERY_ID);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // galleryRV is looked up in the view returned by the base class, so that layout must
        // contain this id.
        galleryRV = view.findViewById(R.id.galleryRV);
        adapter = new GalleryAdapter(getActivity());
        galleryRV.setAdapter(adapter);
        // galleryData is already set when a load finished before this view was made, for example
        // after the view is recreated. The adapter is then filled at once.
        if (galleryData != null) {
            adapter.setContents(galleryData.getPhotos());
            adapter.setMetaData(galleryData.metaData);
        }
        galleryRV.setLayoutManager(getGalleryLayoutManager());

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "dsfa");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "dsfa");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "dsfa");
    }

    /**
     * Asks GalleryAdapter.getImageType for each position and turns the type into a SpanInfo. For
     * example, position 4 gives SpanInfo(2, 2), position 9 gives SpanInfo(2, 3) and position 0
     * gives SpanInfo(1, 1).
     */
    private RecyclerView.LayoutManager getGalleryLayoutManager() {
        SpannedGridLayoutManager.GridSpanLookup spanLookup = new SpannedGridLayoutManager.GridSpanLookup() {
            @Override
            public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                // Stays null only for an ImageType with no case below. The switch covers all three
                // current values.
                SpannedGridLayoutManager.SpanInfo spanInfo = null;
                GalleryAdapter.ImageType imageType = GalleryAdapter.getImageType(position);
                switch (imageType) {
                    case IMAGE_1x1:
                        spanInfo = new SpannedGridLayoutManager.SpanInfo(IMAGE_1x1_SPAN_COUNT, IMAGE_1x1_SPAN_COUNT);
                        break;
                    case IMAGE_2x2:
                        spanInfo = new SpannedGridLayoutManager.SpanInfo(IMAGE_2x2_SPAN_COUNT, IMAGE_2x2_SPAN_COUNT);
                        break;
                    case IMAGE_3x2:
                        spanInfo = new SpannedGridLayoutManager.SpanInfo(IMAGE_3x2_COL_SPAN_COUNT, IMAGE_3x2_ROW_SPAN_COUNT);
                        break;
                }
                return spanInfo;
            }
        };
        return new SpannedGridLayoutManager(spanLookup, COLUMNS, 1f);
    }

    @Override
    protected void loadWithNode(int loaderType, Node node) {
        if (loaderType == LOADER_TYPE_GALLERY) {
            // galleryData is set even when the fragment is not added. After that, loadRequired
            // returns false and onCreateView shows the stored data.
            galleryData = new Gallery(node);
            if (isAdded() && getActivity() != null) {
                // Adapter changes must happen on the main thread, so the update is posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setContents(galleryData.getPhotos());
                        adapter.setMetaData(galleryData.metaData);
                    }
                });

                // The listener runs on the current thread and may run before the posted adapter
                // update. A host that does not implement the interface throws ClassCastException,
                // which is caught and only logged.
                try {
                    ((OnGalleryDataLoadListener) getActivity()).onGalleryDataLoaded(galleryData);
                } catch (ClassCastException e) {
                    Log.d(TAG, "Listener does not subscribe to gallery data updates");
                }
            }
        } else {
            Log.e(TAG, "load failed. incorrect type");
        }
    }

    @Override
    protected void initLoaders() {
        galleryLoader = new DataLoader(LOADER_TYPE_GALLERY, this) {

            @Override
            protected String getLoadingId() {
                return galleryId;
            }

            @Override
            protected boolean cannedEnabled() {
                return getCannedLoadingId() != 0;
            }

            @Override
            protected boolean loadRequired() {
                // A fetch is needed only until some gallery has been parsed. galleryData is never
                // cleared in this class.
                return galleryData == null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_PHOTOS;
            }
        };

    }

    @Override
    public boolean isLoading() {
        // galleryLoader exists only after initLoaders has run, so this must not be called before
        // that.
        return galleryLoader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(boolean fromUI) {
        super.dispatchLoadersRefresh(fromUI);
        // The base class refreshes its loaders first, then the gallery loader.
        galleryLoader.refresh(fromUI);
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        galleryLoader.dispatchLoad(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    /**
     * A host activity may implement this to receive each parsed Gallery. loadWithNode calls it
     * only while the fragment is added.
     */
    public interface OnGalleryDataLoadListener {
        void onGalleryDataLoaded(Gallery data);
    }
}
