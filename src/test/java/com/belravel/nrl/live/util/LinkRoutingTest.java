package com.belravel.nrl.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.nrl.live.StartProgram;
import static com.belravel.nrl.live.StartProgram.linkIntent;
import com.belravel.nrl.live.activity.DeepLinkHandlerActivity;
import com.belravel.nrl.live.activity.MoreMenuActivity;
import com.belravel.nrl.live.draw.LeagueDrawActivity;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.ladder.LadderActivity;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.news.NewsActivity;
import com.belravel.nrl.live.nrltv.NRLTVMainWithoutHeadlineActivity;
import com.belravel.nrl.live.team.MyClubAuthAlertDialogActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app links ("yc://feature/NAME?...") that feeds, menus and notifications carry: how YCUrl reads them,
 * where YCUrlResolver sends them, how the manifest takes them in, and the more menu's rows that carry them.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Test
    public void readsLinks() {
        YCUrl link = new YCUrl("  yc://feature/MEDIA/extra?path=%2Fmedia%2Fshort&title=Top%20tries&majorResource=  ");
        assertTrue(link.isYCLink());
        assertEquals("feature", link.getAuthority());
        assertEquals("MEDIA", link.getFirstPathSegment());
        assertEquals("MEDIA/extra", link.getPath());
        assertEquals("/media/short", link.getQueryParameter("path"));
        assertEquals("Top tries", link.getQueryParameter("title"));
        assertEquals("", link.getQueryParameter("majorResource"));
        assertEquals("", link.getQueryParameter("missing"));
        assertEquals("path=%2Fmedia%2Fshort&title=Top%20tries&majorResource=", link.getRequestQueryString());

        YCUrl upper = new YCUrl("YC://feature/HOME");
        assertTrue(upper.isYCLink());

        // A web link is its own "url", unless it carries one; an opaque link has no parameters at all.
        YCUrl web = new YCUrl("https://example.org/page?x=1");
        assertFalse(web.isYCLink());
        assertEquals("https://example.org/page?x=1", web.getQueryParameter("url"));
        assertEquals("https://example.org/b", new YCUrl("https://example.org/a?url=https%3A%2F%2Fexample.org%2Fb").getQueryParameter("url"));
        assertEquals("", new YCUrl("mailto:someone@example.org").getQueryParameter("subject"));
        assertEquals("", new YCUrl(null).getFirstPathSegment());
    }

    @Test
    public void routesFeaturesToTheirScreens() {
        Context context = RuntimeEnvironment.getApplication();

        Intent home = linkIntent("yc://feature/HOME");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Intent news = linkIntent("yc://feature/NEWS?id=2001&resMajor=NEWS");
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("2001", news.getStringExtra("News Article Id"));
        assertEquals("NEWS", news.getStringExtra("News Article Resource Major"));

        Intent draw = linkIntent("yc://feature/SCORES?compId=111");
        assertEquals(LeagueDrawActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals("111", draw.getStringExtra(YCUrlResolver.DEEP_LINK_COMP_ID));
        assertEquals(LadderActivity.class.getName(), linkIntent("yc://feature/STAND").getComponent().getClassName());
        assertEquals(NRLTVMainWithoutHeadlineActivity.class.getName(), linkIntent("yc://feature/NRLTV").getComponent().getClassName());

        // VIDEO_LIST is the media screen set to the video feed; a "path" parameter overrides the feed.
        Intent videos = linkIntent("yc://feature/VIDEO_LIST");
        assertEquals(MediaActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(context.getString(R.string.LOADING_PATH_MEDIA_VIDEOS), videos.getStringExtra("Media Activity extra path"));
        Intent media = linkIntent("yc://feature/MEDIA?path=/media/short&title=Latest");
        assertEquals("/media/short", media.getStringExtra("Media Activity extra path"));
        assertEquals("Latest", media.getStringExtra("Media Activity screen title"));
        assertEquals("path=/media/short&title=Latest", media.getStringExtra("Media Activity extra url params"));

        // A club page needs a verified league account; without one the sign-in prompt comes first.
        assertEquals(MyClubAuthAlertDialogActivity.class.getName(), linkIntent("yc://feature/TEAM?id=500011").getComponent().getClassName());

        // Unknown features and web features without a url go nowhere; web links open the browser.
        assertNull(linkIntent("yc://feature/NO_SUCH_FEATURE"));
        assertNull(linkIntent("yc://feature/WEBSITE"));
        Intent browser = linkIntent("https://example.org/page");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/page"), browser.getData());

        // DO_NOT_LAUNCH only builds the intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void manifestSendsLinksThroughTheDeepLinkHandlerToHome() throws Exception {
        // the subscription config (its sign-on redirects) as the application's start loads it
        Context context = RuntimeEnvironment.getApplication();
        ConfigLoader.init(context, Arrays.asList(new ConfigLoader.Batch(context.getString(R.string.tdi_config_directory),
                new ArrayList<>(Arrays.asList("nrl_config_9")))));
        ConfigLoader.loadConfigs();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("yc://feature/STAND"));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkHandlerActivity.class.getName(), info.activityInfo.name);

        DeepLinkHandlerActivity handler = org.robolectric.Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(view).setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name)).create().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yc://feature/STAND", next.getDataString());
    }

    @Test
    public void moreMenuRowsOpenTheirScreens() throws Exception {
        Activity more = StartProgram.launch(new Intent(RuntimeEnvironment.getApplication(), MoreMenuActivity.class));
        RecyclerView rows = more.findViewById(R.id.more_menu_recycler_view);
        List<String> texts = StartProgram.texts(rows);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Competition", "Draw", "Ladder", "Venues")));

        // the rows are in feed order: heading "Competition" first, "Ladder" third
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(LadderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSubMenuShowsItsRowsOneUnderAnotherAtFullWidth() throws Exception {
        Activity menu = StartProgram.launch(linkIntent("yc://feature/SUBMENU?title=More&url=http://127.0.0.1:8180/config/sub_menu.xml"));
        ViewGroup rows = menu.findViewById(R.id.table_list_frame);
        assertEquals(Arrays.asList("Settings", "App Settings", "Scores, sounds and video", "Notifications",
                "Alerts for your clubs", "Help"), StartProgram.texts(rows));
        // each row takes the screen's width, under the row before it
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(menu.getWindow().getDecorView().getWidth(), row.getWidth());
            assertEquals(i == 0 ? 0 : rows.getChildAt(i - 1).getBottom(), row.getTop());
        }
    }

    /** A sub-menu from a later version of the app's config: the item of a type this build does not know is left out. */
    @Test
    public void aSubMenuLeavesOutAnItemOfAnUnknownType() throws Exception {
        Activity menu = StartProgram.launch(linkIntent("yc://feature/SUBMENU?title=More&url=http://127.0.0.1:8180/config/sub_menu_later.xml"));
        assertEquals(Arrays.asList("App Settings", "Scores, sounds and video"),
                StartProgram.texts(menu.findViewById(R.id.table_list_frame)));
    }
}
