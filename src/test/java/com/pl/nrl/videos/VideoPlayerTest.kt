package com.pl.nrl.videos

import composetest.idleUntil
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import composetest.frame
import composetest.texts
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
    private val environment = EnvironmentRepository(PrefsEditor(app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)))
    private val urls = ApiUrlProvider(environment)
    private val config = ApiConfig()
    private val store = VideoStore(DataService(urls, EnvironmentRouter(environment), config),
        ContentMapper2(DateMapper(), SponsorLinksMapper(UrlResolver(urls)), TagListMapper(IdNameMapper()), UrlResolver(urls)))

    private fun handle(id: Long?) = SavedStateHandle(if (id == null) emptyMap() else mapOf("video_id" to id))
    private fun player(id: Long) = VideoPlayerViewModel(store, handle(id), AnalyticsTracker(reporter), reporter, DispatcherProvider())
    private fun fullscreen(id: Long?) = VideoPlayerFullscreenViewModel(store, handle(id), AnalyticsTracker(reporter), DispatcherProvider())

    @After
    fun stop() {
        feeds.stop()
        config.client.close()
    }

    @Test
    fun aVideoThatIsNotThereIsAnError() {
        val model = player(7999)
        idleUntil { !model.currentState().isLoading }
        assertEquals(StatsError.Unknown, model.currentState().error)
        assertNull(model.currentState().video)

        val noId = fullscreen(null)
        idleUntil { !noId.currentState().isLoading }
        assertEquals(StatsError.Unknown, noId.currentState().error)
    }

    private fun playerView(view: View): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    @Test
    fun thePlayerScreenShowsAndPlaysItsVideoAndHandsThePlayersEventsToItsViewModel() {
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent().putExtra("video_id", 7101L)).setup()
        val model = ViewModelProvider(controller.get())[VideoPlayerViewModel::class.java]
        idleUntil { !model.currentState().isLoading }
        frame()
        assertEquals(listOf("Highlights", "Try of the week", "2 days ago"), texts(controller.get().window.decorView))
        val player = playerView(controller.get().window.decorView)!!.player!!
        assertEquals("http://127.0.0.1:8180/media/7101.m3u8", player.source!!.config.url)
        // the view model drops an action within 300 ms of the last one; a pause then reaches its tracker, which reports it
        Thread.sleep(350)
        player.pause()
        idleUntil { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event video_pause ") } }
        controller.pause().stop().destroy()
        frame()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event video_pause ") })
    }

    @Test
    fun theFullScreenPlayerShowsItsVideoAndClosesOnBack() {
        val screen = Robolectric.buildActivity(VideoPlayerFullscreenActivity::class.java, Intent().putExtra("video_id", 7101L)).setup().get()
        val model = ViewModelProvider(screen)[VideoPlayerFullscreenViewModel::class.java]
        idleUntil { !model.currentState().isLoading }
        assertEquals(7101L, model.currentState().video!!.id)
        frame()
        assertEquals(listOf(model.currentState().video!!.name), texts(screen.window.decorView))

        Thread.sleep(350)
        model.onEvent(FullscreenCloseEvent)
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}
