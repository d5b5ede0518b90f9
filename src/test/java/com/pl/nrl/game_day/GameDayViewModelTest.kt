package com.pl.nrl.game_day

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.BrazeWrapper
import app.base.hilt.AppComponent
import app.coroutine.calls.GameDayCacheLoader
import app.model.GameDayEntity
import feeds.FeedServer
import org.junit.After
import java.io.File
import app.gameday.state.GameDayState
import com.braze.Braze
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pl.nrl.NrlApplication
import gameday.GameDayEffect
import gameday.GameDayEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import progress.ProgressRepository
import resources.ResourceProvider
import tab.GameDayTab

/** The game day job: its pages, moved through with next and previous; finishing on the last page marks the match done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class GameDayViewModelTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val app = RuntimeEnvironment.getApplication() as NrlApplication
    private val component = app.generatedComponent() as AppComponent
    private val progress = ProgressRepository()

    // After the component has set the in-app defaults, as a fetch would.
    private val bettingConfig = component.remoteBettingConfigProvider.get().also {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("betting_url" to """{"game_day_wrap": "https://bet.example/gd"}"""))
    }

    private val model = GameDayViewModel(SavedStateHandle(mapOf("match_id" to 20261L)), component.authSessionManagerProvider.get(),
        progress, component.dispatcherProvider.get(), ResourceProvider(app), bettingConfig,
        BrazeWrapper(Braze.getInstance(app)), AppComponent.scoreVisibilityPrefs(component), component.eventReporter())

    /** The effect that [event] launches. */
    private fun effectOf(event: GameDayEvent): Any? = runBlocking {
        val effect = async { model.actionFlow.first() }
        model.handleEvent(event)
        shadowOf(Looper.getMainLooper()).idle()
        effect.await()
    }

    private fun state() = model.currentState as GameDayState

    @After
    fun stop() = feeds.stop()

    @Test
    fun nextGoesThroughThePagesAndFinishingMarksTheMatchDone() {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state().bettingUrl == null) Thread.sleep(50)
        }
        // The user (signed out) and the game day's betting link from the remote config.
        assertEquals("https://bet.example/gd", state().bettingUrl)
        // Signed out, no favourites: summary, previous meetup, tipping and the sign-in page.
        assertEquals(listOf(GameDayTab.MatchSummary, GameDayTab.MatchPreviousMeetup, GameDayTab.MatchTipping, GameDayTab.Login), state().pages)
        assertEquals(GameDayEffect.ScrollToPage(1), effectOf(GameDayEvent.NextClicked))
        runBlocking { model.handleEvent(GameDayEvent.PageChanged(GameDayTab.Login)) }
        assertEquals(GameDayEffect.ScrollToPage(2), effectOf(GameDayEvent.PreviousClicked))
        progress.state.lastPage = 2
        assertEquals(GameDayEffect.Finish, effectOf(GameDayEvent.NextClicked))
        assertEquals(0, progress.state.lastPage)
        assertEquals(20261L, app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getLong("completed_gdw", -1L))
    }

    @Test
    fun theFeedsStoriesOpenHighlightsByTheirQuotedIdAndTippingByItsLink() {
        val gameDay = runBlocking { GameDayCacheLoader(20262L, component.repositoriesProvider.get().gameDayRepository, false)() }
        runBlocking {
            model.handleEvent(GameDayEvent.ContentUpdated(gameDay as GameDayEntity))
            model.handleEvent(GameDayEvent.ViewUpdated(GameDayTab.MatchPreviousMeetup))
        }
        assertEquals(GameDayEffect.OpenHighlights(9001L), effectOf(GameDayEvent.ActionClicked))
        runBlocking { model.handleEvent(GameDayEvent.ViewUpdated(GameDayTab.MatchTipping)) }
        assertEquals(GameDayEffect.OpenTipping("http://127.0.0.1:8180/tips/"), effectOf(GameDayEvent.ActionClicked))
    }
}
