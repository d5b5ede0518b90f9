package com.pl.nrl.matches.screens

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.model.RecentMatch
import app.network.DispatcherProvider
import app.model.External
import app.model.ExternalType
import app.model.Kayo
import app.ui.actions.CompetitionSelected
import app.ui.actions.DrawSelected
import app.ui.actions.DrawSummary
import app.ui.actions.ItemClicked
import app.ui.actions.MatchesEffect
import app.ui.actions.DrawBanner
import app.ui.actions.DrawBye
import app.ui.actions.DrawMatch
import app.ui.actions.EmptyState
import app.ui.actions.LadderState
import app.ui.actions.LeaderboardFilterMapper
import app.ui.actions.MatchesState
import app.ui.actions.PeltaVioState
import app.ui.actions.RoundHeader
import app.ui.actions.RoundsState
import app.ui.actions.ScreenLoaded
import app.ui.actions.TeamSelected
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.betting.RemoteBettingConfig
import app.base.hilt.AppComponent
import data.result.StatsError
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.StoreHolder

/**
 * The draw job: competitions from the app's config, the chosen competition's rounds from the draw
 * feed, shown one page a round, then filtered by team; State of Origin's layout and the failures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchesViewModelTest {
    private val feeds = DrawFeeds()

    private fun viewModel(saved: Map<String, Any> = emptyMap()) = MatchesViewModel(
        SavedStateHandle(saved),
        RemoteBettingConfig(FirebaseRemoteConfig()),
        StoreHolder(feeds.seasons),
        StoreHolder(feeds.config),
        LeaderboardFilterMapper(),
        AppComponent.scoreVisibilityPrefs(feeds.app),
        feeds.app.eventReporter(),
        DispatcherProvider(),
    )

    private fun MatchesViewModel.load(action: app.ui.actions.MatchesAction): MatchesState {
        runBlocking { handleAction(action) }
        feeds.waitFor { !currentState().isLoading }
        return currentState()
    }

    private fun List<app.ui.actions.DrawItem>.ids() =
        map { (it as? DrawMatch)?.match?.id ?: (it as? DrawBye)?.team?.id ?: (it as? RoundHeader)?.title ?: it }

    @After
    fun stop() = feeds.stop()

    @Test
    fun theDrawOfTheFirstCompetitionShowsARoundAPageThenTheChosenTeamsMatchesAndByes() {
        val model = viewModel()
        val draw = model.load(ScreenLoaded)
        assertEquals(listOf(111L, 116L, 161L), draw.competitions.map { it.id })
        assertEquals(111L, draw.selectedCompetition?.id)
        assertEquals("Round 2", draw.selectedRound?.title)
        // Round 2 still has a match to play, so every page carries the banner.
        val pages = (draw.roundsState as PeltaVioState).pages
        assertEquals(listOf(DrawBanner, 20241110110L, 20241110120L), pages[0].ids())
        assertEquals(listOf(DrawBanner, 20241110210L, 500011L, 500013L), pages[1].ids())

        val broncos = (pages[0][1] as DrawMatch).match.homeTeam
        val filtered = model.load(TeamSelected(broncos))
        val rows = (filtered.roundsState as RoundsState).rounds
        assertEquals(listOf("Round 1", 20241110110L, "Round 2", 500011L), rows.ids())
        // The list opens just below the current round's header.
        assertEquals(3, filtered.scrollTo)
    }

    @Test
    fun aSavedCompetitionAndRoundAreChosenFirstAndOriginIgnoresTheTeam() {
        val model = viewModel(mapOf("competitionId" to 116L, "roundNumber" to 1L))
        val origin = model.load(ScreenLoaded)
        assertEquals(116L, origin.selectedCompetition?.id)
        assertEquals("Game 1", origin.selectedRound?.title)
        assertEquals(listOf(DrawBanner, "Game 1", 20241160110L), (origin.roundsState as LadderState).rounds.ids())
        val team = ((origin.roundsState as LadderState).rounds[2] as DrawMatch).match.awayTeam
        assertEquals(LadderState::class, model.load(TeamSelected(team)).roundsState::class)
    }

    @Test
    fun aDrawThatFailsKeepsTheEarlierDrawAndSetsTheError() {
        val model = viewModel()
        model.load(ScreenLoaded)
        val nrlw = model.currentState().competitions.first { it.id == 161L }
        // No draw for 161 on the server.
        val failed = model.load(CompetitionSelected(nrlw))
        assertEquals(StatsError.Unknown, failed.error)
        assertEquals(111L, failed.selectedCompetition?.id)
        assertEquals(2, (failed.roundsState as PeltaVioState).pages.size)
    }

    @Test
    fun withoutTheConfigNoCompetitionIsChosenAndNothingLoads() {
        feeds.server.stop()
        val model = viewModel()
        assertNull(runBlocking { model.loadCompetitions() })
        assertEquals(0, model.currentState().competitions.size)
        assertEquals(EmptyState, model.currentState().roundsState)
    }

    @Test
    fun aMatchsButtonsOpenTheirTargets() {
        val model = viewModel()
        val summary = DrawSummary("NRL Telstra Premiership", "Round 2", null, null)
        val tickets = External("Tickets", "Buy tickets", "https://tickets.example", ExternalType.tickets)
        val kayo = Kayo("Kayo", "Watch on Kayo", "https://kayo.example")
        val effects = runBlocking {
            model.handleAction(ItemClicked(tickets, summary))
            model.handleAction(ItemClicked(kayo, summary))
            model.handleAction(DrawSelected(summary))
            model.effectFlow.take(3).toList()
        }
        assertEquals(
            listOf(MatchesEffect.OnProviderSelected(tickets), MatchesEffect.OnKayoItemSelected(kayo), MatchesEffect.OnDrawClicked),
            effects,
        )
    }
}
