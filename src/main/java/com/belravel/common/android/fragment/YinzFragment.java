package com.belravel.common.android.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Base of the app's fragments. It inflates the layout named by getLayoutId, lets the subclass
 * wire it in populateViews, receives the clicks of its views, and names the screen for
 * analytics.
 * <p>
 * The static RESOURCE_* values and ad settings are filled in by the app's Config at start-up.
 */
public class YinzFragment extends Fragment implements View.OnClickListener {

    /* Banner ad settings, from Config.configYinzFragment / configAds. */
    public static int BANNER_AD_WIDTH = 0;
    public static String AD_WEB_ANALYTICS_RES_MAJOR_STRING = "";
    public static String AD_ANALYTICS_BAN_VIEW_RES_MAJOR_STRING = "";
    public static String RESOURCE_STRING_EVENT_MINOR_AD = "";
    public static String RESOURCE_STRING_RESOURCE_MAJOR_AD = "";
    public static String AD_NRL_SITE = "";

    /* Ids of the ad views that a fragment layout may hold. */
    public static int RESOURCE_ID_AD_FRAME = 0;
    public static int RESOURCE_ID_AD_IMAGE_VIEW = 0;
    public static int RESOURCE_ID_WEB_AD_VIEW = 0;
    public static int RESOURCE_ID_SPONSOR_IMAGE = 0;

    /**
     * A handler on the main thread, for work that must reach the views.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fills and shows the views of the layout.
     */
    protected ViewFormatter format = new ViewFormatter();

    /**
     * The view made by onCreateView (null before it, or when getLayoutId gives no layout).
     */
    protected View rootView;

    /**
     * The inflater given to onCreateView, for building rows later.
     */
    protected LayoutInflater inflate;

    /**
     * The layout's banner ad frame (RESOURCE_ID_AD_FRAME), when it has one.
     */
    protected ViewGroup adFrame;

    /**
     * The key of the page view being reported, from AnalyticsManager.startPageView.
     */
    protected String analyticsKeyFragView;

    /**
     * The layout to inflate, or 0 when the subclass builds its own view.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Called once the view is created; rootView is set.
     */
    protected void populateViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater;
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            return rootView;
        }
        rootView = inflater.inflate(layoutId, container, false);
        if (RESOURCE_ID_AD_FRAME != 0) {
            View frame = rootView.findViewById(RESOURCE_ID_AD_FRAME);
            if (frame instanceof ViewGroup) adFrame = (ViewGroup) frame;
        }
        return rootView;
    }

    /**
     * populateViews runs once onCreateView has returned, so that a subclass that replaces onCreateView, or keeps
     * the view in a field of its own, has its view in place first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        adFrame = null;
    }

    /**
     * Runs the task on the main thread: now when already there, else posted.
     */
    public void postOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public boolean isLandscapeOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPortraitOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Clicks on the views that a subclass wires to this fragment; the subclass handles its own
     * views and passes the rest here, where nothing more happens.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Asks the fragment to reload what it shows. Plain fragments have nothing to reload.
     */
    public void refresh() {
    }

    /**
     * True while the fragment waits for data.
     */
    public boolean isLoading() {
        return false;
    }

    /**
     * The analytics names of this screen; a fragment that reports page views overrides them.
     */
    public String getAnalyticsMajorString() {
        return "";
    }

    public String getAnalyticsMinorString() {
        return "";
    }

    /**
     * The Google Analytics page name, when it differs from major/minor; null for none.
     */
    public String getAnalyticsGanString() {
        return null;
    }

    /**
     * The team the screen is about, for analytics; "" for none.
     */
    public String getAnalyticsTeamId() {
        return "";
    }

    /**
     * Whether the screen reports only its page name (no per-item analytics); fragments override it.
     */
    public boolean usesSimpleAnalytics() {
        return false;
    }

    /**
     * The ad source of this screen's ads when its feed names none.
     */
    protected YinzMenuActivity.AdSource getDefaultAdSource() {
        return null;
    }
}
