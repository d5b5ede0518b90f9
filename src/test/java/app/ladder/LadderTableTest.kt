package app.ladder

import android.app.Application
import android.content.Context
import app.auth.EnvironmentRouter
import app.mapper.ConfigMapper
import app.mapper.DateMapper
import app.mapper.DetailMapper
import app.mapper.ImageMapper2
import app.mapper.LadderMapper
import app.mapper.ListPairMapper
import app.mapper.PlayerProfileMapper
import app.mapper.ProfileMapper
import app.mapper.QuadStringMapper
import app.mapper.TeamEntityMapper
import app.mapper.TeamSquadMapper
import app.mapper.UrlResolver
import app.network.ApiConfig
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import app.stats.display.StatDisplay
import app.stats.display.StatType
import feeds.FeedServer
import service.DataService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The ladder job: the ladder fetched from the stand-in feed server (/api/ladder),
 * mapped as the ladder repository maps it, and shown as the ladder table's cells for the columns
 * the ladder offers by default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LadderTableTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    private val environment = EnvironmentRepository(prefs)
    private val config = ApiConfig()
    private val dataService = DataService(ApiUrlProvider(environment), EnvironmentRouter(environment), config)
    private val urls = UrlResolver(ApiUrlProvider(environment))
    private val squads = TeamSquadMapper()
    private val ladderMapper = LadderMapper(
        TeamEntityMapper(
            ImageMapper2(urls),
            PlayerProfileMapper(urls, DateMapper(), QuadStringMapper(), squads),
            ProfileMapper(urls, DateMapper(), squads),
            ConfigMapper(), ListPairMapper(), DetailMapper(),
        ),
    )

    @After
    fun stop() {
        feeds.stop()
        config.client.close()
    }

    @Test
    fun theLadderFromTheServerFillsTheDefaultColumnsOfEachTeam() = runBlocking {
        val ladder = ladderMapper.map(dataService.getLadder(2024L, 3L, 111L, false))
        // The columns the ladder selects until the user filters: visible, default, never the odds.
        val columns = StatType.entries.filter { !it.isHidden && it != StatType.ODDS && it.isDefault }
        val rows = ladder.positions.map { team -> columns.map { StatDisplay.formatStat(team, it, false) } }

        assertEquals(111L, ladder.competitionId)
        assertEquals(listOf(StatType.P, StatType.PTS, StatType.W, StatType.D, StatType.L, StatType.DIFF, StatType.NEXT), columns)
        // Broncos play the Storm next: the NEXT cell is the opponent's badge.
        assertEquals(listOf("3", "6", "3", "0", "0", "40", "http://127.0.0.1:8180/images/storm.png"), rows[0])
        // A bye has no opponent, so the NEXT cell is empty.
        assertEquals(listOf("3", "5", "2", "1", "0", "12", ""), rows[1])
        // Numbers the feed leaves out are shown as the mapper's -1.
        assertEquals(listOf("2", "0", "0", "-1", "2", "-52", ""), rows[2])
        // The dark theme shows the opponent's dark badge.
        assertEquals("http://127.0.0.1:8180/images/storm-dark.png", StatDisplay.formatStat(ladder.positions[0], StatType.NEXT, true))
    }
}
