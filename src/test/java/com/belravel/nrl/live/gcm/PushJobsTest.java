package com.belravel.nrl.live.gcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.onesignal.OneSignalNotificationManager;
import com.belravel.nrl.live.wallpapers.WallpaperActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotificationOpenResult;
import com.symetia.nrl.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages from Firebase and OneSignal, through the app's own services and handlers to the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest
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

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers with the push server the way the settings screen does, and waits for the answer. */
    private static void register() throws Exception {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41");
        BetterC2DMManager.optIn(true, null);
        StartProgram.waitForLoad(1000);
    }

    private static void receive(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        NewFirebasePushService service = Robolectric.buildService(NewFirebasePushService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        ShadowNotificationManager manager = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        return manager.getAllNotifications();
    }

    @Test
    public void aFirebaseMessageOpensTheScreenItNames() throws Exception {
        register();
        assertTrue(BetterC2DMManager.HAS_OPTED_IN);
        assertTrue(BetterC2DMManager.getPreferences(app()).getBoolean(BetterC2DMManager.PREF_HAS_GCM_UPGRADE, false));

        receive("message", "New wallpapers\\nGrand final wallpapers are out", "action", "yc://feature/WALLPAPERS", "push_id", "p-77");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Grand final wallpapers are out ", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // tapping it: the dialog activity hands the link to the launcher, which opens the screen
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StatusNotificationDialogActivity.class.getName(), tapped.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(StatusNotificationDialogActivity.class, tapped).setup().get();
        assertTrue(dialog.isFinishing());
        Intent launcher = shadowOf(dialog).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("yc://feature/WALLPAPERS", launcher.getDataString());

        // the launcher routes the link it is given (HomeActivity.handleLaunchFromYcUrl)
        Intent opened = StartProgram.linkIntent(launcher.getDataString());
        assertEquals(WallpaperActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aFreshInstallTurnsOnTheTagsThatAreOnByDefault() {
        // notifications_config.xml: breaking news and team lists are on by default, special offers and the test tag off
        assertTrue(BetterC2DMManager.hasSetting("NEWS"));
        assertTrue(BetterC2DMManager.hasSetting("TEAM_LISTS"));
        assertFalse(BetterC2DMManager.hasSetting("SPECIAL_OFFERS"));
        assertFalse(BetterC2DMManager.hasSetting("YC_TEST_4"));
    }

    @Test
    public void messagesWaitForARegistration() throws Exception {
        receive("message", "Kick off\\nThe match has started");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void anEmptyFirstLineTakesTheAppNameAsTitle() throws Exception {
        register();
        receive("message", "\\nBody only");
        Notification notification = notifications().get(0);
        assertEquals(app().getString(R.string.push_app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body only ", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // without an action the notification opens the home screen
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertNull(tapped.getStringExtra(StatusNotificationDialogActivity.EXTRA_ACTION));
        Activity dialog = Robolectric.buildActivity(StatusNotificationDialogActivity.class, tapped).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageLinesSplitOnTheTwoCharacterSeparator() {
        assertArrayEquals(new String[]{"Title", "a", "b"}, BetterC2DMManager.NotificationUtils.getLines("Title\\na\\nb"));
        assertArrayEquals(new String[]{""}, BetterC2DMManager.NotificationUtils.getLines(""));
        assertArrayEquals(new String[]{"one\nline"}, BetterC2DMManager.NotificationUtils.getLines("one\nline"));
        assertEquals("a b ", BetterC2DMManager.NotificationUtils.getStringForMessage(new String[]{"T", "a", "b"}, ' '));
        assertEquals("T", BetterC2DMManager.NotificationUtils.getStringForMessage(new String[]{"T"}, ' '));
    }

    private static Intent openOneSignal(String launchUrl, JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.launchURL = launchUrl;
        result.notification.payload.additionalData = additionalData;
        OneSignalNotificationManager.getInstance(app()).notificationOpened(result);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void oneSignalNotificationsOpenTheirLinks() throws Exception {
        Intent yc = openOneSignal("yc://feature/KEEPSAKE", null);
        assertEquals(HomeActivity.class.getName(), yc.getComponent().getClassName());
        assertEquals("yc://feature/KEEPSAKE", yc.getDataString());

        // a web address opens in the app's web view
        Intent web = openOneSignal("http://127.0.0.1:8180/web/news.html", null);
        assertTrue(web.getDataString(), web.getDataString().startsWith("yc://feature/WEBSITE?url="));

        // link ids in the data open the video of the item
        Intent article = openOneSignal("", new JSONObject().put("link_id", "4411").put("link_type", "Article"));
        assertTrue(article.getDataString(), article.getDataString().startsWith("yc://feature/VELMENIX_VIDEO?id=GUID_4411"));

        // an unknown link type opens nothing; no link at all opens the home screen
        assertNull(openOneSignal("", new JSONObject().put("link_id", "4411").put("link_type", "Poll")));
        assertEquals("yc://feature/HOME", openOneSignal(null, null).getDataString());
    }
}
