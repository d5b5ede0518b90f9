package com.belravel.nrl.live.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.activity.MoreMenuActivity;
import com.belravel.nrl.live.browsetopics.BrowseTopicActivity;
import com.belravel.nrl.live.browsetopics.BrowseTopicListActivity;
import com.belravel.nrl.live.media.audio.AudioDownloadActivity;
import com.belravel.nrl.live.media.gallery.EmbeddedGalleryFragment;
import com.belravel.nrl.live.media.gallery.FullScreenPhotoActivity;
import com.belravel.nrl.live.media.gallery.GalleryActivity;
import com.belravel.nrl.live.media.gallery.GalleryFragment;
import com.belravel.nrl.live.media.news.ArticleFragment;
import com.belravel.nrl.live.media.news.NewsActivity;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.nrltv.NRLTVMainActivity;
import com.belravel.nrl.live.nrltv.NRLTVMainWithoutHeadlineActivity;
import com.belravel.nrl.live.nrltv.episodes.EpisodesActivity;
import com.belravel.nrl.live.video.VelmenixPlayerActivity;
import com.symetia.nrl.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import feeds.FeedServer;

import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news, media and TV jobs from the program's start, on the feed files under src/test/resources/feeds:
 * each screen opened the way the app opens it, what it shows, and where it hands on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest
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

    @Test
    public void newsArticleShowsItsStoryAtTheKeptTextSize() throws Exception {
        ArticleFragment.ARTICLE_TEXT_SIZE = 14; // what the settings screen sets (and keeps) for "Small"
        Activity activity = MediaFeeds.openLink("yc://feature/NEWS?id=1001");

        assertTrue(activity instanceof NewsActivity);
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Storm hold on to beat the Raiders"));
        assertTrue(texts.contains("Jane Harper"));
        assertTrue(texts.contains("A try-saving tackle in the last minute kept the Storm two points ahead in Melbourne."));
        TextView body = activity.findViewById(R.id.news_content);
        float sp14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, activity.getResources().getDisplayMetrics());
        assertEquals(sp14, body.getTextSize(), 0.5f);
    }

    @Test
    public void articleShowsItsDrawCardAndTeamListCard() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/NEWS?id=2001");

        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("We know what this side can do."));
        // the draw card and the team list's card both show the game from /gamestats/boxscore/20260502
        assertEquals(texts.toString(), 2, texts.stream().filter("Suncorp Stadium"::equals).count());
        assertTrue(texts.contains("Eels"));
        assertTrue(texts.contains("MATCH CENTRE"));
    }

    @Test
    public void articleRefreshedShowsItsStoryOnceWithTheQuotesTitle() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/NEWS?id=2001");
        ArticleFragment article = (ArticleFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ArticleFragment).findFirst().get();

        article.refresh();
        StartProgram.waitForLoad(1500);

        List<String> texts = texts(activity);
        assertEquals(texts.toString(), 1, texts.stream().filter("We know what this side can do."::equals).count());
        assertTrue(texts.contains("Coach"));
    }

    @Test
    public void mediaListPagesItsFeedAndOpensTheArticle() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/MEDIA");

        RecyclerView list = activity.findViewById(R.id.media_fragment_list);
        // one page of /media/long holds 4 items; the list asks for the next pages as it fills
        assertTrue("rows: " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() > 4);
        assertTrue(texts(activity).contains("Storm hold on to beat the Raiders"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra(NewsActivity.EXTRA_ID));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone-sized screen: the menu's rows fit above the tab bar
    public void videoListFromTheMoreMenuHandsTheVideoToThePlayer() throws Exception {
        Activity menu = MediaFeeds.open(MoreMenuActivity.class);
        findText(menu.getWindow().getDecorView(), "Videos").performClick();
        Activity activity = StartProgram.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RecyclerView list = activity.findViewById(R.id.media_fragment_list);
        assertTrue(texts(activity).contains("Storm v Raiders: highlights"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelmenixPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4001", next.getStringExtra("Velmenix player activity extra embed code"));
    }

    @Test
    public void videoMediaScreenListsVideosAndHandsOnToThePlayer() throws Exception {
        Activity activity = MediaFeeds.open(VideoMediaActivity.class);

        RecyclerView list = activity.findViewById(R.id.media_fragment_list);
        assertTrue(texts(activity).contains("Storm hold on to beat the Raiders"));
        int video = -1;
        for (int i = 0; i < list.getAdapter().getItemCount() && video < 0; i++) {
            list.scrollToPosition(i);
            StartProgram.waitForLoad(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            List<String> texts = StartProgram.texts(holder.itemView);
            if (texts.contains("Storm v Raiders: highlights")) video = i;
        }
        assertTrue(video >= 0);
        list.findViewHolderForAdapterPosition(video).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelmenixPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4001", next.getStringExtra("Velmenix player activity extra id"));
    }

    @Test
    public void videoMediaScreenGivenAVideoHostsThePlayerAboveTheList() throws Exception {
        Intent play = MediaActivity.getIntentToPlayVelmenixVideo(RuntimeEnvironment.getApplication(),
                new com.belravel.nrl.live.media.data.MediaItem(com.belravel.common.android.xml.NodeFactory.nodeFromString(
                        "<Item Type=\"V\"><Id>4001</Id><Title>Storm v Raiders: highlights</Title><Social /><Images /><ExclusiveFlags />"
                                + "<Video Type=\"B\" Id=\"4001\" /><Fence /></Item>")), "", null);
        Activity activity = StartProgram.launch(play.setClass(RuntimeEnvironment.getApplication(), VideoMediaActivity.class));

        androidx.fragment.app.Fragment player = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.media_video_player_frame);
        assertTrue(String.valueOf(player), player instanceof com.belravel.nrl.live.video.VelmenixPlayerFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_video_player_frame).getVisibility());
        RecyclerView list = activity.findViewById(R.id.media_fragment_list);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void mediaLookupFindsTheVideoAndHandsItToThePlayer() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/VELMENIX_VIDEO?id=4001");

        assertTrue(activity instanceof MediaLookupActivity);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelmenixPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Storm v Raiders: highlights", next.getStringExtra("Velmenix player activity extra title"));
    }

    @Test
    public void videoLookupFromALinkHandsTheVideoToThePlayer() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.league.example/videos?id=4001"))
                .setClass(RuntimeEnvironment.getApplication(), VideoLookupActivity.class);
        Activity activity = StartProgram.launch(link);

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelmenixPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4001", next.getStringExtra("Velmenix player activity extra embed code"));
    }

    @Test
    public void videoLookupFromALinkWithoutAnIdEndsWithoutALookup() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.league.example/videos"))
                .setClass(RuntimeEnvironment.getApplication(), VideoLookupActivity.class);
        Activity activity = StartProgram.launch(link);

        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryShowsItsPhotosAndOpensOneFullScreen() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/GALLERY?id=3001");

        assertTrue(activity instanceof GalleryActivity);
        assertTrue(texts(activity).contains("Round 5 in pictures"));
        RecyclerView photos = activity.findViewById(R.id.galleryRV);
        assertEquals(3, photos.getAdapter().getItemCount());

        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenPhotoActivity.class.getName(), next.getComponent().getClassName());
        Activity fullScreen = StartProgram.launch(next);
        ViewPager pager = fullScreen.findViewById(R.id.photo_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void galleryRefreshedShowsEachPhotoOnce() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/GALLERY?id=3001");
        GalleryFragment gallery = (GalleryFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof GalleryFragment).findFirst().get();

        gallery.refresh();
        StartProgram.waitForLoad(1500);

        RecyclerView photos = activity.findViewById(R.id.galleryRV);
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    @Test
    public void articleEmbedsItsGalleryAndAPollThatTakesAVote() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/NEWS?id=2003");

        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Try time"));
        assertTrue(texts.contains("Who wins the round 5 opener?"));

        RadioGroup options = activity.findViewById(R.id.options);
        View broncos = options.findViewWithTag("771");
        broncos.performClick();
        activity.findViewById(R.id.btn_vote).performClick();
        StartProgram.waitForLoad(1500);

        // the answer from /poll/submit/77 counts 31 and 10 votes
        texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("41 Votes"));
        assertTrue(texts.contains("76%"));
        assertTrue(texts.contains("24%"));
        assertEquals(View.GONE, options.getVisibility());
    }

    @Test
    public void articleGalleryRefreshedShowsEachPhotoOnce() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/NEWS?id=2003");
        RecyclerView photos = activity.findViewById(R.id.embeddedRV);
        EmbeddedGalleryFragment gallery = FragmentManager.findFragment(photos);

        gallery.refresh();
        StartProgram.waitForLoad(1500);

        // gallery 3001 has 3 photos
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    @Test
    public void articlePagedAwayTakesItsGalleryWithIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra(NewsActivity.EXTRA_ID, "2003")
                .putParcelableArrayListExtra(NewsActivity.EXTRA_MEDIA_ITEM_LIST, new ArrayList<>(List.of(
                        new NextArticleItem("2003"), new NextArticleItem("1001"), new NextArticleItem("2001"))));
        FragmentActivity activity = (FragmentActivity) StartProgram.launch(intent);

        ((ViewPager) activity.findViewById(R.id.article_viewpager)).setCurrentItem(2, false);
        StartProgram.waitForLoad(1500);

        // the pager has dropped the first article, and its embedded gallery with it
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EmbeddedGalleryFragment));
    }

    @Test
    public void audioDownloadsListTheSoundsAndPreviewTheChosenOne() throws Exception {
        Activity activity = MediaFeeds.openLink("yc://feature/RINGTONES?tricode=BRI");

        assertTrue(activity instanceof AudioDownloadActivity);
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Broncos team song"));
        assertTrue(texts.contains("Try siren"));

        ViewGroup rows = activity.findViewById(R.id.audio_download_list);
        rows.findViewWithTag("A2").performClick();
        StartProgram.waitForLoad(200);
        ShadowMediaPlayer player = shadowOf(findPlayer(activity));
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8180/media/audio_files/a2_preview.mp3"), player.getDataSource());
    }

    private static android.media.MediaPlayer findPlayer(Activity activity) throws Exception {
        androidx.fragment.app.Fragment fragment = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.belravel.nrl.live.media.audio.AudioDownloadFragment).findFirst().get();
        java.lang.reflect.Field field = fragment.getClass().getDeclaredField("player");
        field.setAccessible(true);
        return (android.media.MediaPlayer) field.get(fragment);
    }

    @Test
    public void tvFromTheMoreMenuShowsItsListsAndShowsAndOpensAShowsEpisodes() throws Exception {
        Activity menu = MediaFeeds.open(MoreMenuActivity.class);
        findText(menu.getWindow().getDecorView(), "NRL TV").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = StartProgram.launch(started);

        assertTrue(activity instanceof NRLTVMainWithoutHeadlineActivity);
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Latest"));
        assertTrue(texts.contains("Inside the sheds: Broncos"));

        ViewPager pager = activity.findViewById(R.id.homescreen_viewpager);
        pager.setCurrentItem(2);
        StartProgram.waitForLoad(1500);
        texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Coach's corner"));
        assertFalse("a show without episodes is left out", texts.contains("Empty show"));

        RecyclerView shows = findShowList(pager);
        shows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpisodesActivity.class.getName(), next.getComponent().getClassName());
        Activity episodes = StartProgram.launch(next);
        texts = texts(episodes);
        assertTrue(texts.toString(), texts.contains("The Late Show: round 5 preview"));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // the row that holds the text takes the click
            View row = view;
            while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView findShowList(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.home_fragment_recycler_view);
            if (list != null && list.getAdapter() instanceof com.belravel.nrl.live.nrltv.shows.ShowsAdapter) return list;
        }
        throw new AssertionError("no show list");
    }

    @Test
    public void tvWithHeadlineShowsTheFirstItemsAsHeadlines() throws Exception {
        Activity activity = MediaFeeds.open(NRLTVMainActivity.class);

        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Latest"));
        assertTrue(texts.contains("Inside the sheds: Broncos"));
        assertTrue(texts.toString(), texts.contains("The Late Show: round 5 preview"));
    }

    @Test
    public void browseTopicsListsTopicsAndOpensOne() throws Exception {
        Activity activity = MediaFeeds.open(BrowseTopicListActivity.class);

        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Match Reports"));
        RecyclerView topics = activity.findViewById(R.id.browse_topic_recycler_view);
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("match-reports", next.getStringExtra(BrowseTopicActivity.EXTRA_FILTER_ID));
        assertEquals("topic", next.getStringExtra(BrowseTopicActivity.EXTRA_FILTER_QUERY_PARAM));

        Activity topic = StartProgram.launch(next);
        texts = texts(topic);
        assertTrue(texts.toString(), texts.contains("Broncos name their side for round 5"));
    }
}
