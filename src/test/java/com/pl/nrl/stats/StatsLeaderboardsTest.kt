package com.pl.nrl.stats

import android.app.Application
import android.content.Context
import android.os.Looper
import app.analytics.backend.BrazeBackend
import app.analytics.events.EventReporter
import app.analytics.firebase.AnalyticsWrapper
import app.analytics.logging.EventLogger
import app.auth.EnvironmentRouter
import app.coroutine.calls.StatsMappers
import app.mapper.CompetitionMapper2
import app.mapper.LeaderboardCategoryMapper
import app.mapper.LeaderboardFilterMapper
import app.mapper.MapperGraph
import app.mapper.PageResponseMapper
import app.mapper.PlayerStatMapper
import app.mapper.PlayerStatsSectionMapper
import app.mapper.RecordStatsMapper
import app.mapper.SectionMapper
import app.mapper.StatLeaderGroupMapper
import app.mapper.StatLeaderGroupMapper2
import app.mapper.StatsDetailModelMapper
import app.mapper.TeamStatsMapper
import app.mapper.TeamsPageMapper
import app.mapper.ThemedItemMapper
import app.model.StatLeaderEntity
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import app.network.DispatcherProvider
import app.stats.screens.OnSubtypeChangeAction
import app.stats.screens.RefreshInitialFilter
import app.stats.screens.SelectSeason
import app.stats.screens.SelectTeamsCompetition
import app.stats.screens.SelectTeamsSeason
import app.stats.screens.StatsTeamsState
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import com.pl.nrl.stats.screens.StatsPlayerDetailsViewModel
import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel
import app.stats.screens.Search
import app.stats.screens.SelectCompetition
import app.coroutine.calls.PlayerRepository
import app.stats.screens.SelectTeam
import androidx.lifecycle.SavedStateHandle
import data.result.StatsError
import paging.Action
import paging.BaseViewModel
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import feeds.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import service.DataService
import java.io.File

