package com.belravel.nrl.live.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.loading.autoupdate.Autoupdatable;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.YinzToolbar;
import com.belravel.nrl.live.activity.view.YinzBottomTabBar;
import com.belravel.nrl.live.media.data.SocialShareData;
import com.belravel.nrl.live.team.TeamHelper;
import com.belravel.nrl.live.util.AdAdapter;
import com.belravel.nrl.live.util.config.Config;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

/**
 * Base screen of the app. On creation it lets the subclass build its views (populateViews), its
 * title (populateTitlebar) and its loaders (initLoaders); the loaders are dispatched on the first
 * resume. It shows the spinner while loads run, fills the banner ad of the screen, inflates the
 * subclass's menu (getMenuResource) and, while shouldAutoupdate says so, refreshes the screen every
 * AutoupdateManager.AUTOUPDATE_PERIOD. A click on the title bar's share button (shareButton) offers
 * the four share channels for shareData. The content is laid out above the bottom tab bar, under the
 * navigation drawer (the app's menu), which top-level screens open with the title bar's menu button.
 */
public class YinzUniversalActivity extends YinzMenuActivity implements View.OnClickListener, Autoupdatable,
        LoadingFragment.LoadListener, Shareable
{
    /** Sponsor logo shown in the action bar (from the app config); empty for none. */
    public static String ACTION_SPONSOR_LOGO_URL = "";

    public static boolean SECONDSPLASH_ENABLED = false;
    public static String SECONDSPLASH_CONFIG = "";
    public static long SPLASH_DURATION = 1500L;

    public static int RESOURCE_ID_SPLASH = 0;
    public static int RESOURCE_ID_SECONDSPLASH = 0;
    public static int RESOURCE_ID_ANIMATION_FADE_IN = 0;
    public static int RESOURCE_ID_ANIMATION_FADE_OUT = 0;
    public static int RESOURCE_ID_AD_FRAME = 0;
    public static int RESOURCE_ID_AD_VIEW = 0;
    public static int RESOURCE_ID_SPINNER_FRAME = 0;
    public static int RESOURCE_ID_SPINNER = 0;
    public static boolean USE_FRAME_ANIMATION_SPINNER = false;

    protected Handler mainHandler;
    protected View spinnerFrame;
    protected AdAdapter parentAdAdapter;
    /** The screen's title bar: the layout's toolbar (id yinz_toolbar) when it has one. */
    public YinzToolbar titlebar;
    protected LayoutInflater inflate;
    /** The support fragment manager, for the screen's fragments and pager adapters. */
    protected FragmentManager fragmentManager;
    /** The share action's button in the title bar, when the screen has one. */
    protected ImageView shareButton;
    /** What the share action shares. */
    protected SocialShareData shareData;
    /** Title bar images (logo and extra icons) that screens show or hide. */
    protected ImageView titlebarImageView, titlebarImageView2, titlebarImageView3;
    /** The navigation drawer and the bottom tab bar; detached placeholders until the screen sets its content. */
    protected DrawerLayout drawerLayout;
    protected YinzBottomTabBar tabBar;
    protected View tabBarLayout;
    /** Key of the network request being timed for analytics. */
    protected String analyticsKeyRequest;
    private View sponsorImage;
    private ViewGroup contentFrame;
    private ActionBarDrawerToggle drawerToggle;

    private String featureTitle;
    private int runningLoads = 0;
    private boolean loadersDispatched = false;

    /**
     * Tints a menu item's icon with the action bar's icon colour.
     */
    public static void tintMenuIcon(Context context, MenuItem item)
    {
        Drawable icon = item.getIcon();
        if (icon == null)
            return;
        Drawable wrapped = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.toolbar_icon_state));
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        item.setIcon(wrapped);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
        inflate = getLayoutInflater();
        fragmentManager = getSupportFragmentManager();
        parentAdAdapter = new AdAdapter();
        titlebar = new YinzToolbar(this);
        titlebarImageView = new ImageView(this);
        drawerLayout = new DrawerLayout(this);
        tabBar = new YinzBottomTabBar(this);
        tabBarLayout = new View(this);
        sponsorImage = new View(this);

        if (Config.isTabletApp ? lockPortraitOnTablet() : lockPortraitOnMobile())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        populateViews();
        if (disableActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.hide();
        }
        populateTitlebar();
        initLoaders();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The "my club" tab shows the stored favourite team.
        new TeamHelper(this, tabBar).setFavoriteTeam();
        if (!loadersDispatched) {
            loadersDispatched = true;
            dispatchLoaders();
        }
        parentAdAdapter.onResume();
        if (!willManuallyUpdateAds())
            updateMobileAd();
        AutoupdateManager.startUpdating(this, mainHandler);
    }

    @Override
    protected void onPause()
    {
        AutoupdateManager.stopUpdating(this, mainHandler);
        parentAdAdapter.onPause();
        super.onPause();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        getLayoutInflater().inflate(layoutResID, screenFrame(), true);
        onContentChanged(contentFrame);
    }

    @Override
    public void setContentView(View view)
    {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        screenFrame().addView(view, params);
        onContentChanged(view);
    }

    /**
     * The emptied frame for the screen's content. The first call lays the screen out: the drawer with
     * the navigation menu over the content frame and the bottom tab bar (where showBottomTabBar); a
     * top-level screen's title bar gets the menu button.
     */
    private ViewGroup screenFrame()
    {
        if (contentFrame == null) {
            super.setContentView(R.layout.yinz_universal_activity);
            contentFrame = findViewById(R.id.yinz_universal_activity_content);
            drawerLayout = findViewById(R.id.yinz_drawer_layout);
            tabBar = findViewById(R.id.yinz_bottom_tab_bar);
            tabBarLayout = findViewById(R.id.yinz_bottom_tab_bar_layout);
            if (!showBottomTabBar())
                hideBottomTabBar();
            addNavigationMenu(drawerLayout);
            if (isTopLevelActivity()) {
                drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.nav_menu_open, R.string.nav_menu_close);
                drawerLayout.addDrawerListener(drawerToggle);
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                drawerToggle.syncState();
            }
        }
        contentFrame.removeAllViews();
        return contentFrame;
    }

    /**
     * Picks up the spinner and the banner ad views of the new content, where the layout has them.
     */
    private void onContentChanged(View content)
    {
        if (content == null)
            return;
        View sponsor = content.findViewById(R.id.activity_sponsor_header);
        if (sponsor != null)
            sponsorImage = sponsor;
        View toolbar = content.findViewById(R.id.yinz_toolbar);
        if (toolbar instanceof YinzToolbar)
            titlebar = (YinzToolbar) toolbar;
        if (RESOURCE_ID_SPINNER_FRAME != 0) {
            View frame = content.findViewById(RESOURCE_ID_SPINNER_FRAME);
            if (frame != null) {
                spinnerFrame = frame;
                setSpinnerView(frame);
            }
        }
        if (RESOURCE_ID_AD_FRAME != 0 && parentAdAdapter != null) {
            View frame = content.findViewById(RESOURCE_ID_AD_FRAME);
            View view = RESOURCE_ID_AD_VIEW == 0 ? null : content.findViewById(RESOURCE_ID_AD_VIEW);
            View web = content.findViewById(R.id.web_ad_view);
            if (frame instanceof FrameLayout) {
                parentAdAdapter.setAdViews((FrameLayout) frame, view instanceof ImageView ? (ImageView) view : null,
                        web instanceof WebView ? (WebView) web : null);
            }
        }
    }

    /* ------------------------------------------------------------------ for subclasses */

    /**
     * Builds the screen's views (usually setContentView and findViewById).
     */
    protected void populateViews()
    {
    }

    /**
     * Sets the action bar's title: the feature title when one was set.
     */
    public void populateTitlebar()
    {
        if (featureTitle != null && titlebar != null)
            titlebar.setTitle(featureTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;
        actionBar.setDisplayHomeAsUpEnabled(!isTopLevelActivity() || drawerToggle != null);
        if (featureTitle != null)
            actionBar.setTitle(featureTitle);
    }

    public void setFeatureTitle(String title)
    {
        featureTitle = title;
        setTitle(title);
        if (titlebar != null)
            titlebar.setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(title);
    }

    /** A top-level screen (reached from the menu) has the menu button in place of the up button. */
    protected boolean isTopLevelActivity()
    {
        return false;
    }

    /** The screen's menu resource, 0 for none. */
    protected int getMenuResource()
    {
        return 0;
    }

    /** Whether the content is laid out under a transparent action bar. */
    protected boolean hasOverlayActionBar()
    {
        return false;
    }

    /** Whether the screen hides the action bar. */
    protected boolean disableActionBar()
    {
        return false;
    }

    /** Whether the screen shows the bottom tab bar (asked when it first sets its content). */
    protected boolean showBottomTabBar()
    {
        return true;
    }

    /** Whether phones keep this screen in portrait. */
    protected boolean lockPortraitOnMobile()
    {
        return false;
    }

    /** Whether tablets keep this screen in portrait. */
    protected boolean lockPortraitOnTablet()
    {
        return false;
    }

    /** The string resource naming the screen for analytics, 0 for none. */
    protected int getAnalyticsMajorResource()
    {
        return 0;
    }

    public String getAnalyticsMajorString()
    {
        int res = getAnalyticsMajorResource();
        return res == 0 ? "" : getString(res);
    }

    public String getAnalyticsMinorString()
    {
        return "";
    }

    /** Builds the screen's loaders. */
    protected void initLoaders()
    {
    }

    /** Starts the first load of each loader. */
    protected void dispatchLoaders()
    {
    }

    /** Whether a load is running. */
    protected boolean isLoading()
    {
        return runningLoads > 0;
    }

    /**
     * Loads the screen's data again; force when the user asked for it. Returns whether a load was
     * started.
     */
    protected boolean refresh(boolean force)
    {
        if (isLoading() && !force)
            return false;
        dispatchLoaders();
        if (!willManuallyUpdateAds())
            updateMobileAd();
        return true;
    }

    @Override
    public boolean shouldAutoupdate()
    {
        return false;
    }

    @Override
    public void autoupdate()
    {
        refresh(false);
    }

    /* ------------------------------------------------------------------ ads */

    /** Whether the screen shows ads at all. */
    public boolean adsEnabled()
    {
        return true;
    }

    /**
     * Whether the screen updates its ad itself (updateMobileAd, once its data is in) instead of on
     * every resume and refresh.
     */
    protected boolean willManuallyUpdateAds()
    {
        return false;
    }

    public void updateMobileAd()
    {
        if (!adsEnabled())
            return;
        if (parentAdAdapter != null)
            parentAdAdapter.updateAd(this);
    }

    public void setDoubleClickAdExtras(Bundle extras)
    {
        if (parentAdAdapter != null)
            parentAdAdapter.setDoubleClickAdExtras(extras);
    }

    public void clearDoubleClickAdExtras()
    {
        if (parentAdAdapter != null)
            parentAdAdapter.clearDoubleClickAdExtras();
    }

    /* ------------------------------------------------------------------ sharing */

    /** What the screen's share action shares (null: nothing to share). */
    public void setShareData(SocialShareData data)
    {
        shareData = data;
        invalidateOptionsMenu();
    }

    /** Offers the share channels for shareData. */
    protected void showShareMenu()
    {
        if (shareData == null)
            return;
        String[] channels = {
                getString(R.string.share_twitter),
                getString(R.string.share_facebook),
                getString(R.string.share_email),
                getString(R.string.share_text_message)
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.share_title)
                .setItems(channels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which) {
                            case 0: shareOnTwitter(); break;
                            case 1: shareOnFacebook(); break;
                            case 2: shareInEmail(); break;
                            case 3: shareInTextMessage(); break;
                        }
                    }
                })
                .show();
    }

    /** The channel's text (or the plain text) followed by the link. */
    private String shareText(String channelText)
    {
        String text = channelText != null && channelText.length() > 0 ? channelText : shareData.text;
        if (text == null)
            text = "";
        if (shareData.url != null && shareData.url.length() > 0 && !text.contains(shareData.url))
            text = text.length() > 0 ? text + " " + shareData.url : shareData.url;
        return text;
    }

    private void startShareIntent(Intent intent)
    {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareOnTwitter()
    {
        if (shareData == null)
            return;
        startShareIntent(new TweetComposer.Builder(this).text(shareText(shareData.twitter)).createIntent());
    }

    @Override
    public void shareOnFacebook()
    {
        if (shareData == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText(shareData.facebook));
        startShareIntent(Intent.createChooser(intent, getString(R.string.share_facebook)));
    }

    @Override
    public void shareInEmail()
    {
        if (shareData == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (shareData.fb_name != null && shareData.fb_name.length() > 0)
            intent.putExtra(Intent.EXTRA_SUBJECT, shareData.fb_name);
        intent.putExtra(Intent.EXTRA_TEXT, shareText(shareData.text));
        startShareIntent(intent);
    }

    @Override
    public void shareInTextMessage()
    {
        if (shareData == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", shareText(shareData.text));
        startShareIntent(intent);
    }

    /* ------------------------------------------------------------------ loads (spinner) */

    @Override
    public void onLoadBegin()
    {
        runningLoads++;
        postShowSpinner();
    }

    @Override
    public void onLoadComplete()
    {
        if (runningLoads > 0)
            runningLoads--;
        if (runningLoads == 0)
            postHideSpinner();
    }

    @Override
    public void onLoadBegin(boolean refresh)
    {
        onLoadBegin();
    }

    @Override
    public void onLoadComplete(int loaderType)
    {
        onLoadComplete();
    }

    /* ------------------------------------------------------------------ title bar */

    public static int dpToPixels(int dp)
    {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public void setTitlebarVisibile(boolean visible)
    {
        if (titlebar != null)
            titlebar.setVisibility(visible ? View.VISIBLE : View.GONE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible)
                actionBar.show();
            else
                actionBar.hide();
        }
    }

    /** Lays the title bar over the content (transparent), or back above it. */
    public void overlayToolbar(boolean overlay)
    {
        if (titlebar != null)
            titlebar.setBackgroundColor(overlay ? android.graphics.Color.TRANSPARENT : ContextCompat.getColor(this, R.color.titlebar_color));
    }

    public void overlayToolbar()
    {
        overlayToolbar(true);
    }

    public void resetToolbar()
    {
        overlayToolbar(false);
    }

    public void showSponsorImage()
    {
        sponsorImage.setVisibility(View.VISIBLE);
    }

    public void hideSponsorImage()
    {
        sponsorImage.setVisibility(View.GONE);
    }

    public void hideBottomTabBar()
    {
        tabBar.setVisibility(View.GONE);
        tabBarLayout.setVisibility(View.GONE);
    }

    /** Shows the bottom tab bar again after hideBottomTabBar, on screens that have one. */
    public void unhideBottomTabBar()
    {
        if (!showBottomTabBar())
            return;
        tabBar.setVisibility(View.VISIBLE);
        tabBarLayout.setVisibility(View.VISIBLE);
    }

    public YinzBottomTabBar getTabBar()
    {
        return tabBar;
    }

    /**
     * Called when the user's subscription changed: the screen's menu is built again, so that
     * entries that depend on the subscription show the new status.
     */
    public void updateNavMenuSubscriptionStatus()
    {
        invalidateOptionsMenu();
    }

    public void hideActionBar()
    {
        setTitlebarVisibile(false);
    }

    public void showActionBar()
    {
        setTitlebarVisibile(true);
    }

    /** Full screen: hides the status and navigation bars until the user swipes them back. */
    public void hideSystemUi()
    {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showSystemUi()
    {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public boolean isLandscapeOrientation()
    {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPortraitOrientation()
    {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void showLoadingSpinner()
    {
        postShowSpinner();
    }

    /** Shows the spinner while a subscription request runs (from any thread). */
    public void postShowSubscriptionSpinner()
    {
        postShowSpinner();
    }

    public void postHideSubscriptionSpinner()
    {
        if (runningLoads == 0)
            postHideSpinner();
    }

    /* ------------------------------------------------------------------ location */

    /** Shows the spinner while the device's position is being fixed (from any thread). */
    public void postShowGeoFixingSpinner()
    {
        postShowSpinner();
    }

    public void postHideGeoFixingSpinner()
    {
        if (runningLoads == 0)
            postHideSpinner();
    }

    /** Called when the user's in-venue status changes: the screen's ads may differ in the venue. */
    public void onVenueStatusUpdate()
    {
        updateMobileAd();
    }

    /* ------------------------------------------------------------------ menu, clicks */

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        int res = getMenuResource();
        if (res != 0)
            getMenuInflater().inflate(res, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item))
            return true;
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {
        if (v != null && v == shareButton)
            showShareMenu();
    }
}
