/*
 * Drives the toolbar radio button and the radio streaming service through one eagerly created
 * instance. init reads from a config node the screen names on which the button is offered. It also
 * builds a single service listener that updates the button animation, shows an error popup, and
 * starts and ends an analytics page view around playback. Activities hand over the current
 * activity and menu item through updateActivity or setRadioUIElements, and choose the stream
 * through setRadioStream. toggleRadio starts or stops the service according to
 * RadioService.RUNNING. init must run before toolbarRadioEnabled(String), and an activity must be
 * set before the service is started or stopped.
 */
package com.belravel.nrl.live.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.location.BetterGeoLocationManager;
import com.belravel.common.android.radio.RadioButtonAnimator;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

import java.util.ArrayList;

public class ToolbarRadioManager {
    /**
     * Read only by radioPendingFix and cleared by setRadioStream when a pending start is resumed.
     */
    private static boolean updated_fix;
    /**
     * Cleared by every initiateRadioService call, so radioPendingFix is false after any start
     * until this flag is set again.
     */
    protected static boolean radio_pending_geo;
    protected static BetterGeoLocationManager.GeoFixRequest latest_request;
    /**
     * String resource ids for the analytics major names returned by
     * getRadioStreamAnalyticsMajorString.
     */
    private static int RESOURCE_STRING_RESOURCE_MAJOR_LIVE_EVENT_AUDIO = R.string.analytics_res_major_live_media_audio;
    private static int RESOURCE_STRING_RESOURCE_MAJOR_RADIO_STREAM = R.string.analytics_res_major_radio;
    private RadioButtonListener mRadioButtonListener;
    private RadioButtonAnimator mAnimator;
    private RadioButtonListener mFencedRadioButtonListener;
    private Activity mActivity;
    private ArrayList<String> mRadioScreens;
    private RadioService.RadioServiceListener mRadioListener;
    private Stream mRadioStream;
    private MenuItem mRadioMenuItem;
    private View mMenuItemView;
    private String resource_major;
    private String mRadioAnalyticsKey;

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static ToolbarRadioManager mInstance = new ToolbarRadioManager();

    public static ToolbarRadioManager getInstance() {

        return mInstance;
    }

    private ToolbarRadioManager() {
        DLog.v("Radio", "Constructing ToolbarRadioManager instance");
    }

    public void init(Node radioNode) {
        DLog.v("Radio", "Init ToolbarRadioManager");
        // The list is created once, and each name is added only if absent, so a repeated init adds
        // only new screen names.
        if (mRadioScreens == null) {
            mRadioScreens = new ArrayList<>();
        }

        // Each child element named Screen contributes its text as the name of one screen where the
        // button is offered.
        for (Node screenNode : radioNode.getChildrenWithName("Screen")) {
            if (!mRadioScreens.contains(screenNode.text)) {
                mRadioScreens.add(screenNode.text);
            }
        }

        // The listener is built once and kept across later init calls, so the same object is
        // handed to RadioService each time.
        if (mRadioListener == null) {
            mRadioListener = new RadioService.RadioServiceListener() {

                @Override
                public void onBufferingStarted() {
                    if (mAnimator != null) {
                        mAnimator.onBufferingStarted();
                    }
                }

                @Override
                public void onStopped(RadioService.RadioStoppageReason reason) {
                    // Every stop clears the running flag, whatever the reason.
                    BelravelAccountManager.setRadioRunning(false);

                    if (mAnimator != null) {
                        mAnimator.onStopped(reason);
                    }

                    // Only ERROR shows the popup and refreshes the button. The refresh goes
                    // through runOnUiThread so the menu item is touched on the UI thread.
                    switch (reason) {
                        case ERROR:
                            if (mActivity != null) {
                                Popup.popup(mActivity, "Radio Error", "An error has occurred attempting to play this stream.  Please try again later.");
                                DLog.v("Radio", "Updating radio state from error");
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateRadioButtonState();
                                    }
                                });
                            }
                            break;

                        default:
                            break;
                    }
                    // Ends the page view begun in onStarted, using the key that call returned.
                    AnalyticsManager.endPageView(mRadioAnalyticsKey);
                }

