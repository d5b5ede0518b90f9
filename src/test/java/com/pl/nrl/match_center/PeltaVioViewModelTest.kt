package com.pl.nrl.match_center

import composetest.idleUntil
import androidx.lifecycle.SavedStateHandle
import app.base.hilt.AppComponent
import app.mapper.TeamStatsMapper
import app.model.MatchTab
import app.network.ApiUrlProvider
import app.peltavio.PeltaVioState
import com.pl.nrl.NrlApplication
import feeds.FeedServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import peltavio.PlayVideo
import peltavio.TabSelected
import peltavio.ToggleScores
import playback.analytics.AnalyticsTracker
import repository.MatchRepository
import resources.ResourceProvider
import store.StoreHolder
import java.io.File

/** The match centre job: the view model loads the match of its id from the feed server into its state; its rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class PeltaVioViewModelTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val app = RuntimeEnvironment.getApplication() as NrlApplication
    private val component = app.generatedComponent() as AppComponent

    private fun model(id: Long): PeltaVioViewModel {
        val repositories = component.repositoriesProvider.get()
        return PeltaVioViewModel(SavedStateHandle(mapOf("match_id" to id)), MatchRepository(repositories.gameDayRepository),
            component.remoteBettingConfigProvider.get(), TeamStatsMapper(), component.eventReporter(),
            AppComponent.scoreVisibilityPrefs(component), component.authSessionManagerProvider.get(),
            StoreHolder(repositories.dataService), AnalyticsTracker(component.eventReporter()),
            ApiUrlProvider(component.environmentRepositoryProvider.get()), ResourceProvider(app), component.dispatcherProvider.get())
    }

    private fun loaded(model: PeltaVioViewModel): PeltaVioState {
        idleUntil { !model.currentState.isLoading }
        return model.currentState
    }

    /** The match centre a test started, ended after it. */
    private var screen: ActivityController<PeltaVioActivity>? = null

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        feeds.stop()
    }

    @Test
    fun anUnknownMatchEndsTheLoadWithoutAMatch() {
        val state = loaded(model(1L))
        assertFalse(state.isLoading)
        assertNull(state.match)
    }

    @Test
    fun scoresToggleAndTheSelectedTabIsKept() = runBlocking {
        val model = model(20261L)
        loaded(model)
        model.handleEvent(ToggleScores)
        assertTrue(model.currentState.forceShowScores)
        model.handleEvent(ToggleScores)
        assertFalse(model.currentState.forceShowScores)
        model.handleEvent(TabSelected(MatchTab.TeamStats))
        assertEquals(MatchTab.TeamStats, model.currentState.selectedTab)
    }

    @Test
    fun aVideoPlayedInTheMatchCentreIsItsActiveVideo() = runBlocking {
        val centre = Robolectric.buildActivity(PeltaVioActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("nrl://match/20261/summary"))).setup()
        screen = centre
        val model = ViewModelProvider(centre.get())[PeltaVioViewModel::class.java]
        model.handleEvent(PlayVideo(7101L))
        assertEquals("Try of the week", model.currentState.activeVideo?.title)
    }
}
