/*
 * Hosts the TV screen: a three-tab list pager and, above it, a hero pager with a dot indicator.
 * populateViews builds index-aligned per-tab lists of URLs, titles and tab types and hands them to
 * NRLTVMainPagerAdapter. Tab fragments report headline data through DataLoadListener; it is stored
 * per tab and shown in the hero pager only for the selected tab, and switching tabs rebuilds the
 * hero pager from what is stored. Launch intents carrying a link URI are routed to a URL resolver
 * or a smart-linking dialog.
 */
package com.belravel.nrl.live.nrltv;

import android.TMMobile;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nrl.live.activity.GeoFencedActivity;
import com.belravel.nrl.live.activity.view.PageControl;
import com.belravel.nrl.live.activity.view.SwipeableLinearLayout;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.application.smartlinking.SmartLinkingDialogFragment;
import com.belravel.nrl.live.home.data.HeadlineItem;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.nrltv.data.Shows;
import com.belravel.nrl.live.util.YCUrlResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NRLTVMainActivity extends GeoFencedActivity implements DataLoadListener, FragmentParentInterface {

    private static final String TAG = NRLTVMainActivity.class.getSimpleName();

    public static final String SAVE_PREVIOUS_TAB = "home activity save previous tab";

    /**
     * Holds the relationship between the ViewPager fragments and the headline item list.
     * This way, we're only ever saving the item list that needs to be shown in the headline area
     */
    private Map<Integer, List<MediaItem>> headlineItemMap = new HashMap<>();

    /**
     * Indexed by tab position; only positions 0 and 1 have entries, and those NORMAL tabs are the
     * only ones that build NRLTVLatestFragment, which looks its type up here.
     */
    private List<MediaRVAdapter.Type> adapterTypes = new ArrayList<>();
    /**
     * Filled in populateViews in the same order as titles and URLs: positions 0 and 1 NORMAL,
     * position 2 SHOWS.
     */
    private List<TabType> tabTypes = new ArrayList<>();

    private ViewPager listPager, headlinePager;
    private TabLayout tabLayout;
    private PageControl pageControl;
    private NRLTVMainPagerAdapter pagerAdapter;
    private NRLTVHeroPagerAdapter headlinePagerAdapter;
    private ArrayList<HeadlineItem> items;
    private int heroPosition;
    /**
     * The latest Shows reported by the shows tab; a single value, not kept per position.
     */
    private Shows shows;

    public NRLTVMainActivity() {
        super();
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        DLog.v("Calling onCreate() in HomeActivity");
        adapterTypes.add(MediaRVAdapter.Type.NRLTV_LATEST);
        adapterTypes.add(MediaRVAdapter.Type.NRLTV_MATCHES);

        super.onCreate(savedInstanceState);

        // handleLaunchFromYcUrl ignores intents without an action, so the check below covers data
        // URIs arriving with none. For such a URI on the fixed host, a url query parameter is
        // resolved as a link of its own; otherwise the whole URI goes to a smart-linking dialog.
        handleLaunchFromYcUrl(getIntent());
        Uri data = getIntent().getData();
        if(data != null && getIntent().getAction() == null && "yi.nzc.am".equals(data.getHost())) {
            if(data.getQueryParameter("url") != null) {
                YCUrlResolver.resolveUrl(new YCUrl(data.getQueryParameter("url")), this);
            } else {
                SmartLinkingDialogFragment.newInstance(data.toString()).show(getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        TMMobile.tmCollectLifecycleData(this);

        refresh(true);
    }

    @Override
    protected boolean isTopLevelActivity() {
        return true;
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.nrltv_main_activity);

        listPager = findViewById(R.id.homescreen_viewpager);
        tabLayout = findViewById(R.id.home_screen_tabs);
        headlinePager = findViewById(R.id.home_hero_viewpager);
        pageControl = findViewById(R.id.home_hero_indicator);

        // These lists and tabTypes share indices: index 2 is the Browse tab, of type SHOWS.
        List<String> tabLoadingUrls = new ArrayList<>();
        tabLoadingUrls.add(BaseConfig.getBaseUrl() + getString(R.string.LOADING_PATH_NRLTV_LATEST));
        tabLoadingUrls.add(BaseConfig.getBaseUrl() + getString(R.string.LOADING_PATH_NRLTV_MATCHES));
        tabLoadingUrls.add(BaseConfig.getBaseUrl() + getString(R.string.LOADING_PATH_NRLTV_SHOWS));
        // Set up the top level tablayout which holds the pagers below

        tabLayout.setupWithViewPager(listPager, false);
        tabTypes.add(TabType.NORMAL);
        tabTypes.add(TabType.NORMAL);
        tabTypes.add(TabType.SHOWS);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("Latest");
        tabTitles.add("Matches");
        tabTitles.add("Browse");

        // Fire the initial Omniture call
        if (TMAnalyticsManager.OMNITURE_ENABLED)
            TMMobile.tmTrackState("NRL.TV:"+ tabTitles.get(0), null);
        // The first tab's screen view is reported here because ViewPager does not call
        // onPageSelected for the initial page.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "/NRLTV/"+tabTitles.get(0));
        FirebaseManager.reportScreenView(bundle);


        // The adapter reads tab types back from this activity, so tabTypes must be filled before
        // it asks.
        pagerAdapter = new NRLTVMainPagerAdapter(getSupportFragmentManager(), this, tabLoadingUrls, tabTitles);
        listPager.setAdapter(pagerAdapter);
        listPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // On page selected, set the appropriate list to the headline items which will be rendered in the top area
                if (getTabTypeForPosition(position) == TabType.NORMAL) {
                    // Swaps the hero pager to the selected tab's stored items; a tab that has not
                    // reported yet leaves the previous tab's items showing until its data arrives.
                    setUpHeadlineItems(position);
                } else if(getTabTypeForPosition(position) == TabType.SHOWS) {
                    setUpShowsHeadlineItems();
                }

                //fire the tab open Omniture call
                if (TMAnalyticsManager.OMNITURE_ENABLED)
                    TMMobile.tmTrackState("NRL.TV:" + tabTitles.get(position), null);
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "/NRLTV/"+tabTitles.get(position));
                FirebaseManager.reportScreenView(bundle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps the dot indicator in step with swipes in the hero pager.
        headlinePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageControl.setSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @return null; refreshing is handled specially in this activity
     */

    public SwipeableLinearLayout getRefreshContainer() {
        return null; //workaround so that each shown view handles these changes itself
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_nrltv_latest;
    }

    @Override
    public void onHeadlineDataAvailable(int position, List<MediaItem> items) {
        // If the parent activity is finishing, we probably won't need the data anymore
        headlineItemMap.put(position, items);
        // Data is stored even when not shown, so a later tab switch can use it; the hero pager is
        // rebuilt only if the reporting tab is the current one.
        if (!isFinishing() && listPager.getCurrentItem() == position) {
            setUpHeadlineItems(position);
        }
    }

    @Override
    public void onShowsHeadlineDataAvailable(int position, Shows shows) {
        // The position only decides whether the shows tab is current.
        this.shows = shows;
        if (!isFinishing() && listPager.getCurrentItem() == position) {
            setUpShowsHeadlineItems();
        }
    }

    private void setUpHeadlineItems(int position) {
        List<MediaItem> items = headlineItemMap.get(position);
        // A fresh adapter is built each time, the dots reset to the item count and the pager
        // returns to the first page; for example 5 items give 5 dots with the first selected. A
        // tab with no stored items changes nothing.
        if (items != null) {
            pageControl.setNumberOfDots(items.size());
            heroPosition = 0;

            headlinePagerAdapter = new NRLTVHeroPagerAdapter(getSupportFragmentManager(), items, TabType.NORMAL);
            pageControl.setSelected(heroPosition);
            headlinePager.setAdapter(headlinePagerAdapter);
            headlinePager.setCurrentItem(heroPosition);
        }
    }

    private void setUpShowsHeadlineItems() {
        if (shows != null) {
            pageControl.setNumberOfDots(shows.getShows().size());
            heroPosition = 0;

            headlinePagerAdapter = new NRLTVHeroPagerAdapter(getSupportFragmentManager(), shows, TabType.SHOWS);
            pageControl.setSelected(heroPosition);
            headlinePager.setAdapter(headlinePagerAdapter);
            headlinePager.setCurrentItem(heroPosition);
        }
    }

    @Override
    public TabType getTabTypeForPosition(int position) {
        // Throws IndexOutOfBoundsException for any position outside the three tabs.
        return tabTypes.get(position);
    }

    @Override
    public boolean isNRLTVMainActivity() {
        return true;
    }

    @Override
    public MediaRVAdapter.Type getMediaAdapterTypeForPosition(int position) {
        return adapterTypes.get(position);
    }

    @Override
    public void onLoadComplete(int viewId) {
        super.onLoadComplete(viewId);
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleLaunchFromYcUrl(intent);
    }

    /**
     * Handles opening YCUrls directly.
     */
    private void handleLaunchFromYcUrl(final Intent intent) {
        // Intents lacking an action or data are left alone here; the no-action case is handled in
        // onCreate.
        if (intent == null || intent.getAction() == null || intent.getData() == null) {
            return;
        }

        final Uri data = intent.getData();

        final YCUrl ycUrl = new YCUrl(data.toString());

        // Links the YCUrl recognises go straight to the resolver; anything else is acted on only
        // when its host is the fixed host, using the same url-parameter rule as onCreate.
        if(ycUrl.isYCLink()) {
            YCUrlResolver.resolveUrl(ycUrl, this);
        } else {
            if("yi.nzc.am".equals(data.getHost())) {
                if(data.getQueryParameter("url") != null) {
                    YCUrlResolver.resolveUrl(new YCUrl(data.getQueryParameter("url")), this);
                } else {
                    SmartLinkingDialogFragment.newInstance(data.toString()).show(getSupportFragmentManager(), null);
                }
            }
        }
    }
}
