package com.belravel.nrl.live.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.nrl.live.StartProgram;
import static com.belravel.nrl.live.StartProgram.linkIntent;
import com.belravel.nrl.live.gcm.BetterC2DMManager;
import com.belravel.nrl.live.media.news.ArticleFragment;
import com.belravel.nrl.live.settings.application.ApplicationSettingsActivity;
import com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity;
import com.belravel.nrl.live.settings.notifications.NotificationSettingsActivity;
import com.belravel.nrl.live.settings.notifications.TeamNotificationActivity;
import com.belravel.nrl.live.settings.notifications.TeamPickerActivity;
import com.belravel.nrl.live.settings.social.SocialSettingsActivity;
import com.belravel.nrl.live.util.config.Config;
import com.onesignal.OneSignal;
import com.symetia.nrl.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens, reached through the app's own links and screens, on the stand-in feed server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    /**
     * A device starts each application run in a new process; here the push manager keeps the
     * preferences of the first run, so each test starts from a fresh install's push state.
     */
    @Before
    public void freshPushState() {
        BetterC2DMManager.getPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Config.configNotificationSettings(RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        StartProgram.waitForLoad(1500);
        return activity;
    }

    /** The On or Off box of the settings row labelled so. */
    public static CheckBox box(Activity activity, String label, boolean on) {
        View row = rowOf(activity.getWindow().getDecorView(), label);
        assertNotNull("no row " + label, row);
        return row.findViewById(on ? R.id.setting_enabled_checkbox : R.id.setting_disabled_checkbox);
    }

    private static View rowOf(View view, String label) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View labelView = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                    labelView = child;
                }
            }
            if (labelView != null && group.findViewById(R.id.setting_enabled_checkbox) != null) {
                return group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowOf(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String latestDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void applicationSettingsAreKeptAndReadBack() throws Exception {
        Activity settings = open(linkIntent("yc://feature/SETTINGS"));
        assertTrue(settings instanceof ApplicationSettingsActivity);
        assertTrue(texts(settings).contains("Hide Match Scores"));

        box(settings, "Hide Match Scores", true).performClick();
        box(settings, "Auto-Refresh", false).performClick();
        box(settings, "Auto Play live video", false).performClick();
        ((Spinner) settings.findViewById(R.id.setting_spinner)).setSelection(0);
        StartProgram.waitForLoad(100);

        // applied to the running app at once
        assertTrue(Config.HIDE_SCORES);
        assertEquals(0L, AutoupdateManager.AUTOUPDATE_PERIOD);
        assertFalse(Config.AUTO_PLAY_LIVE_VIDEO_ENABLED);
        assertEquals(12, ArticleFragment.ARTICLE_TEXT_SIZE);

        // kept where the app's start (Config) reads them back
        SharedPreferences prefs = settings.getSharedPreferences("Application Settings Preferences Filename", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("Application Settings Preference Hide Scores Enabled", false));
        assertFalse(prefs.getBoolean("Application Settings Preference Auto Refresh Enabled", true));
        assertFalse(prefs.getBoolean("Application Settings Preference Auto Play Live Video Enabled", true));
        assertEquals(12, prefs.getInt("Application Settings Preference Article Text Size", 18));

        // and shown again when the screen is opened anew
        Activity again = open(linkIntent("yc://feature/APP_SETTINGS"));
        assertTrue(box(again, "Hide Match Scores", true).isChecked());
        assertTrue(box(again, "Auto-Refresh", false).isChecked());
        assertTrue(box(again, "Auto Play live video", false).isChecked());
        assertEquals(0, ((Spinner) again.findViewById(R.id.setting_spinner)).getSelectedItemPosition());
    }

    @Test
    public void environmentSettingsKeepTheServerAndLocation() throws Exception {
        Activity env = open(new Intent(RuntimeEnvironment.getApplication(), EnvironmentSettingsActivity.class));
        assertTrue(texts(env).contains("Production"));
        env.findViewById(R.id.prod_button).performClick();
        env.findViewById(R.id.qld_button).performClick();

        SharedPreferences prefs = env.getSharedPreferences(EnvironmentSettingsActivity.ENV_SETTINGS_PREF_FILENAME, Context.MODE_PRIVATE);
        assertEquals("PROD", prefs.getString(EnvironmentSettingsActivity.PREFERENCE_SERVER, null));
        assertEquals("QLD", prefs.getString(EnvironmentSettingsActivity.PREFERENCE_LOCATION, null));

        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), EnvironmentSettingsActivity.class));
        assertTrue(((RadioButton) again.findViewById(R.id.prod_button)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.qld_button)).isChecked());
    }

    @Test
    public void notificationSettingsRegisterWithThePushServerAndKeepTeamChoices() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41");
        Activity notifications = open(linkIntent("yc://feature/NOTIFICATIONS"));
        assertTrue(notifications instanceof NotificationSettingsActivity);
        List<String> shown = texts(notifications);
        assertTrue(shown.toString(), shown.contains("Breaking News"));
        assertTrue(shown.contains("NRL CLUBS"));

        box(notifications, "App Notifications", true).performClick();
        StartProgram.waitForLoad(1500);

        assertEquals("Registration Successful", latestDialogTitle());
        assertTrue(BetterC2DMManager.HAS_OPTED_IN);
        SharedPreferences prefs = BetterC2DMManager.getPreferences(notifications);
        assertTrue(prefs.getBoolean(BetterC2DMManager.PREF_HAS_GCM_UPGRADE, false));
        assertNotNull(prefs.getString(BetterC2DMManager.PREF_REGISTRATION_KEY, null));
        // the default tags reach OneSignal too
        assertEquals("true", OneSignal.getTags().getString("NEWS"));
        assertEquals("false", OneSignal.getTags().getString("SPECIAL_OFFERS"));

        // a club: Add Club -> the team picker -> the club's own choices
        viewWithText(notifications.getWindow().getDecorView(), "Add Club").performClick();
        Intent picker = shadowOf(notifications).getNextStartedActivity();
        assertEquals(TeamPickerActivity.class.getName(), picker.getComponent().getClassName());
        Activity pick = open(picker);
        assertTrue(texts(pick).contains("Melbourne Storm"));
        View storm = viewWithText(pick.getWindow().getDecorView(), "Melbourne Storm");
        while (!(storm.getTag() instanceof com.belravel.nrl.live.draw.data.Team)) {
            storm = (View) storm.getParent();
        }
        storm.performClick();
        Intent teamIntent = shadowOf(pick).getNextStartedActivity();
        assertEquals(TeamNotificationActivity.class.getName(), teamIntent.getComponent().getClassName());
        Activity team = open(teamIntent);
        box(team, "Kick Off", true).performClick();
        StartProgram.waitForLoad(500);
        assertTrue(prefs.getString("500021", "").contains("MEL_KICK_OFF"));

        // the settings screen lists the club with its chosen alerts
        Activity again = open(linkIntent("yc://feature/NOTIF"));
        List<String> listed = texts(again);
        assertTrue(listed.toString(), listed.contains("Melbourne Storm"));
        assertTrue(listed.toString(), listed.stream().anyMatch(t -> t.contains("Kick Off")));

        // opting out clears every tag with the server, then unregisters
        box(again, "App Notifications", false).performClick();
        StartProgram.waitForLoad(1500);
        assertEquals("Unregistered Device", latestDialogTitle());
        assertFalse(BetterC2DMManager.HAS_OPTED_IN);
        assertTrue(box(again, "Breaking News", false).isChecked());
    }

    @Test
    public void tagChoicesNeedTheOptInFirst() throws Exception {
        Activity notifications = open(linkIntent("yc://feature/NOTIFICATIONS"));
        box(notifications, "Special Offers", true).performClick();
        StartProgram.waitForLoad(200);
        assertEquals("Not Yet Registered", latestDialogTitle());
        assertFalse(box(notifications, "Special Offers", true).isChecked());
        assertTrue(box(notifications, "Special Offers", false).isChecked());
    }

    @Test
    public void socialSettingsShowTheTwitterAccount() throws Exception {
        Activity social = open(new Intent(RuntimeEnvironment.getApplication(), SocialSettingsActivity.class));
        List<String> shown = texts(social);
        assertTrue(shown.toString(), shown.contains("None authorized"));
        assertTrue(shown.contains("Link Account"));
    }
}
