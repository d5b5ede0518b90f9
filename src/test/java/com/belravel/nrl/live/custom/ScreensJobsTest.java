package com.belravel.nrl.live.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.custom.venue.InVenueRegistrationActivity;
import com.belravel.nrl.live.feedback.FeedbackActivity;
import com.belravel.nrl.live.keepsake.Keepsake;
import com.belravel.nrl.live.keepsake.KeepsakeNewResultFragment;
import com.belravel.nrl.live.keepsake.KeepsakePickFirstActivity;
import com.belravel.nrl.live.nps.NPSData;
import com.belravel.nrl.live.nps.NPSManager;
import com.belravel.nrl.live.radio.ToolbarRadioManager;
import com.belravel.nrl.live.social.TwitterKitData;
import com.belravel.nrl.live.subscription.SubscriptionLoginActivity;
import com.belravel.nrl.live.tickets.TicketsActivity;
import com.belravel.nrl.live.tickets.TicketsConfig;
import com.belravel.nrl.live.twitter.TwitterActivity;
import com.belravel.nrl.live.twitter.TwitterFragment;
import com.belravel.nrl.live.wallpapers.WallpaperActivity;
import com.belravel.nrl.live.wallpapers.WallpaperData;
import com.belravel.nrl.live.web.WebActivity;
import com.symetia.nrl.R;

