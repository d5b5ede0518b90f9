package com.pl.nrl.stats

import android.app.Application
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
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import app.network.DispatcherProvider
import app.stats.screens.StatsTeamsState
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

    private fun repository(): StatsMappers {
        val g = MapperGraph()
        val context = RuntimeEnvironment.getApplication()
        val environment = EnvironmentRepository(PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", 0)))
        val groups = StatLeaderGroupMapper(ThemedItemMapper(g.imageMapper2, g.urlResolver))
        val filters = LeaderboardFilterMapper(g.imageMapper2)
        val competitions = CompetitionMapper2(g.imageMapper2, g.teamEntityMapper)
        val sections = SectionMapper(filters)
        return StatsMappers(
            DataService(ApiUrlProvider(environment), EnvironmentRouter(environment), config),
            PlayerStatMapper(), PageResponseMapper(competitions, sections, g.teamEntityMapper, g.playerProfileMapper),
            TeamStatsMapper(), TeamsPageMapper(competitions, sections, g.teamEntityMapper),
            PlayerStatsSectionMapper(RecordStatsMapper(g.urlResolver)),
            LeaderboardCategoryMapper(StatLeaderGroupMapper2(groups), filters), StatsDetailModelMapper(filters, groups),
        )
    }

    private fun reporter(): EventReporter {
        val context = RuntimeEnvironment.getApplication()
        val logger = object : EventLogger { override fun log(kind: String, name: String, params: Map<String, Any?>) {} }
        return EventReporter(AnalyticsWrapper(FirebaseAnalytics.getInstance(context)), logger, BrazeBackend(Braze.getInstance(context)))
    }

    /** Runs the main looper until the state is loaded. */
    private fun loaded(state: () -> Any): Any {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val s = state()
            if (s is StatsTeamsState && !s.isLoading) return s
            Thread.sleep(20)
        }
        return state()
    }

    @After
    fun stop() {
        feeds.stop()
        config.client.close()
    }

    @Test
    fun theTeamsScreenLoadsTheServersSelectionAndBoards() {
        val model = StatsTeamsViewModel(repository(), reporter(), DispatcherProvider())
        val state = loaded { model.currentState() } as StatsTeamsState
        assertEquals(null, state.error)
        assertEquals(listOf("Premiership", "Women's Premiership"), state.allCompetitions.map { it.name })
        assertEquals(111L, state.selectedCompetition?.value)
        assertEquals("2024", state.selectedSeason?.name)
        assertEquals(listOf("Tries", "Line Breaks", "Tackles"), state.leaderboards.map { it.title })
        assertEquals(2, state.leaderboards.first().leaders.size)
        assertEquals(111L, model.selectedCompetitionId.value)
    }
}
