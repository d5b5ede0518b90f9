package app.videos

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.model.Video2
import app.navigation.NavRouter
import com.pl.nrl.NrlApplication
import com.pl.nrl.main.MainActivity
import com.pl.nrl.videos.screens.VideosFeaturedViewModel
import composetest.frame
import composetest.runAtDevicePace
import composetest.nodes
import composetest.root
import composetest.texts
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import paging.BaseViewModel
import java.time.Duration
import videos.featured.VideosFeaturedEvent
import java.io.File

/**
 * The main screen's videos tab: the featured content shows the feed's first video in its pager, and turns to the hero
 * that its view model selects; a topic list's tapped video opens the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class VideosTabTest {
    @get:Rule val temp = TemporaryFolder()
    private var feeds: FeedServer? = null
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        frame()
        feeds?.stop()
    }

    private fun main() = controller!!.get()

    private fun texts() = texts(main().window.decorView)

    @Test
    fun theVideosTabShowsTheFirstFeaturedVideoThenTheSelectedOne() {
        File(temp.root, "api/tv").apply { parentFile.mkdirs() }.writeText(
            """{"content": [{"type": "video", "id": 7201, "name": "Hero one"}, {"type": "video", "id": 7202, "name": "Hero two"}, {"type": "video", "id": 7203, "name": "Hero three"}]}""")
        feeds = FeedServer.start(temp.root)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        frame()
        nodes(root(main().window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Videos") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(100) { frame(); if ("Hero one" !in texts()) Thread.sleep(50) }
        assertTrue("Hero one" in texts() && "Hero two" !in texts())
        val model = ViewModelProvider(main().mainNavController.currentBackStackEntry!!)[VideosFeaturedViewModel::class.java]
        Thread.sleep(350) // the view model drops actions within 300 ms of the last one
        model.dispatch(VideosFeaturedEvent.PageChanged(model.currentState().heroList[1] as Video2, false))
        repeat(100) { frame(); if ("Hero two" !in texts()) Thread.sleep(50) }
        assertEquals(listOf("Hero two"), texts().filter { it.startsWith("Hero") })
        Thread.sleep(350)
        model.dispatch(VideosFeaturedEvent.PageChanged(model.currentState().heroList[2] as Video2, false))
        runAtDevicePace(1000)
        // A reload that drops the selected hero turns the pager back to the first, two pages off: the page that the pager
        // settles on goes back to the view model, not the one it passes on the way (within 300 ms of each other)
        File(temp.root, "api/tv").writeText(
            """{"content": [{"type": "video", "id": 7201, "name": "Hero one"}, {"type": "video", "id": 7202, "name": "Hero two"}, {"type": "video", "id": 7204, "name": "Hero four"}]}""")
        Thread.sleep(350)
        BaseViewModel.emitLoading(model)
        repeat(100) { if (model.currentState().heroList.last().getTimestamp() != 7204L) runAtDevicePace(48) }
        runAtDevicePace(1500)
        assertEquals(listOf(listOf("Hero one"), 0), listOf(texts().filter { it.startsWith("Hero") }, model.currentState().selectedHeroIndex))
    }

    @Test
    fun aTopicListsTappedVideoOpensThePlayer() {
        feeds = FeedServer.start(File("src/test/resources/feeds"))
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        frame()
        NavRouter(main().mainNavController).navigateToRoute(TopicList("31", "Highlights", "", "", "", "", "", ""))
        repeat(100) { frame(); if ("Coach's press conference" !in texts()) Thread.sleep(50) }
        Thread.sleep(350) // the view model drops actions within 300 ms of the last one
        nodes(root(main().window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Coach's press conference") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var started: android.content.Intent? = null
        repeat(100) { frame(); if (started == null) started = shadowOf(main()).nextStartedActivity }
        assertEquals("com.pl.nrl.videos.screens.videoplayer.VideoPlayerActivity", started?.component?.className)
        assertEquals(7102L, started?.getLongExtra("video_id", -1L))
    }
}