import org.json.JSONException;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.belravel.nrl.live.settings.SettingsJobsTest.latestDialogTitle;
import static com.belravel.nrl.live.StartProgram.linkIntent;
import static com.belravel.nrl.live.settings.SettingsJobsTest.open;
import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The smaller screens, each reached the way the app reaches it, on the stand-in feed server. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void inVenueRegistrationOffersTheClubsAndChecksTheForm() throws Exception {
        Activity venue = open(new Intent(RuntimeEnvironment.getApplication(), InVenueRegistrationActivity.class));
        assertTrue(texts(venue).contains("Register"));

        venue.findViewById(R.id.in_venue_registration_submit).performClick();
        StartProgram.waitForLoad(100);
        assertEquals("Validation Failed", latestDialogTitle());

        // the club picker leaves out the two state sides and ends with the no-team choice
        venue.findViewById(R.id.in_venue_registration_input_team).performClick();
        StartProgram.waitForLoad(100);
        ListAdapter clubs = latestDialog().getListView().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < clubs.getCount(); i++) {
            names.add(String.valueOf(clubs.getItem(i)));
        }
        assertEquals("[Brisbane Broncos, Canberra Raiders, Melbourne Storm, Parramatta Eels, I don't have a team]", names.toString());
        shadowOf(latestDialog()).clickOnItem(2);
        ((EditText) venue.findViewById(R.id.in_venue_registration_input_first_name)).setText("Sam");
        ((EditText) venue.findViewById(R.id.in_venue_registration_input_last_name)).setText("Lee");
        ((EditText) venue.findViewById(R.id.in_venue_registration_input_email)).setText("sam@example.com");
        ((EditText) venue.findViewById(R.id.in_venue_registration_input_phone)).setText("0400000000");
        venue.findViewById(R.id.in_venue_registration_submit).performClick();
        StartProgram.waitForLoad(100);
        assertEquals("Agree to Terms", latestDialogTitle());
    }

    @Test
    public void inVenueRestoreOpensTheSubscriptionLoginWhichReportsAnUnreachableSignOn() throws Exception {
        // a live match shown only to pass holders or at the ground: a fan without a pass is sent to register
        Activity lookup = open(linkIntent("yc://feature/VELMENIX_VIDEO?id=6001"));
        Activity venue = open(shadowOf(lookup).getNextStartedActivity());
        assertTrue(venue instanceof InVenueRegistrationActivity);

        venue.findViewById(R.id.in_venue_registration_restore_button).performClick();
        Activity login = open(shadowOf(venue).getNextStartedActivity());
        assertTrue(login instanceof SubscriptionLoginActivity);
        assertTrue(texts(login).contains("Log in with your NRL account to restore your Live Pass."));

        // no sign-on server is running here: its login can't be fetched
        login.findViewById(R.id.login_button).performClick();
        StartProgram.waitForLoad(1000);
        assertEquals("Error Logging In", latestDialogTitle());
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        Activity feedback = open(linkIntent("yc://feature/FEEDBACK"));
        assertTrue(feedback instanceof FeedbackActivity);
        feedback.findViewById(R.id.button_submit).performClick();
        StartProgram.waitForLoad(100);
        assertEquals("Email required", latestDialogTitle());

        ((EditText) feedback.findViewById(R.id.feedback_input_email)).setText("fan@example.com");
        ((EditText) feedback.findViewById(R.id.feedback_input_comments)).setText("Great app");
        feedback.findViewById(R.id.button_submit).performClick();
        StartProgram.waitForLoad(1000);
        assertEquals("Comments sent", latestDialogTitle());
        assertEquals("", ((EditText) feedback.findViewById(R.id.feedback_input_comments)).getText().toString());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.waitForLoad(50);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void twitterLoadsItsTimelineChoice() throws Exception {
        Activity twitter = open(linkIntent("yc://feature/SOCIAL_HUB"));
        assertTrue(twitter instanceof TwitterActivity);
        assertTrue(texts(twitter).contains("TWITTER"));
        TwitterFragment fragment = null;
        for (Fragment f : ((FragmentActivity) twitter).getSupportFragmentManager().getFragments()) {
            if (f instanceof TwitterFragment) {
                fragment = (TwitterFragment) f;
            }
        }
        assertNotNull(fragment);
        TwitterKitData data = fragment.getTwitterKitData();
        assertEquals("#NRL", data.composeText);
        assertEquals("#NRL OR rugby league", data.getDefault().getQuery());
        assertNotNull(((ListView) twitter.findViewById(R.id.twitter_list)).getAdapter());
    }

    @Test
    public void ticketsShowTheirButtons() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class);
        intent.putExtra(TicketsActivity.EXTRA_CONFIG, new TicketsConfig("http://127.0.0.1:8180/tickets/tickets.xml", "TICKETS", "Tickets", "", false));
        Activity tickets = open(intent);
        List<String> shown = texts(tickets);
        assertTrue(shown.toString(), shown.contains("Buy Online"));
        assertTrue(shown.contains("Call the Box Office"));
    }

    @Test
    public void ticketsShowTheirFrameWhenTheirConfigCannotBeHad() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class);
        intent.putExtra(TicketsActivity.EXTRA_CONFIG, new TicketsConfig("http://127.0.0.1:8180/tickets/none.xml", "TICKETS", "Tickets", "", false));
        Activity tickets = open(intent);
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.tickets_button_frame).getVisibility());
    }

    @Test
    public void recreatedTicketsCanRefresh() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class);
        intent.putExtra(TicketsActivity.EXTRA_CONFIG, new TicketsConfig("http://127.0.0.1:8180/tickets/tickets.xml", "TICKETS", "Tickets", "", false));
        ActivityController<TicketsActivity> controller = Robolectric.buildActivity(TicketsActivity.class, intent).setup();
        StartProgram.waitForLoad(1500);
        // a rotation recreates the screen, then it refreshes
        controller.recreate().get().autoupdate();
    }

    @Test
    public void wallpapersAreListedAndSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity wallpapers = open(linkIntent("yc://feature/WALLPAPERS"));
        assertTrue(wallpapers instanceof WallpaperActivity);
        LinearLayout frame = wallpapers.findViewById(R.id.wallpaper_activity_frame);
        List<ImageView> previews = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof ImageView) {
                previews.add((ImageView) frame.getChildAt(i));
            }
        }
        assertEquals(2, previews.size());

        previews.get(0).performClick();
        StartProgram.waitForLoad(100);
        assertEquals("Save Wallpaper", latestDialogTitle());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.waitForLoad(1500);
        assertEquals("Wallpaper Saved", latestDialogTitle());
        File dir = new File(Environment.getExternalStorageDirectory(), wallpapers.getString(R.string.media_directory_name));
        File[] saved = dir.listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void keepsakesAreListedAndOneCanBePicked() throws Exception {
        Activity keepsakes = open(linkIntent("yc://feature/KEEPSAKE"));
        assertTrue(keepsakes instanceof KeepsakePickFirstActivity);
        List<String> shown = texts(keepsakes);
        assertTrue(shown.toString(), shown.contains("Match Day Frame"));
        assertTrue(shown.contains("Jersey Warp"));

        ListView list = findList(keepsakes.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(0), 0, 0);
        StartProgram.waitForLoad(500);
        Fragment result = ((FragmentActivity) keepsakes).getSupportFragmentManager()
                .findFragmentByTag(keepsakes.getString(R.string.keepsake_result_fragment_tag));
        assertTrue(result instanceof KeepsakeNewResultFragment);
        assertTrue(result.isAdded());
    }

    @Test
    public void aRecreatedKeepsakeScreenKeepsThePickedKeepsake() throws Exception {
        ActivityController<KeepsakePickFirstActivity> controller =
                Robolectric.buildActivity(KeepsakePickFirstActivity.class, linkIntent("yc://feature/KEEPSAKE")).setup();
        StartProgram.waitForLoad(1500);
        ListView list = findList(controller.get().getWindow().getDecorView());
        list.performItemClick(list.getChildAt(0), 0, 0);
        StartProgram.waitForLoad(500);

        // a locale or theme change recreates the activity
        KeepsakePickFirstActivity recreated = controller.recreate().get();
        StartProgram.waitForLoad(500);
        Fragment result = recreated.getSupportFragmentManager()
                .findFragmentByTag(recreated.getString(R.string.keepsake_result_fragment_tag));
        assertTrue(result instanceof KeepsakeNewResultFragment);
        assertTrue(result.isAdded());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void webLinksOpenInTheWebView() throws Exception {
        Activity web = open(linkIntent("yc://feature/WEBSITE?url=http://127.0.0.1:8180/web/page.html&title=CLUB%20NEWS"));
        assertTrue(web instanceof WebActivity);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8180/web/page.html", shadowOf(view).getLastLoadedUrl());

        // with no browser that serves custom tabs, a custom tab link falls back to the web view
        Intent tab = linkIntent("yc://feature/CUSTOM_TAB?url=http://127.0.0.1:8180/web/tickets.html");
        assertEquals(WebActivity.class.getName(), tab.getComponent().getClassName());

        // the options are optional: without them the screen opens a blank page
        Activity blank = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class));
        assertEquals("", shadowOf((WebView) blank.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theToolbarRadioPlaysAndStopsAStream() throws Exception {
        // the app's config names the screens with the toolbar radio
        assertTrue(ToolbarRadioManager.getInstance().toolbarRadioEnabled("Match Centre"));
        assertFalse(ToolbarRadioManager.getInstance().toolbarRadioEnabled("Ladder"));

        String url = "http://127.0.0.1:8180/radio/stream.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Stream stream = new Stream(NodeFactory.nodeFromString(
                "<Stream Id=\"r1\" Type=\"ALWAYS\" Enabled=\"true\"><Label>Club Radio</Label><Url>" + url + "</Url></Stream>"));
        Activity screen = open(linkIntent("yc://feature/FEEDBACK"));
        ToolbarRadioManager radio = ToolbarRadioManager.getInstance();
        radio.updateActivity((com.belravel.nrl.live.activity.YinzUniversalActivity) screen);
        radio.setRadioStream(stream);

        radio.toggleRadio();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RadioService.class.getName(), started.getComponent().getClassName());
        RadioService service = Robolectric.buildService(RadioService.class, started).create().startCommand(0, 1).get();
        StartProgram.waitForLoad(200);
        assertEquals(url, RadioService.url);
        assertEquals("Club Radio", RadioService.streamName);
        assertTrue(RadioService.RUNNING);
        assertTrue(RadioService.PLAYING);

        radio.toggleRadio();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(RadioService.class.getName(), stopped.getComponent().getClassName());
        service.onDestroy();
        assertFalse(RadioService.RUNNING);
    }

    @Test
    public void theSurveyInviteOpensTheSurveyForm() throws Exception {
        NPSManager.init(RuntimeEnvironment.getApplication());
        StartProgram.waitForLoad(1200);
        Activity screen = open(linkIntent("yc://feature/FEEDBACK"));
        StartProgram.waitForLoad(500);
        assertEquals("How was your visit today?", latestDialogTitle());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.waitForLoad(50);
        Intent survey = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), survey.getComponent().getClassName());
        String url = ((com.belravel.nrl.live.web.WebConfigOptions) survey.getSerializableExtra(WebActivity.EXTRA_CONFIG_OPTIONS)).url;
        assertTrue(url, url.startsWith("http://127.0.0.1:8180/nps/form.html?websiteId=site7&formId=form12&lang=en&"));
        assertTrue(url, url.contains("param[TDIsubscriber]=no"));
    }

    @Test
    public void twitterItemsAreOrderedAndTheDefaultChosen() {
        TwitterKitData data = new TwitterKitData(NodeFactory.nodeFromString("<Social><ComposeText>x</ComposeText><TwitterKitItems>"
                + "<Item Type=\"list\" Id=\"c\" order=\"3\" UseSlugAndOwner=\"true\" ListSlug=\"clubs\" ListOwner=\"league\"><Terms/></Item>"
                + "<Item Type=\"collection\" Id=\"42\" order=\"1\"><Terms/></Item>"
                + "<Item Type=\"video\" Id=\"v\" order=\"2\"><Terms/></Item>"
                + "</TwitterKitItems></Social>"));
        assertEquals("42", data.twitterKitItems.get(0).id);
        assertEquals("v", data.twitterKitItems.get(1).id);
        // no Default flag: the lowest order wins
        assertEquals("42", data.getDefault().getQuery());
        // an unknown type has no query; a list uses its slug and owner
        assertEquals("", data.twitterKitItems.get(1).getQuery());
        assertEquals("clubs", data.twitterKitItems.get(2).listSlug);
        assertNull(new TwitterKitData(NodeFactory.nodeFromString("<Social><TwitterKitItems/></Social>")).getDefault());
    }

    @Test
    public void keepsakeTypesAndThumbnails() {
        assertEquals(Keepsake.Type.WARP, Keepsake.Type.fromString("W"));
        assertEquals(Keepsake.Type.OVERLAY, Keepsake.Type.fromString("O"));
        assertEquals(Keepsake.Type.OVERLAY, Keepsake.Type.fromString("F"));
        assertEquals(Keepsake.Type.WARP, Keepsake.Type.fromString(""));
        Keepsake noThumb = new Keepsake(NodeFactory.nodeFromString("<Keepsake Id=\"a\" Type=\"O\"><PreviewUrl>p.png</PreviewUrl><Social/></Keepsake>"));
        assertEquals("p.png", noThumb.thumb_url);
        Keepsake thumb = new Keepsake(NodeFactory.nodeFromString("<Keepsake Id=\"a\" Type=\"O\"><PreviewUrl>p.png</PreviewUrl><ThumbnailUrl>t.png</ThumbnailUrl><Social/></Keepsake>"));
        assertEquals("t.png", thumb.thumb_url);
    }

    @Test
    public void wallpaperAndSurveyFeedsOnOddInput() throws Exception {
        assertTrue(new WallpaperData(NodeFactory.nodeFromString("<Downloads/>")).wallpapers.isEmpty());
        try {
            new NPSData("{\"appSettings\":{\"configRev\":\"1\"}}".getBytes());
            fail("a survey config without its keys must be refused");
        } catch (JSONException expected) {
        }
    }
}
