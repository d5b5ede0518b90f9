package com.belravel.nrl.live.gcm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.feedback.FeedbackActivity;
import com.belravel.nrl.live.settings.SettingsJobsTest;
import com.symetia.nrl.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import feeds.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push server and the feedback server answering 404: the screens take their own error paths. */
@RunWith(RobolectricTestRunner.class)
public class PushServerDownTest
{
    private static FeedServer feeds;
    private static Path root;

    @BeforeClass
    public static void startFeedsWithoutPushAndFeedback() throws Exception {
        root = StartProgram.copyOfFeeds("feeds-down");
        Files.delete(root.resolve("push/register"));
        Files.delete(root.resolve("feedback/submit.xml"));
        feeds = FeedServer.start(root.toFile());
    }

    @AfterClass
    public static void stopFeeds() throws IOException {
        feeds.stop();
        StartProgram.deleteFolder(root);
    }

    /**
     * A device starts each application run in a new process; here the push manager keeps the
     * preferences of the first run, so each test starts from a fresh install's push state.
     */
    @Before
    public void freshPushState() {
        BetterC2DMManager.getPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Config.configNotificationSettings(RuntimeEnvironment.getApplication());
    }

    private static String latestDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void aRefusedRegistrationLeavesTheUserOptedOut() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41");
        Intent intent = StartProgram.linkIntent("yc://feature/NOTIFICATIONS");
        Activity notifications = Robolectric.buildActivity(com.belravel.nrl.live.settings.notifications.NotificationSettingsActivity.class, intent).setup().get();
        StartProgram.waitForLoad(1000);

        SettingsJobsTest.box(notifications, "App Notifications", true).performClick();
        StartProgram.waitForLoad(1500);

        assertEquals("Registration Error", latestDialogTitle());
        assertFalse(BetterC2DMManager.HAS_OPTED_IN);
        assertFalse(BetterC2DMManager.getPreferences(notifications).getBoolean(BetterC2DMManager.PREF_HAS_OPTED_IN, true));
        assertFalse(BetterC2DMManager.getPreferences(notifications).getBoolean(BetterC2DMManager.PREF_HAS_GCM_UPGRADE, false));
        assertTrue(SettingsJobsTest.box(notifications, "App Notifications", false).isChecked());
    }

    @Test
    public void feedbackThatCannotBeSentKeepsTheScreenOpen() throws Exception {
        Intent intent = StartProgram.linkIntent("yc://feature/FEEDBACK");
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_input_email)).setText("fan@example.com");
        ((EditText) feedback.findViewById(R.id.feedback_input_comments)).setText("Great app");
        feedback.findViewById(R.id.button_submit).performClick();
        StartProgram.waitForLoad(1000);

        assertEquals("Error sending comments", latestDialogTitle());
        assertFalse(feedback.isFinishing());
        assertEquals("Great app", ((EditText) feedback.findViewById(R.id.feedback_input_comments)).getText().toString());
    }
}
