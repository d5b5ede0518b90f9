/*
 * Shows one paged, network-loaded list of media rows inside a tab of the TV screen. newInstance
 * stores the feed URL and tab position as arguments; onCreate reads them and asks the host, which
 * must implement FragmentParentInterface, for that position's adapter type. onActivityCreated
 * starts an inline-ad request, builds the adapter and calls configurePaging, which builds a
 * LiveData of paged lists from a network data source factory and observes it. On each new list the
 * observer pushes filtered headline items to the host through DataLoadListener, hands the data
 * source to the adapter and submits the list.
 */
package com.belravel.nrl.live.nrltv;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.home.UserLoginStateInterface;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.paging.FilteredMediaDataSourceInterface;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.media.paging.NetworkMediaDataSourceFactory;
import com.belravel.nrl.live.util.InlineAdsUtils;
import com.belravel.nrl.live.util.config.Config;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NRLTVLatestFragment extends LoadingFragment implements UserLoginStateInterface {
    public static final String TAG = NRLTVLatestFragment.class.getCanonicalName();
    public static final int LOADER_TYPE = NRLTVLatestFragment.class.hashCode();
    public static final String ARG_LOADING_URL = "loading url";
    public static final String ARG_POSITION_IN_ADAPTER = "mediarvadapter position";

    private LiveData<PagedList<MediaRow>> mediaRows;
    private MediaRVAdapter adapter;
    private AdsData.InlineAds inlineAds;
    private String loadingUrl;
    private RecyclerView recyclerView;
    private View rootView;
    /**
     * Set in onCreate to a listener whose callbacks do nothing; onResume calls onLoadComplete on
     * it.
     */
    protected LoadListener loadListener;
    /**
     * Index of this fragment's tab in the main pager; used to look up the adapter type and as the
     * key the host files this tab's headline items under.
     */
    private int positionInAdapter;
    private MediaRVAdapter.Type type;
    private DataLoadListener headlineDataListener;
    private FragmentParentInterface parentInterface;

    /**
     * The position must be the page index in the parent pager, because the host uses it to index
     * its per-tab lists.
     */
    public static NRLTVLatestFragment newInstance(String url, int positionInAdapter) {
        final NRLTVLatestFragment fragment = new NRLTVLatestFragment();

        final Bundle args = new Bundle();
        args.putString(ARG_LOADING_URL, url);
        args.putInt(ARG_POSITION_IN_ADAPTER, positionInAdapter);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are present whenever the fragment comes from newInstance; a missing URL falls
        // back to an empty string.
        loadingUrl = getArguments().getString(ARG_LOADING_URL, "");
        positionInAdapter = getArguments().getInt(ARG_POSITION_IN_ADAPTER);

        loadListener = new LoadListener() {
            @Override
            public void onLoadBegin() {

            }

            @Override
            public void onLoadComplete() {

            }
        };

        // Ensure that the parent activity of this fragment implements headline data load listener
        // If not, the headline area may not show what is expected
        if (getActivity() instanceof DataLoadListener) {
            // When the host lacks this interface the field stays null and the paging observer
            // skips headline updates.
            headlineDataListener = (DataLoadListener) getActivity();
        } else {
            Log.w(TAG, "Headline area will most likely not show correct items");
        }
        if (getActivity() instanceof FragmentParentInterface) {
            parentInterface = (FragmentParentInterface) getActivity();
        } else {
            // The type lookup below needs the host, so an activity without this interface stops
            // creation here.
            throw new RuntimeException("Parent activity must implement "+ FragmentParentInterface.class.getSimpleName());
        }

        // The host must have an entry at this position; NRLTVMainActivity has one for each tab
        // that builds this fragment.
        type = parentInterface.getMediaAdapterTypeForPosition(positionInAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nrltv_latest_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.home_fragment_recycler_view);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be a YinzUniversalActivity or the cast throws; it is also used from the ad
        // callback to post work to the UI thread.
        final YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
        // The request runs on an io thread and its result arrives on a computation thread, so this
        // call returns at once and inlineAds is set later, off the main thread.
        AdService.getInlineAdsObservable(activity.getAnalyticsMajorString(), "", InlineAdsUtils.getInlineAdsCustomParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<AdsData.InlineAds>() {
                    @Override
                    public void call(AdsData.InlineAds inlinesfromDFP) {
                        DLog.v("INLINES", "received inline ads callback");
                        inlineAds = inlinesfromDFP;
                        if (inlineAds != null && inlineAds.ads != null) {
                            DLog.v("INLINES", "inline ads has size: " + inlineAds.ads.length);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(TAG, "protected void populate(int type) needs to be implemented for these inline ads to be shown");
                                }
                            });
                        } else {
                            DLog.v("INLINES", "inline ads is null");
                        }
                    }
                });
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before configurePaging, since configureLayoutManager returns
        // early while it is null.
        adapter = new MediaRVAdapter(getActivity(), type, true);
        recyclerView.setAdapter(adapter);

        configurePaging();
    }

    /**
     * Can run more than once: refreshPagedList calls it again after invalidation, building a fresh
     * LiveData and observer while the layout manager from the first run is kept.
     */
    private void configurePaging() {
        // Pages of 20 rows without placeholders, so the list holds only rows already loaded.
        final PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build();

        // inlineAds is whatever the ad callback has stored by this point, null if it has not run
        // yet.
        final NetworkMediaDataSourceFactory dataSourceFactory = new NetworkMediaDataSourceFactory(loadingUrl, false, inlineAds, type);
        mediaRows = new LivePagedListBuilder<>(dataSourceFactory, pagedListConfig).build();
        // Bound to the fragment view's lifecycle, so updates stop arriving once the view is
        // destroyed.
        mediaRows.observe(getViewLifecycleOwner(), new Observer<PagedList<MediaRow>>() {

            @Override
            public void onChanged(@Nullable PagedList<MediaRow> mediaRows) {
                // The parameter shadows the field here, so the qualified name reaches the LiveData
                // and its current value, while submitList receives the parameter.
                if (NRLTVLatestFragment.this.mediaRows != null ) {
                    Log.d("NewPaging", "Onchanged");
                    // Only a data source implementing the filtered interface yields headline
                    // items; they go up with this tab's position so the host can file them per
                    // tab.
                    if(NRLTVLatestFragment.this.mediaRows.getValue()  != null && NRLTVLatestFragment.this.mediaRows.getValue().getDataSource() instanceof FilteredMediaDataSourceInterface) {
                        // Send the newly loaded item data to the parent activity to populate the headline area
                        if (headlineDataListener != null) {
                            headlineDataListener.onHeadlineDataAvailable(positionInAdapter, ((FilteredMediaDataSourceInterface) NRLTVLatestFragment.this.mediaRows.getValue().getDataSource()).getFilteredItems());
                        }
                    }

                    // The adapter needs the data source itself for related lists; any other source
                    // leaves it unset.
                    if (NRLTVLatestFragment.this.mediaRows.getValue() != null && NRLTVLatestFragment.this.mediaRows.getValue().getDataSource() instanceof MediaDataSourceInterface) {
                        adapter.setDataSourceInterface((MediaDataSourceInterface) NRLTVLatestFragment.this.mediaRows.getValue().getDataSource());
                    } else {
                        Log.w("NewPaging", "Couldn't set datasource. Related lists will not work");
                    }
                    adapter.submitList(mediaRows);
                }
            }
        });
        configureLayoutManager(recyclerView);
    }
    /**
     * Refresh the paged list
     */
    private void refreshPagedList() {
        // Does nothing until a first paged list exists. Observers are removed first so the old
        // LiveData stops feeding the adapter; the callback then rebuilds paging once the old
        // source reports itself invalid.
        if (mediaRows != null && mediaRows.getValue() != null) {
            mediaRows.removeObservers(getViewLifecycleOwner());
            mediaRows.getValue().getDataSource().addInvalidatedCallback(new DataSource.InvalidatedCallback() {
                @Override
                public void onInvalidated() {
                    Log.d("NewPaging", "Invalidated data source");
                    configurePaging();
                }
            });

            // If we don't call invalidate here then the dataSource.isInvalid will always be false
            mediaRows.getValue().getDataSource().invalidate();
        }
    }

    private void configureLayoutManager(final RecyclerView recyclerView) {

        if (adapter == null) {
            Log.e("NewPaging", "You must setup the adapter before setting the layout manager");
            return;
        }

        if (recyclerView.getLayoutManager() != null) {
            Log.w("NewPaging","Layout manager already set. Returning");
            return;
        }

        Log.d("NewPaging","Configuring layout manager");

        // Tablets get an 8-column spanned grid: a regular row takes a 2 by 2 block, so four fit
        // across; a DUMMY_AD row spans all 8 columns and one row; a MEDIA_LARGE row takes 8 / 2 =
        // 4 columns by 4 rows, half the width. Phones get a plain vertical list.
        if (Config.isTabletApp) {
            final int columnCount = 8;   // Number of columns to fit in the grid
            final SpannedGridLayoutManager layoutManager = new SpannedGridLayoutManager(new SpannedGridLayoutManager.GridSpanLookup() {
                @Override
                public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                    final int span = columnCount / 2;
                    final SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(2,2);
                    if (adapter.getTypeForPosition(position) == MediaRow.Type.DUMMY_AD) {
                        spanInfo.columnSpan = columnCount;
                        spanInfo.rowSpan = 1;
                    } else if (adapter.getTypeForPosition(position) == MediaRow.Type.MEDIA_LARGE) {
                        spanInfo.columnSpan = span;
                        spanInfo.rowSpan = span;
                    }
                    Log.d("NewPaging","spaninfo:position:"+position+":type"+adapter.getTypeForPosition(position).toString());
                    return spanInfo;
                }
            }, columnCount, 1f);  // Column count; spans are set by the GridSpanLookup above.

            recyclerView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        }
    }

    @Override
    public void userLoginStateChanged() {
        if (adapter != null) {
            // Rebinds every current row so views that depend on login state redraw; before the
            // adapter exists there is nothing to redraw.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadListener.onLoadComplete();

        YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
        // Asks the host to hide its loading spinner each time this fragment resumes.
        activity.postHideSpinner();
    }
}
