package app.match.card

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.base.hilt.AppComponent
import app.coroutine.calls.GameDayCacheLoader
import app.mapper.UrlResolver
import app.model.GameDayEntity
import app.model.MatchPhase as Mode
import app.model.MatchStatus
import app.model.Score
import app.model.Summary2
import app.util2.ResourceProvider
import com.pl.nrl.NrlApplication
import composetest.frame
import composetest.texts
import feeds.FeedServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The match card: a feed's match mapped to its card and drawn; the mapper's rules for scores, the clock and odds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NrlApplication::class)
class MatchCardTest {
    private val feeds = FeedServer.start(File("src/test/resources/feeds"))
    private val app = RuntimeEnvironment.getApplication() as NrlApplication
    private val component = app.generatedComponent() as AppComponent
    private val mapper = MatchCardMapper(
        component.authSessionManagerProvider.get(), component.remoteBettingConfigProvider.get(),
        AppComponent.scoreVisibilityPrefs(component), ResourceProvider(app), UrlResolver(component.apiUrlProvider()), app,
    )
    private val match = (runBlocking { GameDayCacheLoader(20263L, component.repositoriesProvider.get().gameDayRepository, false)() } as GameDayEntity).match

    @After
    fun stop() = feeds.stop()

    @Test
    fun aFinishedMatchsCardShowsItsTeamsAndScore() {
        val card = mapper.buildMatchCard(match, hideScores = false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MatchCardRenderer(card, true, false, 0, 0)(currentComposer, 0) }
        frame()
        val texts = texts(activity.window.decorView)
        assertEquals("ROUND 2 - ", texts.first().take(10))
        assertEquals(listOf("Storm", "1st", "24", "FULL TIME", "18", "Broncos", "3rd", "AAMI Park, Melbourne"), texts.drop(1))
    }

    @Test
    fun scoresWaitForKickOffHiddenScoresStayHiddenAndALiveModeAtFullTimeReadsAsAResult() {
        val home = match.homeTeam!!
        val upcoming = match.copyOf(MatchStatus.Upcoming, Mode.Pre, home)
        assertNull(mapper.buildMatchCard(upcoming).homeTeamScore)
        assertEquals(true, mapper.buildMatchCard(match, hideScores = true).hideScores)
        assertEquals(Post("FULL TIME"), mapper.buildMatchCard(match.copyOf(MatchStatus.FullTime, Mode.Live, home)).matchMode)
        assertEquals(Live("HALF TIME", null), mapper.buildMatchCard(match.copyOf(MatchStatus.HalfTime, Mode.Live, home)).matchMode)
        // Signed out: no odds, however the prices stand.
        assertNull(mapper.buildMatchCard(upcoming.copyOf(MatchStatus.Upcoming, Mode.Pre, home.copy(odds = "1.50"))).bet)
        // A team not yet known is a TBC placeholder.
        assertEquals("TBC", mapper.buildMatchCard(match.copyOf(MatchStatus.Upcoming, Mode.Pre, null)).homeTeam.name)
    }

    private fun Summary2.copyOf(state: MatchStatus, mode: Mode, home: Score?) = Summary2(
        id, roundTitle, state, mode, url, startTime, startTimeString, home, awayTeam, venue, venueCity, updated, updatedString,
        gameSeconds, broadcastChannels, name, gameNumber, competitionId, competitionName, primaryCta, secondaryCta, storyAction, imageUrl,
    )
}
