/*
 * Builds a three-tab NRL TV screen (Latest, Matches, Browse) on a ViewPager tied to a TabLayout,
 * and routes deep links carried by the launch intent and by later intents. populateViews fills
 * lists indexed by tab position. Load URLs and titles go to the pager adapter, while tab types and
 * media adapter types are answered back through getTabTypeForPosition and
 * getMediaAdapterTypeForPosition, so all these lists must stay in tab order. Tab selections, and
 * the first tab when the views are built, are reported as screen views. Deep links are either
 * resolved as YC URLs or handed to a smart-linking dialog.
 */
package com.belravel.nrl.live.nrltv;

import android.TMMobile;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.LoadingFragment;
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

public class NRLTVMainWithoutHeadlineActivity extends GeoFencedActivity implements FragmentParentInterface {

    public static final String SAVE_PREVIOUS_TAB = "home activity save previous tab";
    private static final String TAG = NRLTVMainWithoutHeadlineActivity.class.getSimpleName();

    private ViewPager headlinePager;
    private NRLTVHeroPagerAdapter headlinePagerAdapter;
    private ViewPager listPager;
    private TabLayout tabLayout;
    private ArrayList<HeadlineItem> items;

    private NRLTVMainPagerAdapter pagerAdapter;
    private PageControl pageControl;

    private Shows shows;
    protected LoadingFragment.LoadListener loadListener;
    private int heroPosition;

    private Map<Integer,List<MediaItem>> headlineItemMap = new HashMap<>();

    /**
     * Media adapter type per tab position, read by getMediaAdapterTypeForPosition; it holds two
     * entries, for Latest and Matches.
     */
    private List<MediaRVAdapter.Type> adapterTypes = new ArrayList<MediaRVAdapter.Type>();

    /**
     * Tab type per position, filled in populateViews so that index 2 (Browse) is SHOWS and the
     * others are NORMAL.
     */
    private List<TabType> tabTypes = new ArrayList<TabType>();

    @Override
    protected boolean isTopLevelActivity() {
        return true;
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v("Calling onCreate() in HomeActivity");
        // Filled before super.onCreate, so the per-tab adapter types are in place before the base
        // class's creation steps run.
        adapterTypes.add(MediaRVAdapter.Type.NRLTV_LATEST);
        adapterTypes.add(MediaRVAdapter.Type.NRLTV_MATCHES);
        super.onCreate(savedInstanceState);
        handleLaunchFromYcUrl(getIntent());
        // Smart links are checked here only when the intent action is null. handleLaunchFromYcUrl
        // only acts when the action is non-null.
        Uri smartLink = getIntent().getData();
        if (smartLink != null && getIntent().getAction() == null) {
            String intentUrl = smartLink.getHost();
            // Only the smartlink.example host is handled. A url query parameter is resolved as a
            // YC URL; otherwise the whole link goes to the smart-linking dialog. Other hosts are
            // ignored.
            if ("smartlink.example".equals(intentUrl)) {
                final String url = smartLink.getQueryParameter("url");
                if (url != null) {
                    YCUrlResolver.resolveUrl(new YCUrl(url), this);
                } else {
                    SmartLinkingDialogFragment smartLinkingDialogFragment = SmartLinkingDialogFragment.newInstance(smartLink.toString());
                    smartLinkingDialogFragment.show(getSupportFragmentManager(), null);
                }
            }
        }
    }

    @Override
    public boolean isNRLTVMainActivity() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TMMobile.tmCollectLifecycleData(this);
        // Refreshes on every resume, not just the first, then hides the spinner.
        refresh(true);
        hideSpinner();
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.nrltv_main_without_headline_activity);
        listPager = (ViewPager) findViewById(R.id.homescreen_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.home_screen_tabs);

        // The URLs, titles and tab types below are matched by index, so adding a tab means adding
        // to each list at the same position.
        final List<String> loadURLs = new ArrayList<String>();
        loadURLs.add(BaseConfig.getBaseUrl() + getString(R.string.LOADING_PATH_NRLTV_LATEST));
        loadURLs.add(BaseConfig.getBaseUrl() + getString(R.string.LOADING_PATH_NRLTV_MATCHES));
        loadURLs.add(BaseConfig.getBaseUrl() + getString(R.string.LOADING_PATH_NRLTV_SHOWS));
        // With autoRefresh false the tabs are not rebuilt when the adapter's data set changes;
        // they are filled when the adapter is set below.
        tabLayout.setupWithViewPager(listPager, false);

        tabTypes.add(TabType.NORMAL);
        tabTypes.add(TabType.NORMAL);
        tabTypes.add(TabType.SHOWS);

        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add("Latest");
        tabTitles.add("Matches");
        tabTitles.add("Browse");
        // ViewPager does not call onPageSelected for the page shown at start, so the first tab's
        // screen view is reported here.
        if (TMAnalyticsManager.OMNITURE_ENABLED) {
            TMMobile.tmTrackState("NRL.TV:" + tabTitles.get(0), null);
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "/NRLTV/" +  tabTitles.get(0));
        FirebaseManager.reportScreenView(bundle);
        pagerAdapter = new NRLTVMainPagerAdapter(getSupportFragmentManager(), this, loadURLs, tabTitles);
        listPager.setAdapter(pagerAdapter);
        listPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes tabTitles, so selecting Matches (position 1) is tracked as
                // NRL.TV:Matches and reported as /NRLTV/Matches.
                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                    TMMobile.tmTrackState("NRL.TV:" + tabTitles.get(position), null);
                }
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "/NRLTV/" +  tabTitles.get(position));
                FirebaseManager.reportScreenView(bundle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public TabType getTabTypeForPosition(int tabPosition) {
        // position must be 0 to 2, matching the three entries added in populateViews.
        return tabTypes.get(tabPosition);
    }

    @Override
    public MediaRVAdapter.Type getMediaAdapterTypeForPosition(int tabPosition) {
        return adapterTypes.get(tabPosition);
    }

    @Override
    public void onLoadComplete(int loadName) {
        super.onLoadComplete(loadName);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the link is handled; getIntent() still returns the launch intent because setIntent
        // is not called.
        handleLaunchFromYcUrl(intent);
    }

    /**
     * Acts only when the intent, its action and its data are all non-null, which keeps it apart
     * from the action-less check in onCreate. A YC link is resolved directly; otherwise the data
     * is checked as a smart link the same way onCreate does.
     */
    private void handleLaunchFromYcUrl(Intent intent) {
        if (null != intent && null != intent.getAction() && null != intent.getData()) {
            Uri data = intent.getData();
            YCUrl ycUrl = new YCUrl(data.toString());
            if(ycUrl.isYCLink()) {
                YCUrlResolver.resolveUrl(ycUrl, this);
            } else {
                String intentUrl = data.getHost();
                if ("smartlink.example".equals(intentUrl)) {
                    final String url = data.getQueryParameter("url");
                    if (url != null) {
                        YCUrlResolver.resolveUrl(new YCUrl(url), this);
                    } else {
                        SmartLinkingDialogFragment smartLinkingDialogFragment = SmartLinkingDialogFragment.newInstance(data.toString());
                        smartLinkingDialogFragment.show(getSupportFragmentManager(), null);
                    }
                }
            }
        }
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_nrltv_latest;
    }

    public SwipeableLinearLayout getRefreshContainer() {
        return null;
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }
}
