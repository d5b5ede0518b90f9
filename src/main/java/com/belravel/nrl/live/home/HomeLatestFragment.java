/*
 * Shows the home media feed as a paged RecyclerView, choosing a video-list or short-media loading
 * path from isVideoList. onActivityCreated starts an inline-ad request and builds the paged feed
 * at once; when the ad callback returns, it builds the feed again on the UI thread so the data
 * source factory carries the ads. Each paged-list update registers an RxBus listener for
 * HighlightsClass events, and the first such event after a build creates MediaHomeAdapter and the
 * layout manager, while later events only notify it. Separately, a DataLoader fetches the same
 * path, loadWithNode parses the response into MediaData and FilterData, and populate keeps the
 * media groups. RxBus subscriptions are released in onDestroyView and onStop.
 */
package com.belravel.nrl.live.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.symetia.nrl.R;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.view.SwipeableLinearLayout;
import com.belravel.nrl.live.browsetopics.adapter.BrowseTopicsAdapter;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.media.FirstAdLoadedEvent;
import com.belravel.nrl.live.media.adapter.ExtraAdapter;
import com.belravel.nrl.live.media.adapter.MediaHomeAdapter;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.FeatureCarousel;
import com.belravel.nrl.live.media.data.MediaData;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.media.paging.NetworkMediaDataSourceFactory;
import com.belravel.nrl.live.util.InlineAdsUtils;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeLatestFragment extends LoadingFragment implements UserLoginStateInterface, HomeActivity.TabLayoutLoadedInterface {

    public static final String FRAGMENT_TAG = HomeLatestFragment.class.getCanonicalName();
    /**
     * Identity hash of the Class object, also used as the DataLoader id in initLoaders; it is
     * stable only within one process.
     */
    public static final int LOADER_TYPE = HomeLatestFragment.class.hashCode();
    private static boolean firstView = true;

    /**
     * Key used both in the arguments bundle and in saved state.
     */
    public static final String ARG_IS_VIDEO_LIST = "Home fragment is video list";


    private View rootView;
    private ExtraAdapter extraAdapter;

    private LinearLayout topicListFrame;
    private RecyclerView topicRecyclerView;

    /**
     * Set true by every paging build and cleared by the first highlights event that follows; it
     * decides whether that event creates the adapter or only notifies it.
     */
    boolean initial = true;

    private BrowseTopicsAdapter browseTopicsAdapter;

    private RecyclerView mediaRV;

    private AdView mPublisherAdView;
    private AdView mPublisherAdView1;
    private View smokeScreen;

    private FilterData filterData;

    /**
     * Assigned only once, by the first populate call that finds it still null.
     */
    public ArrayList<MediaGroup> mediaItems;
    public ArrayList<MediaItem> mediaItem = new ArrayList<MediaItem>();
    private DataLoader mediaLoader;

    private MediaData mediaData;
    private LiveData<PagedList<MediaRow>> mediaRows;

    /**
     * Written by the ad callback on a computation thread and read by configurePaging on the UI
     * thread when it builds the data source factory.
     */
    public AdsData.InlineAds inlineAds;

    private MediaHomeAdapter mediaHomeAdapter;
    private Subscription scrollToTopSubscription;
    private Subscription highlightsSubscription;
    ProgressSpinner spinner;

    /**
     * Chooses between the video-list and short-media paths, both for the paged feed and for
     * mediaLoader.
     */
    private Boolean isVideoList = false;

    /**
     * isVideoList must not be null, because putBoolean unboxes it.
     */
    public static HomeLatestFragment newInstance(Boolean isVideoList) {
        HomeLatestFragment fragment = new HomeLatestFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_VIDEO_LIST, isVideoList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments. getArguments is dereferenced directly, so
        // the fragment has to be created through newInstance.
        if (savedInstanceState != null) {
            isVideoList = savedInstanceState.getBoolean(ARG_IS_VIDEO_LIST);
        } else {
            isVideoList = getArguments().getBoolean(ARG_IS_VIDEO_LIST, false);
        }

    }

    @Override
    public String getAnalyticsMajorString() {
        return getResources().getString(R.string.analytics_res_major_home);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored as a Serializable Boolean under the same key; getBoolean in onCreate reads it
        // back, since the stored object is a Boolean.
        outState.putSerializable(ARG_IS_VIDEO_LIST, isVideoList);

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflates its own layout instead of the superclass view, and only the media RecyclerView
        // is looked up here; its visibility is changed only by the highlights handler.
        rootView = inflater.inflate(R.layout.home_latest_fragment, container, false);
        mediaRV = (RecyclerView) rootView.findViewById(R.id.home_fragment_media);


        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The host must be a HomeActivity, or this cast throws; the reference is captured by the
        // ad callback below.
        final HomeActivity homeActivity = (HomeActivity) getActivity();
        extraAdapter = new ExtraAdapter();
        super.onActivityCreated(savedInstanceState);
        final SwipeableLinearLayout homeRefreshContainer = homeActivity.getRefreshContainer();

        // The ad request runs on the io scheduler and its callback on computation, so both
        // branches hop to the UI thread before touching paging or views.
        AdService.getInlineAdsObservable(homeActivity.getAnalyticsMajorString(), "", InlineAdsUtils.getInlineAdsCustomParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<AdsData.InlineAds>() {
                    @Override
                    public void call(AdsData.InlineAds inlineAds) {
                        DLog.v("INLINES", "received inline ads callback");
                        HomeLatestFragment.this.inlineAds = inlineAds;


                        if (HomeLatestFragment.this.inlineAds != null && HomeLatestFragment.this.inlineAds.ads != null) {

                            DLog.v("INLINES", "inline ads has size: " + HomeLatestFragment.this.inlineAds.ads.length);
                            // ads have been loaded at this point
                            homeActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view may already be gone when the ads arrive, and
                                    // getViewLifecycleOwner inside configurePaging throws when
                                    // there is no view.
                                    if (getView() == null) {
                                        return;
                                    }

                                    // Rebuilds the feed so that the new data source factory
                                    // receives the inlineAds loaded just now.
                                    configurePaging();

                                    extraAdapter.notifyDataSetChanged();
                                    // populate runs only once loadWithNode has produced mediaData.
                                    if (extraAdapter != null && mediaData != null) {
                                        populate(0);
                                    }
                                }
                            });
                        } else {
                            // LiveData observers must be registered on the main thread
                            homeActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getView() == null) {
                                        return;
                                    }
                                    configurePaging();
                                }
                            });
                            DLog.v("INLINES", "inline ads is null");
                        }
                    }
                });

        // Builds the feed at once with whatever inlineAds holds at this moment, so content does
        // not wait for the ad request; the ad callback later builds it a second time.
        configurePaging();



        if (homeRefreshContainer != null) {
            // use scroll listener to determine whether to activate swipe to refresh
            mediaRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int top;
                    // top is the top edge of the first visible child, and an empty list counts as
                    // scrolled to the top.
                    if (recyclerView == null || recyclerView.getChildCount() == 0) {
                        top = 0;
                    } else {
                        top = recyclerView.getChildAt(0).getTop();
                    }
                    // Swipe-to-refresh stays enabled only while that edge is at or below the list
                    // top. For example, after scrolling 120px into the first row, top is -120 and
                    // refresh is turned off.
                    homeRefreshContainer.setEnabled(top >= 0);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

        }
    }

    private void configurePaging() {
        HomeActivity homeActivity = (HomeActivity) getActivity();

        // Set up the config for loading data
        PagedList.Config pagedListConfig =
                new PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false)
                .build();

        String url;
        // Same path choice as getLoadingPath in initLoaders, prefixed with the base URL.
        if (isVideoList) {
            url = BaseConfig.getBaseUrl() + getContext().getString(R.string.LOADING_PATH_HOME_VIDEO_LIST);
        } else {
            url = BaseConfig.getBaseUrl() + getContext().getString(R.string.LOADING_PATH_MEDIA_SHORT);

        }

        // inlineAds is read at this moment, so a build made before the ad callback runs uses the
        // older value.
        NetworkMediaDataSourceFactory dataSourceFactory =
                new NetworkMediaDataSourceFactory(url, true, inlineAds, MediaRVAdapter.Type.HOME);

        // Get the paged list
        if (mediaRows != null) {
            // Detaching the observers of the previous LiveData stops an old paged list from
            // driving the adapter after a rebuild.
            mediaRows.removeObservers(getViewLifecycleOwner());
        }
        mediaRows = new LivePagedListBuilder<>(dataSourceFactory, pagedListConfig)
                .build();
        // Makes the next highlights event create a fresh adapter for the new paged list.
        initial = true;

        // Now create an observer on the live data set
        mediaRows.observe(getViewLifecycleOwner(), new Observer<PagedList<MediaRow>>() {
            @Override
            public void onChanged(PagedList<MediaRow> mediaRow) {
                if (mediaRows != null) {
                    extraAdapter.notifyDataSetChanged();

                    // Related lists need a data source that implements MediaDataSourceInterface;
                    // otherwise only a warning is logged and no highlights listener is registered
                    // for this list.
                    if (mediaRows.getValue() == null || !(mediaRows.getValue().getDataSource() instanceof MediaDataSourceInterface)) {
                        Log.w("NewPaging", "Couldn't set datasource. Related lists will not work");

                    } else {
                        extraAdapter.removeItem();
                            try {
                                // Each page update replaces the highlights subscription, so only
                                // one listener is live and it holds the latest paged list,
                                // mediaRow.
                                if (highlightsSubscription != null) {
                                    highlightsSubscription.unsubscribe();
                                }
                                // The list is attached only when a HighlightsClass event arrives
                                // on RxBus; paging data on its own never sets an adapter.
                                highlightsSubscription = RxBus.getInstance().register(HighlightsClass.class, new Action1<HighlightsClass>() {
                                    @Override
                                    public void call(HighlightsClass o) {
                                        extraAdapter.removeItem();

                                        ArrayList<FeatureCarousel> carouselList = ((HomeActivity) getActivity()).homeData.featureCarousels;

                                        if (mediaRows != null) {
                                            // The first event after each paging build creates the
                                            // adapter, shows the list and sets the layout manager.
                                            // Later events only notify.
                                            if(initial) {
                                                // The adapter is built around the paged list
                                                // captured when this listener was registered.
                                                mediaHomeAdapter = new MediaHomeAdapter
                                                        ((AppCompatActivity) getActivity(), MediaHomeAdapter.Type.HOME, true, mediaRow);
                                                mediaRV.setVisibility(View.VISIBLE);
                                                mediaRV.setAdapter(mediaHomeAdapter);

                                                // The span lookup in configureLayoutManager reads
                                                // mediaHomeAdapter, which has been assigned just
                                                // above.
                                                configureLayoutManager(mediaRV);
                                                initial = false;
                                            } else {
                                                mediaHomeAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            mediaRV.setVisibility(View.GONE);
                                        }

                                    }
                                });
                            } catch (Exception e) {

                            }

                    }
                }
            }


        });

        if (scrollToTopSubscription != null) {
            scrollToTopSubscription.unsubscribe();
        }
        // One-shot listener: on the first FirstAdLoadedEvent it clears the bus's last sticky
        // event, unsubscribes itself and scrolls back to the top if the fragment is still added.
        // Each configurePaging call arms it again.
        scrollToTopSubscription = RxBus.getInstance().register(FirstAdLoadedEvent.class, new Action1<FirstAdLoadedEvent>() {
            @Override
            public void call(FirstAdLoadedEvent event) {
                RxBus.getInstance().removeLastStickyEvent();
                if (scrollToTopSubscription != null) {
                    scrollToTopSubscription.unsubscribe();
                }
                if (isAdded()) {
                    mediaRV.smoothScrollToPosition(0);
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        // The highlights handler touches mediaRV and the activity, so it is dropped together with
        // the view; the next paged-list update registers a new one.
        if (highlightsSubscription != null) {
            highlightsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // The scroll-to-top listener ends at onStop and is armed again only by a later
        // configurePaging call.
        if (scrollToTopSubscription != null) {
            scrollToTopSubscription.unsubscribe();
        }
        super.onStop();
    }

    private void refreshPagedList() {

        // avoid refreshing if not necessary
        if (mediaRows == null || mediaRows.getValue() == null) {
            return;
        }

        mediaRows.removeObservers(getViewLifecycleOwner());
        mediaRows.getValue().getDataSource().addInvalidatedCallback(
                new DataSource.InvalidatedCallback() {
                    @Override
                    public void onInvalidated() {
                        Log.d("NewPaging", "Invalidated data source");
                        configurePaging();
                    }
                });
        mediaRows.getValue().getDataSource().invalidate();

    }



    private void configureLayoutManager(RecyclerView rv) {
        Log.d("NewPaging", "Configuring layout manager");
        // Tablets use an 8-column grid. Ordinary rows span 2 by 2, so four fit across; DUMMY_AD
        // rows take all 8 columns for one row; MEDIA_LARGE rows take 4 columns and 4 rows.
        if (Config.isTabletApp) {
            SpannedGridLayoutManager layoutManager =
                    new SpannedGridLayoutManager(new SpannedGridLayoutManager.GridSpanLookup() {
                        @Override
                        public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                            SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(2, 2);
                            if (mediaHomeAdapter.getTypeForPosition(position) == MediaRow.Type.DUMMY_AD) {
                                spanInfo.columnSpan = 8;
                                spanInfo.rowSpan = 1;
                            } else if (mediaHomeAdapter.getTypeForPosition(position) == MediaRow.Type.MEDIA_LARGE) {
                                spanInfo.columnSpan = 4;
                                spanInfo.rowSpan = 4;
                            }

                            return spanInfo;
                        }
                    }, 8,
                            1f);
            rv.setLayoutManager(layoutManager);
        } else {
            // Phones show the rows one after another in a single column.
            rv.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        }
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        // The path choice here mirrors the URL built in configurePaging.
        mediaLoader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected int getLoadingPath() {
                if (isVideoList) {
                    return R.string.LOADING_PATH_HOME_VIDEO_LIST;
                } else {
                    return R.string.LOADING_PATH_MEDIA_SHORT;
                }
            }

            @Override
            protected boolean loadRequired() {
                // Once loadWithNode has set mediaData, this reports false.
                return mediaData == null;
            }
        };
        mediaLoader.reportLocationParameters(true);
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        mediaLoader.dispatchLoad(true);
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return true;
    }

    @Override
    public boolean isLoading() {
        // Reflects only mediaLoader, not the paged feed or the ad request.
        return mediaLoader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(boolean refreshInBackground) {
        super.dispatchLoadersRefresh(refreshInBackground);

        // Guards against a refresh that arrives before initLoaders has created the loader.
        if(mediaLoader != null) {
            mediaLoader.refresh(refreshInBackground);
        }

    }

    @Override
    protected void loadWithNode(int loaderId, Node node) {
        // Both models are rebuilt from the same node, whatever the loader id.
        mediaData = new MediaData(node);
        filterData = new FilterData(node);
    }

    protected void populate(int loaderId) {
        super.populate(loaderId);

        // Returns early once the fragment is detached, so mediaData is not read in that case.
        if (!isAdded()){
            return;
        }

        // Only the first populate that finds mediaItems null takes mediaGroups; later loads do not
        // replace it.
        if(mediaItems == null) {
            mediaItems = mediaData.mediaGroups;

        }
    }

    public void showBrowseTopics() {
        smokeScreen.setVisibility(View.VISIBLE);
        topicListFrame.setVisibility(View.VISIBLE);
    }

    public void hideBrowseTopics() {
        smokeScreen.setVisibility(View.GONE);
        topicListFrame.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Tapping the dimmed backdrop closes the topic list and returns the activity to its
        // previous tab.
        if (view == smokeScreen) {
            hideBrowseTopics();
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof HomeActivity) {
                ((HomeActivity) activity).selectPreviousTab();
            }
        }
    }

    @Override
    public void userLoginStateChanged() {
        if (extraAdapter != null) {
            // Rebinding every row of both adapters lets rows that depend on login redraw; either
            // adapter may not exist yet.
            extraAdapter.notifyItemRangeChanged(0, extraAdapter.getItemCount());
        }
        if (mediaHomeAdapter != null) {
            mediaHomeAdapter.notifyItemRangeChanged(0, mediaHomeAdapter.getItemCount());
        }
    }

    @Override
    public void setBrowseTopicLeftMargin(int screenWidth) {
        if (topicListFrame != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topicListFrame.getLayoutParams();
            // The start margin is set to the passed width, and the cast above requires
            // topicListFrame to sit inside a RelativeLayout.
            layoutParams.setMarginStart(screenWidth);
            topicListFrame.setLayoutParams(layoutParams);
        } else {
            Log.e("HomeLatestFragment", "Topic recyclerview not yet loaded");
            Crashlytics.log("Topic recyclerview not yet loaded");
        }
    }


}
