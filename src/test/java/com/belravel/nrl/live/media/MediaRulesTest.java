package com.belravel.nrl.live.media;

import com.belravel.nrl.live.StartProgram;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.custom.preview.PreviewManager;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.StoryItem;
import com.belravel.nrl.live.nrltv.data.Show;
import com.belravel.nrl.live.nrltv.data.Shows;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;
import com.belravel.nrl.live.video.VelmenixPlayerActivity;
import com.symetia.nrl.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import feeds.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the news, media and TV jobs rest on: which screen a video is handed to, how the feeds' items
 * are read, what an article does when its feed is missing or its content is locked, and how a poll the user
 * already answered comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaRulesTest
{
    private static FeedServer feeds;

    @BeforeClass
    public static void startFeeds() throws Exception {
        feeds = MediaFeeds.start();
    }

    @AfterClass
    public static void stopFeeds() {
        feeds.stop();
    }

    @Before
    public void setUpHost() {
        MediaFeeds.setUpHost();
    }

    private static MediaItem item(String children) {
        Node node = NodeFactory.nodeFromString("<Item Type=\"V\"><Id>7</Id><Title>Clip</Title>" + children
                + "<Social /><Images /><ExclusiveFlags /><Video Type=\"B\" Id=\"7\" /><Fence /></Item>");
        return new MediaItem(node);
    }

    @Test
    public void aVideoGoesToThePlayerUnlessItIsExclusiveOrFencedOut() {
        Context context = RuntimeEnvironment.getApplication();

        Intent plain = MediaActivity.getIntentToPlayVelmenixVideo(context, item(""), "", null);
        assertEquals(VelmenixPlayerActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("7", plain.getStringExtra("Velmenix player activity extra embed code"));

        // an exclusive video plays a non-subscriber a preview while previews are on, and otherwise sends him to
        // the subscription screen, with the player's extras
        MediaItem exclusiveItem = item("<Exclusive>true</Exclusive>");
        Intent preview = MediaActivity.getIntentToPlayVelmenixVideo(context, exclusiveItem, "", null);
        assertEquals(VelmenixPlayerActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("Velmenix player activity extra preview mode", false));
        Intent exclusive;
        PreviewManager.setPreviewEnabled(false);
        try {
            exclusive = MediaActivity.getIntentToPlayVelmenixVideo(context, exclusiveItem, "", null);
        } finally {
            PreviewManager.setPreviewEnabled(true);
        }
        assertEquals(SubscriptionV2Activity.class.getName(), exclusive.getComponent().getClassName());
        assertEquals("7", exclusive.getStringExtra("Velmenix player activity extra embed code"));

        // a video fenced to an area that the user is not in plays nowhere
        MediaItem fenced = item("");
        fenced.isFenced = true;
        assertNull(MediaActivity.getIntentToPlayVelmenixVideo(context, fenced, "", null));
    }

    @Test
    public void itemLengthsAndTypesAreReadFromTheFeed() {
        assertEquals("01:02:05", item("<Length>3725</Length>").mediaLength);
        assertEquals("60:00", item("<Length>3600</Length>").mediaLength);
        assertEquals("02:05", item("<Length>125</Length>").mediaLength);
        assertEquals("00:45", item("<Length>45</Length>").mediaLength);
        assertEquals("live", item("<Length>live</Length>").mediaLength);
        assertEquals("--:--", item("").mediaLength);
        assertEquals("Category", item("").category);

        assertEquals(MediaItem.Type.GALLERY, MediaItem.Type.fromString("G"));
        assertEquals(MediaItem.Type.NEWS, MediaItem.Type.fromString("Z"));
        assertEquals(StoryItem.Type.HTML, StoryItem.Type.fromString("Unknown"));
        assertEquals(StoryItem.Type.TEAMLIST, StoryItem.Type.fromString("TeamList"));
    }

    @Test
    public void anArticleWhoseFeedIsMissingStaysHidden() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/NEWS?id=9999");

        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, articleRoot(activity).getVisibility());
        assertTrue(StartProgram.texts(activity).stream().noneMatch(text -> text.contains("Storm")));
    }

    private static View articleRoot(Activity activity) {
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.belravel.nrl.live.media.news.ArticleFragment).findFirst().get().getView();
    }

    @Test
    public void anAccountOnlyArticleIsLockedForASignedOutUser() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/NEWS?id=1002");

        assertTrue(StartProgram.texts(activity).contains("Round 5 preview"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.locked_overlay).getVisibility());
        // the story is cut down to 175 dp under the overlay
        View body = activity.findViewById(R.id.story_body_content);
        assertEquals(UiUtils.pixelsFromDips(175, activity), body.getLayoutParams().height);
    }

    @Test
    public void aPollTheUserAnsweredShowsItsResultsInsteadOfItsOptions() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_article_polls", Context.MODE_PRIVATE)
                .edit().putString("77", "772").commit();

        Activity activity = MediaFeeds.openLink("yc://feature/NEWS?id=2003");

        List<String> texts = StartProgram.texts(activity);
        assertTrue(texts.toString(), texts.contains("40 Votes"));
        assertTrue(texts.contains("75%"));
        assertEquals(View.GONE, activity.findViewById(R.id.options).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_vote).getVisibility());
    }

    private static Show show(String id, String... timestamps) {
        StringBuilder items = new StringBuilder();
        for (String timestamp : timestamps) {
            items.append("<Item Type=\"V\"><Id>e").append(timestamp).append("</Id><Timestamp>").append(timestamp)
                    .append("</Timestamp><Social /><Images /><ExclusiveFlags /><Video /><Fence /></Item>");
        }
        return new Show(NodeFactory.nodeFromString("<Show Id=\"" + id + "\"><Title>" + id + "</Title><Items>" + items + "</Items></Show>"));
    }

    @Test
    public void showsWithoutEpisodesAreLeftOutAndTheMostRecentComeFirst() {
        Shows shows = new Shows(NodeFactory.nodeFromString("<Shows>"
                + "<Show Id=\"a\"><Items><Item Type=\"V\"><Timestamp>2026-12-01T10:00:00Z</Timestamp><Social /><Images /><ExclusiveFlags /><Video /><Fence /></Item></Items></Show>"
                + "<Show Id=\"empty\"><Items /></Show>"
                + "<Show Id=\"b\"><Items><Item Type=\"V\"><Timestamp>2026-12-10T10:00:00Z</Timestamp><Social /><Images /><ExclusiveFlags /><Video /><Fence /></Item></Items></Show>"
                + "<Show Id=\"c\"><Items><Item Type=\"V\"><Timestamp>2026-12-05T10:00:00Z</Timestamp><Social /><Images /><ExclusiveFlags /><Video /><Fence /></Item></Items></Show>"
                + "</Shows>"));

        assertEquals(List.of("a", "b", "c"), ids(shows));
        // the first two in the feed's order, newest first
        assertEquals(List.of("b", "a"), ids(shows.getMostRecent(2)));
        Shows first = shows.split(1);
        assertEquals(List.of("a"), ids(first));
        assertEquals(List.of("b", "c"), ids(shows));
        assertTrue(show("x", "2026-12-10T10:00:00Z").compareTo(show("y", "2026-12-01T10:00:00Z")) < 0);
    }

    private static List<String> ids(Shows shows) {
        List<String> ids = new ArrayList<>();
        for (Show show : shows.getShows()) ids.add(show.getId());
        return ids;
    }
}
