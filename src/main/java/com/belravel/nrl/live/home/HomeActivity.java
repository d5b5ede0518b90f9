package com.belravel.nrl.live.home;

import android.TMMobile;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.activity.view.PageControl;
import com.belravel.nrl.live.activity.view.SwipeableLinearLayout;
import com.belravel.nrl.live.custom.preview.PreviewManager;
import com.belravel.nrl.live.home.adapter.HomeHeroPagerAdapter;
import com.belravel.nrl.live.home.adapter.HomePagerAdapter;
import com.belravel.nrl.live.home.data.HomeData;
import com.belravel.nrl.live.home.scorebar.ScoreBarFragment;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher screen: the score bar, the headline (hero) pager fed by the home feed, and the LATEST
 * and VIDEO tabs (HomeLatestFragment). Links that reach the app (deep links, notifications,
 * YC_URLs for HOME) arrive here and are resolved.
 */
public class HomeActivity extends YinzUniversalActivity
{
    /**
     * Told when the tab bar is laid out, so that lists can line up with it.
     */
    public interface TabLayoutLoadedInterface
    {
        void setBrowseTopicLeftMargin(int screenWidth);
    }

    private static final int LOADER_TYPE = HomeActivity.class.hashCode();
    private static final String SAVE_PREVIOUS_TAB = "home activity save previous tab";

    /** The subscription settings of the app, set when the home screen starts (read by onboarding). */
    public static SubscriptionConfig config;

    public HomeData homeData;

    private SwipeableLinearLayout refreshContainer;
    private ViewPager heroPager;
    private PageControl heroIndicator;
    private ViewPager tabPager;
    private TabLayout tabLayout;
    private DataLoader homeLoader;
    private DataLoader.LoadFunctionWrapper homeWrapper;
    private int previousTab = 0;
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        config = Config.getSubscriptionConfig("");
        if (savedInstanceState != null)
            previousTab = savedInstanceState.getInt(SAVE_PREVIOUS_TAB, 0);

        super.onCreate(savedInstanceState);

        handleLaunchFromYcUrl(getIntent());
        // First start: the application's onboarding pages come up over the home screen.
        BaseApplication application = (BaseApplication) getApplication();
        if (application.onboardingNeedsShown())
            startActivity(application.getOnboardingIntent(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TMMobile.tmCollectLifecycleData(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_PREVIOUS_TAB, previousTab);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleLaunchFromYcUrl(intent);
    }

    @Override
    protected boolean isTopLevelActivity()
    {
        return true;
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_home;
    }

    @Override
    public boolean shouldAutoupdate()
    {
        return true;
    }

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.home_activity);

        refreshContainer = (SwipeableLinearLayout) findViewById(R.id.home_refresh_container);
        heroPager = (ViewPager) findViewById(R.id.home_hero_pager);
        heroIndicator = (PageControl) findViewById(R.id.home_hero_page_control);
        tabPager = (ViewPager) findViewById(R.id.home_tab_pager);
        tabLayout = (TabLayout) findViewById(R.id.home_tabs);

        if (getSupportFragmentManager().findFragmentByTag(ScoreBarFragment.FRAGMENT_TAG) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.home_score_bar_container, ScoreBarFragment.newInstance(), ScoreBarFragment.FRAGMENT_TAG);
            ft.commit();
        }

        List<String> tabs = Arrays.asList("LATEST", "VIDEO");
        tabPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), tabs, this));
        tabLayout.setupWithViewPager(tabPager);
        tabPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                previousTab = currentTab;
                currentTab = position;
            }
        });

        heroPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                heroIndicator.setSelected(position);
            }
        });

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                for (androidx.fragment.app.Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f instanceof TabLayoutLoadedInterface)
                        ((TabLayoutLoadedInterface) f).setBrowseTopicLeftMargin(tabLayout.getWidth());
                }
            }
        });
    }

    @Override
    protected void initLoaders()
    {
        super.initLoaders();
        homeLoader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_HOME;
            }
        };
        homeLoader.reportLocationParameters(true);

        homeWrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node node) {
                try {
                    homeData = new HomeData(node);
                    // the home feed's free preview settings for exclusive videos
                    PreviewManager.setPreviewEnabled(homeData.freePreviewEnabled);
                    PreviewManager.setTotalPreviewTime(homeData.previewTime);
                } catch (RuntimeException e) {
                    // an incomplete home feed leaves the previous data in place
                    DLog.e("Could not read the home feed", e);
                }
            }

            @Override
            public void loadJSONCallback(String json) {
            }

            @Override
            public void populateCallback() {
                populateHome();
            }
        };
    }

    @Override
    protected void dispatchLoaders()
    {
        super.dispatchLoaders();
        homeLoader.dispatchLoad(homeWrapper, true);
    }

    @Override
    protected boolean refresh(boolean force)
    {
        homeLoader.refresh(homeWrapper, force);
        updateMobileAd();
        return true;
    }

    @Override
    protected boolean isLoading()
    {
        return homeLoader != null && homeLoader.isLoading();
    }

    private void populateHome()
    {
        if (homeData == null || isFinishing())
            return;

        if (homeData.toolbarTitle != null && homeData.toolbarTitle.length() > 0)
            setFeatureTitle(homeData.toolbarTitle);

        int count = homeData.headlineItems == null ? 0 : homeData.headlineItems.size();
        heroPager.setAdapter(new HomeHeroPagerAdapter(getSupportFragmentManager(), homeData,
                new ArrayList<NextArticleItem>(), new ArrayList<NextArticleItem>()));
        heroIndicator.setNumberOfDots(count);
        heroIndicator.setSelected(0);

        // The home lists build their rows from the feature carousels once the home data is in.
        RxBus.getInstance().post(new HighlightsClass());
    }

    /**
     * The container whose swipe refreshes the home lists.
     */
    public SwipeableLinearLayout getRefreshContainer()
    {
        return refreshContainer;
    }

    /**
     * Goes back to the tab that was selected before the current one.
     */
    public void selectPreviousTab()
    {
        if (tabPager != null && tabPager.getAdapter() != null && previousTab < tabPager.getAdapter().getCount())
            tabPager.setCurrentItem(previousTab);
    }

    /**
     * Resolves the YC link (or the link in the "url" parameter of a web link) that the intent carries.
     */
    private void handleLaunchFromYcUrl(Intent intent)
    {
        if (intent == null || intent.getData() == null)
            return;
        Uri data = intent.getData();
        YCUrl ycUrl = new YCUrl(data.toString());
        if (ycUrl.isYCLink()) {
            YCUrlResolver.resolveUrl(ycUrl, this);
        } else if (data.getQueryParameter("url") != null) {
            YCUrlResolver.resolveUrl(new YCUrl(data.getQueryParameter("url")), this);
        }
    }
}