/** The stats screens' view models load the leaderboards from the feed server into their states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsLeaderboardsTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val config = ApiConfig()

    private lateinit var players: PlayerRepository

    private fun repository(): StatsMappers {
        val graph = MapperGraph()
        val context = RuntimeEnvironment.getApplication()
        val environment = EnvironmentRepository(PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)))
        val groups = StatLeaderGroupMapper(ThemedItemMapper(graph.imageMapper2, graph.urlResolver))
        val filters = LeaderboardFilterMapper(graph.imageMapper2)
        val competitions = CompetitionMapper2(graph.imageMapper2, graph.teamEntityMapper)
        val sections = SectionMapper(filters)
        players = PlayerRepository(DataService(ApiUrlProvider(environment), EnvironmentRouter(environment), config), graph.playerProfileMapper)
        return StatsMappers(
            players.api,
            PlayerStatMapper(), PageResponseMapper(competitions, sections, graph.teamEntityMapper, graph.playerProfileMapper),
            TeamStatsMapper(), TeamsPageMapper(competitions, sections, graph.teamEntityMapper),
            PlayerStatsSectionMapper(RecordStatsMapper(graph.urlResolver)),
            LeaderboardCategoryMapper(StatLeaderGroupMapper2(groups), filters), StatsDetailModelMapper(filters, groups),
        )
    }

    private fun reporter(): EventReporter {
        val context = RuntimeEnvironment.getApplication()
        val logger = object : EventLogger { override fun log(kind: String, name: String, params: Map<String, Any?>) {} }
        return EventReporter(AnalyticsWrapper(FirebaseAnalytics.getInstance(context)), logger, BrazeBackend(Braze.getInstance(context)))
    }

    /** Runs the main looper until the model's state passes [done]. */
    private fun <S> await(state: () -> S, done: (S) -> Boolean): S {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state())) return state()
            Thread.sleep(20)
        }
        return state()
    }

    private fun teams() = StatsTeamsViewModel(repository(), reporter(), DispatcherProvider())
        .also { model -> await<StatsTeamsState>({ model.currentState }) { !it.isLoading } }

    /** Dispatches once the model takes actions again (it drops those within 300 ms of the last). */
    private fun <S> send(model: BaseViewModel, action: Action, state: () -> S, done: (S) -> Boolean): S {
        Thread.sleep(350)
        model.dispatch(action)
        return await(state, done)
    }

    @After
    fun stop() {
        feeds.stop()
        config.client.close()
    }

    @Test
    fun aPickShowsTheChosenEntryAndAFailedLoadKeepsTheListsWithItsError() {
        val model = teams()
        val state = send(model, SelectTeamsCompetition(161), { model.currentState }) { it.error != null }
        assertEquals("Women's Premiership", state.selectedCompetition?.name)
        assertEquals(StatsError.Unknown, state.error)
        assertEquals(2, state.allSeasons.size)
        assertEquals(2, state.leaderboards.size)
        assertEquals(null, send(model, SelectTeamsSeason(1999), { model.currentState }) { !it.isLoading }.selectedSeason)
    }

    @Test
    fun theSubTypeIsKeptOverARefreshToTheServersSelection() {
        val model = teams()
        assertEquals(2, send(model, OnSubtypeChangeAction(2), { model.currentState }) { it.selectedSubType == 2 }.selectedSubType)
        val state = send(model, RefreshInitialFilter.INSTANCE, { model.currentState }) { it.isLoading }
        val loaded = await({ model.currentState }) { !it.isLoading }
        assertEquals(listOf(2, null), listOf(loaded.selectedSubType, loaded.error))
        assertEquals(111L, state.selectedCompetition?.value)
    }

    @Test
    fun withTheServerDownTheScreensShowOfflineAndNoLists() {
        feeds.stop()
        val teams = teams().currentState
        assertEquals(StatsError.Offline, teams.error)
        assertEquals(emptyList<Any>(), teams.allCompetitions)
        val players = StatsPlayersViewModel(repository(), reporter(), DispatcherProvider())
        assertEquals(StatsError.Offline, await({ players.currentState }) { !it.isLoading }.error)
    }

    @Test
    fun thePlayersScreenLoadsItsLeadersAndAnUnlistedSeasonIsNoSelection() {
        val model = StatsPlayersViewModel(repository(), reporter(), DispatcherProvider())
        val state = await({ model.currentState }) { !it.isLoading }
        assertEquals(161L, state.selectedCompetition?.value)
        assertEquals(listOf("11", "9"), state.leaderboards.first().groups.single().leaders.map { (it as StatLeaderEntity).value })
        val picked = send(model, SelectSeason(2023), { model.currentState }) { it.error != null }
        assertEquals(null, picked.selectedSeason)
        assertEquals(StatsError.Unknown, picked.error)
    }

    @Test
    fun theMatchUpsPlayersListsLoadASearchNeedsThreeLettersAndACompetitionPickClearsTheTeam() {
        val model = MatchUpsPlayersViewModel(repository(), players, DispatcherProvider(), reporter())
        val state = await({ model.currentState }) { !it.isLoading }
        assertEquals(listOf(111L, 161L), state.competitions.map { it.id })
        assertEquals(mapOf(0 to ("FB" to "Fullback"), 1 to ("HK" to "Hooker")), state.positions)
        assertEquals(listOf("Broncos", "Storm"), state.teams.map { it.name })
        assertEquals(listOf(500003L), state.trending.map { it.id })
        assertEquals(111L, state.selectedCompetition?.id)
        val team = send(model, SelectTeam(state.teams.last()), { model.currentState }) { it.selectedTeam != null }.selectedTeam
        assertEquals("Storm", team?.name)
        val found = send(model, Search(" Hart "), { model.currentState }) { it.showSearchResults && !it.isSearching }
        assertEquals(listOf("Hart", "Hartley"), found.searchResult.map { it.lastName })
        val short = send(model, Search("Ha"), { model.currentState }) { !it.showSearchResults }
        assertEquals(emptyList<Any>(), short.searchResult)
        val picked = send(model, SelectCompetition(state.competitions.last()), { model.currentState }) { it.error != null }
        assertEquals(listOf(161L, null), listOf(picked.selectedCompetition?.id, picked.selectedTeam))
        assertEquals(StatsError.Unknown, picked.error)
    }

    @Test
    fun aTeamStatsPageLoadsItsTotalsAndAveragesAndAPageWithoutIdsFails() {
        val ids = SavedStateHandle(mapOf("competitionId" to 111L, "seasonId" to 2024L, "statId" to 38L))
        val team = StatsTeamDetailsViewModel(ids, repository(), reporter(), DispatcherProvider())
        val state = await({ team.currentState }) { !it.isLoading }
        assertEquals(listOf("Tries", "Tries per game"), listOf(state.title, state.avgStats?.title))
        assertEquals(1, state.totalStats?.leaders?.size)
        val player = StatsPlayerDetailsViewModel(SavedStateHandle(), repository(), reporter(), DispatcherProvider())
        assertEquals(StatsError.Unknown, await({ player.currentState }) { !it.isLoading }.error)
    }
}
