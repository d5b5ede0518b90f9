/*
 * Shows one photo gallery as a horizontal strip. The gallery id comes in through the fragment
 * arguments, the data loader set up in initLoaders fetches the gallery with that id, and
 * loadWithNode parses the returned node into a Gallery. It then hands the photos to the adapter
 * built in onCreateView. galleryData is shared between the parse step and the loader, whose
 * loadRequired checks it.
 */
package com.belravel.nrl.live.media.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.xml.Node;

public class EmbeddedGalleryFragment extends LoadingFragment
{
    private static final String TAG = EmbeddedGalleryFragment.class.getSimpleName();
    /**
     * Derived from the class object's hash, so the value only means something within one running
     * process; loadWithNode uses it to recognise this fragment's loader.
     */
    private static final int LOADER_TYPE_GALLERY = EmbeddedGalleryFragment.class.hashCode();

    private static final String ARG_GALLERY_ID = "galleryId";
    private DataLoader galleryLoader;
    private Gallery galleryData;
    private String galleryId;
    RecyclerView rv;

    EmbeddedGalleryRecyclerViewAdapter adapter;

    /**
     * The id is kept in the arguments bundle, so it is restored with the fragment and not held
     * only in a field.
     */
    public static EmbeddedGalleryFragment newInstance(String galleryId)
    {
        EmbeddedGalleryFragment fragment = new EmbeddedGalleryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GALLERY_ID, galleryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            galleryId = getArguments().getString(ARG_GALLERY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View parent = super.onCreateView(inflater, container, savedInstanceState);

        // The list and adapter are set up only when the superclass returns a view.
        if (parent != null) {
            rv = parent.findViewById(R.id.embeddedRV);
            // The screen width passed here sets the width of each row in the adapter.
            adapter = new EmbeddedGalleryRecyclerViewAdapter(getActivity(), UiUtils.getScreenWidth(getActivity()));
            rv.setAdapter(adapter);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false);
            rv.setLayoutManager(llm);
        }
        return parent;
    }

    @Override
    protected void loadWithNode(final int type, Node node) {
        if (type == LOADER_TYPE_GALLERY)
        {
            // Replaces any earlier gallery, so a refresh shows only the newest data.
            galleryData = new Gallery(node);
            // refresh the gallery links list
            if (isAdded()&& getActivity()!=null) {
                // RecyclerView adapters must be changed on the UI thread, so the update is posted
                // there; the check above skips it once the fragment is detached.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(galleryData.getPhotos());
                    }
                });
            }
        }
        else
        {
            Log.e(TAG, "load failed. incorrect type");
        }
    }

    @Override
    protected void initLoaders() {

        // create gallery data load
        galleryLoader = new DataLoader(LOADER_TYPE_GALLERY, this) {

            @Override
            protected String getLoadingId() {
                // Returns the field's current value on each call, which is the id read in
                // onCreate.
                return galleryId;
            }

            @Override
            protected boolean cannedEnabled() {
                return getCannedLoadingId() != 0;
            }

            @Override
            protected boolean loadRequired() {
                // Once a gallery has been parsed, the first dispatch only populates; a refresh
                // still reloads.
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
        // galleryLoader is assigned only in initLoaders, so this method and the two dispatch
        // methods expect that to have run first.
        return galleryLoader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(boolean forced) {
        super.dispatchLoadersRefresh(forced);

        galleryLoader.refresh(forced);
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();

        galleryLoader.dispatchLoad(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.embedded_rv_container;
    }
}
