package com.pl.nrl.videos

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import composetest.frame
import composetest.nodes
import composetest.root
import androidx.lifecycle.SavedStateHandle
import app.auth.EnvironmentRouter
import app.base.hilt.AppComponent
import app.mapper.ContentMapper2
import app.mapper.DateMapper
import app.mapper.IdNameMapper
import app.mapper.SponsorLinksMapper
import app.mapper.TagListMapper
import app.mapper.UrlResolver
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.network.DispatcherProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import app.videos.player.FullscreenCloseEvent
import com.bitmovin.player.PlayerView
import com.pl.nrl.NrlApplication
import com.pl.nrl.videos.screens.videoplayer.VideoPlayerActivity
import com.pl.nrl.videos.screens.videoplayer.VideoPlayerViewModel
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenActivity
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel
import data.result.StatsError
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.RuntimeEnvironment
import playback.analytics.AnalyticsTracker
import service.DataService
import videos.VideoStore
import java.io.File

/** The player's view models loading a video from the content feed; a video that isn't there; the player screen and the full-screen player showing their video, the former playing its stream (its player's events reaching its view model), the latter closing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class VideoPlayerTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val app = RuntimeEnvironment.getApplication() as NrlApplication
    private val reporter = (app.generatedComponent() as AppComponent).eventReporter()
    private val environment = EnvironmentRepository(PrefsEditor(app.getSharedPreferences(app.packageName + "_preferences", 0)))
    private val urls = ApiUrlProvider(environment)
    private val config = ApiConfig()
    private val store = VideoStore(DataService(urls, EnvironmentRouter(environment), config),
        ContentMapper2(DateMapper(), SponsorLinksMapper(UrlResolver(urls)), TagListMapper(IdNameMapper()), UrlResolver(urls)))

    private fun handle(id: Long?) = SavedStateHandle(if (id == null) emptyMap() else mapOf("video_id" to id))
    private fun player(id: Long) = VideoPlayerViewModel(store, handle(id), AnalyticsTracker(reporter), reporter, DispatcherProvider())
    private fun fullscreen(id: Long?) = VideoPlayerFullscreenViewModel(store, handle(id), AnalyticsTracker(reporter), DispatcherProvider())

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @After
    fun stop() {
        feeds.stop()
        config.client.close()
    }

    @Test
    fun thePlayerLoadsItsVideo() {
        val model = player(7101)
        settle { !model.currentState().isLoading }
        val state = model.currentState()
        assertNull(state.error)
        assertEquals(7101L, state.video!!.id)
        assertEquals("Try of the week", state.title)
        assertEquals("Highlights", state.label)
        assertEquals("2 days ago", state.date)
        assertEquals("http://127.0.0.1:8180/media/7101.m3u8", state.video!!.getFirstStream())
    }

    @Test
    fun aVideoThatIsNotThereIsAnError() {
        val model = player(7999)
        settle { !model.currentState().isLoading }
        assertEquals(StatsError.Unknown, model.currentState().error)
        assertNull(model.currentState().video)

        val noId = fullscreen(null)
        settle { !noId.currentState().isLoading }
        assertEquals(StatsError.Unknown, noId.currentState().error)
    }

    @Test
    fun thePlayerScreenShowsItsVideo() {
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent().putExtra("video_id", 7101L)).setup()
        val model = ViewModelProvider(controller.get())[VideoPlayerViewModel::class.java]
        settle { !model.currentState().isLoading }
        frame()
        val texts = nodes(root(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        controller.pause().stop().destroy()
        frame()
        assertEquals(listOf("Highlights", "Try of the week", "2 days ago"), texts)
    }

    private fun playerView(view: View): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    @Test
    fun thePlayerScreenPlaysItsStreamAndHandsThePlayersEventsToItsViewModel() {
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent().putExtra("video_id", 7101L)).setup()
        val model = ViewModelProvider(controller.get())[VideoPlayerViewModel::class.java]
        settle { !model.currentState().isLoading }
        frame()
        val player = playerView(controller.get().window.decorView)!!.player!!
        assertEquals("http://127.0.0.1:8180/media/7101.m3u8", player.source!!.config.url)
        // the view model drops an action within 300 ms of the last one; a pause then reaches its tracker, which reports it
        Thread.sleep(350)
        player.pause()
        settle { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event video_pause ") } }
        controller.pause().stop().destroy()
        frame()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event video_pause ") })
    }

    @Test
    fun theFullScreenPlayerShowsItsVideoAndClosesOnBack() {
        val screen = Robolectric.buildActivity(VideoPlayerFullscreenActivity::class.java, Intent().putExtra("video_id", 7101L)).setup().get()
        val model = ViewModelProvider(screen)[VideoPlayerFullscreenViewModel::class.java]
        settle { !model.currentState().isLoading }
        assertEquals(7101L, model.currentState().video!!.id)
        frame()
        val texts = nodes(root(screen.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertEquals(listOf(model.currentState().video!!.name), texts)

        Thread.sleep(350)
        model.onEvent(FullscreenCloseEvent)
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}