                @Override
                public void onStarted() {
                    if (mAnimator != null) {
                        mAnimator.onStarted();
                    }

                    // With no stream set, the page view starts with an empty major string and an
                    // empty id.
                    String streamIdAnalyticValue = mRadioStream != null ? mRadioStream.id : "";
                    mRadioAnalyticsKey = AnalyticsManager.startPageView(mRadioStream != null ? getRadioStreamAnalyticsMajorString() : "", streamIdAnalyticValue, "/radio", "");
                }
            };
        }
    }

    /**
     * The list is created in init, so init must run before this overload is called.
     */
    public boolean toolbarRadioEnabled(String activity) {
        return mRadioScreens.contains(activity);
    }

    public boolean toolbarRadioEnabled() {
        DLog.v("Radio", "radioEnabled checking res major? " + resource_major);
        // Matches the current activity's analytics major string against the configured screens. It
        // returns false until an activity has been set and init has run.
        return resource_major == null || mRadioScreens == null ? false : mRadioScreens.contains(resource_major);
    }

    public void updateActivity(YinzUniversalActivity activity) {
        mActivity = activity;
        resource_major = activity.getAnalyticsMajorString();
        DLog.v("Radio", "RadioManager update: " + activity.getAnalyticsMajorString());
    }

    /**
     * Builds a new animator on every call and replaces the previous one. The stop drawable serves
     * as both the second and the third state image.
     */
    public void setRadioUIElements(YinzUniversalActivity activity, Handler radioAnimationHandler, MenuItem radioMenuItem, View radioMenuItemView) {
        mMenuItemView = radioMenuItemView;
        mRadioMenuItem = radioMenuItem;
        updateActivity(activity);
        activity.getResources();
        mAnimator = new RadioButtonAnimator(RadioButtonAnimator.AnimationType.PULSE, ContextCompat.getDrawable(activity, R.drawable.icon_radio_play_nrl), ContextCompat.getDrawable(activity, R.drawable.icon_radio_stop_nrl), ContextCompat.getDrawable(activity, R.drawable.icon_radio_stop_nrl));

        mAnimator.setUIElements(activity, radioAnimationHandler, radioMenuItem, radioMenuItemView);
    }

    public void setRadioButtonVisible(boolean visible) {
        DLog.v("Radio", "set radio button visible? " + visible);
        // Ignored until setRadioUIElements has supplied a menu item and an activity.
        if (mRadioMenuItem != null && mActivity != null) {
            mRadioMenuItem.setVisible(visible);
        }
    }

    public void updateRadioButtonState() {
        if (mAnimator != null)
            mAnimator.updateRadioButtonState();
    }


    private void setViewVisibility(final View view, final int visibility) {
        if (view == null) {
            return;
        }

        view.setVisibility(visibility);
    }

    public void toggleRadio() {
        // Early exit if no radio stream is set
        if (mRadioStream == null) {
            return;
        }

        // When the service is running, the listener is registered again before the stop so that
        // onStopped reaches this manager. Otherwise the running flag is set before the service is
        // started. In both cases the button state is refreshed afterwards.
        if (RadioService.RUNNING) {
            RadioService.addRadioListener(mRadioListener);
            mActivity.stopService(new Intent(mActivity, RadioService.class));
            BelravelAccountManager.setRadioRunning(false);
        } else {
            BelravelAccountManager.setRadioRunning(true);
            if (mRadioStream.is_fenced && mRadioStream.is_enabled) {
                initiateRadioService(new Intent(mActivity, RadioService.class), mRadioStream);
            } else {
                initiateRadioService(new Intent(mActivity, RadioService.class), mRadioStream);
            }
        }
        updateRadioButtonState();
    }

    /**
     * Start the RadioService given the RadioStream provided using the Intent provided.
     *
     * @param i
     * @param radioStream
     */
    private void initiateRadioService(Intent i, Stream radioStream) {
        DLog.v("Radio", "Checking Market Mode in initiateRadioService(): " + BaseConfig.marketMode().toString());
        radio_pending_geo = false;
        DLog.v("Radio", "Unfenced stream, starting radio");
        startRadioService(i, radioStream);
    }

    /**
     * Registers the listener and sets the stream URL and label on RadioService's static fields. It
     * then starts the service in the foreground from the current activity.
     */
    private void startRadioService(Intent i, Stream stream) {
        RadioService.addRadioListener(mRadioListener);
        RadioService.url = stream.url;
        RadioService.streamName = stream.label;
        if (stream != null) {
            DLog.v("Radio", "START!!! Attempting to START radio service: is_fenced: " + stream.is_fenced + " url: " + stream.url);
        }
        DLog.v("Radio", "Activity is null: " + (mActivity == null));
        ContextCompat.startForegroundService(mActivity, i);
    }

    public void setRadioStream(Stream stream) {
        mRadioStream = stream;

        // Button visibility follows the stream's is_enabled flag, and a null stream leaves
        // visibility unchanged.
        if (mRadioStream != null) {
            setRadioButtonVisible(mRadioStream.is_enabled);
        }
        DLog.v("Radio", "setting radio stream: radio pending geo: " + radio_pending_geo + " updated fix: " + updated_fix);

        // When a start is waiting on a geo fix and a fix has arrived, the fix flag is reset and
        // the service is started with the stream just set.
        if (radioPendingFix()) {
            updated_fix = false;
            DLog.v("Radio", "Just set stream and re-initiatingRadioService()");
            initiateRadioService(new Intent(mActivity, RadioService.class), mRadioStream);
        }
    }

    public boolean radioPendingFix() {
        return radio_pending_geo && updated_fix;
    }

    /**
     * EVENT maps to the live-event audio string, ALWAYS and GAME map to the radio stream string,
     * and any other type gives an empty string. A stream and an activity must both be set before
     * this is called.
     */
    public String getRadioStreamAnalyticsMajorString() {
        switch (mRadioStream.type) {
            case EVENT:
                return mActivity.getResources().getString(RESOURCE_STRING_RESOURCE_MAJOR_LIVE_EVENT_AUDIO);
            case ALWAYS:
            case GAME:
                return mActivity.getResources().getString(RESOURCE_STRING_RESOURCE_MAJOR_RADIO_STREAM);
            default:
                return "";
        }
    }

}
