package app.analytics

import analytics.AnalyticsContext
import analytics.LadderFilterSelected
import analytics.StatsPlayersFilterEvent
import analytics.TrackingTarget
import android.app.Application
import app.analytics.backend.BrazeBackend
import app.analytics.events.Betting
import app.analytics.events.BettingLadder
import app.analytics.events.DrawTeam
import app.analytics.events.EmptyEvent
import app.analytics.events.EventReporter
import app.analytics.events.LoginPromptParams
import app.analytics.events.Tickets
import app.analytics.events.TicketsWebLink
import app.analytics.events.TrackingEvent
import app.analytics.firebase.AnalyticsWrapper
import app.analytics.logging.EventLogger
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Events and screens tracked through the EventReporter reach the Firebase client and the event logger. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventReporterTest {
    private lateinit var reporter: EventReporter
    private val lines = mutableListOf<String>()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        reporter = EventReporter(
            AnalyticsWrapper(FirebaseAnalytics.getInstance(context)),
            object : EventLogger {
                override fun log(kind: String, name: String, params: Map<String, Any?>) {
                    lines += "$kind $name $params"
                }
            },
            BrazeBackend(Braze.getInstance(context))
        )
        ShadowLog.clear()
    }

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun bettingClickReachesFirebaseWithLabelAndLinkParams() {
        reporter.track(BettingLadder("NRL Telstra Premiership"), Betting("http://127.0.0.1:8180/bet"))
        val firebase = logged("FirebaseAnalytics").single()
        assertTrue(firebase, firebase.startsWith("event sportsbet_clickout "))
        assertTrue(firebase, firebase.contains("label=Betting:Ladder:NRL Telstra Premiership"))
        assertTrue(firebase, firebase.contains("click_url=http://127.0.0.1:8180/bet"))
        assertTrue(firebase, firebase.contains("click_type=cta_click"))
        assertEquals("event sportsbet_clickout {}", lines.single())
    }

    @Test
    fun screenIsLoggedAsScreenViewWithPathAndTitle() {
        reporter.track(DrawTeam("Broncos"), EmptyEvent.EMPTY)
        val firebase = logged("FirebaseAnalytics").single()
        assertTrue(firebase, firebase.startsWith("event screen_view "))
        assertTrue(firebase, firebase.contains("screen_name=draw:Broncos"))
        assertTrue(firebase, firebase.contains("path=/draw/Broncos"))
        assertTrue(firebase, firebase.contains("title=Draw"))
        assertEquals("screen draw:Broncos {}", lines.single())
    }

    @Test
    fun eventWhoseMaskNullsItsNameIsDropped() {
        val unnamed = object : TrackingEvent("ignored", "label", null, 1) {}
        assertNull(unnamed.eventName)
        reporter.track(unnamed, EmptyEvent.EMPTY)
        assertTrue(logged("FirebaseAnalytics").isEmpty())
        assertTrue(lines.isEmpty())
    }

    @Test
    fun paramsBundleKeepsNullValuesOfTheirKeys() {
        val bundle = LoginPromptParams(true, null, 2024L).toBundle()
        assertEquals("Log In", bundle.getString("click_text"))
        assertTrue(bundle.containsKey("competition"))
        assertNull(bundle.getString("competition"))
        assertEquals(2024L, bundle.getLong("season"))
    }
    @Test
    fun ladderFilterTapIsSentAsClickWithItsLabelAndScreen() {
        reporter.trackClick(LadderFilterSelected("Round 5"), AnalyticsContext.Ladder)
        val firebase = logged("FirebaseAnalytics").single()
        assertTrue(firebase, firebase.startsWith("event click "))
        assertTrue(firebase, firebase.contains("label=Ladder:Filter:Round 5"))
        assertTrue(firebase, firebase.contains("component_name=Ladder"))
        assertEquals("event click {component_name=Ladder, label=Ladder:Filter:Round 5}", lines.single())
    }

    @Test
    fun ticketsClickoutCarriesMatchLabelAndLink() {
        reporter.trackClickout(
            TicketsWebLink(context = "Match Centre", competitionName = "NRL", roundName = "Round 3", homeTeam = "Broncos", awayTeam = "Storm"),
            Tickets("http://127.0.0.1:8180/tickets"),
        )
        val firebase = logged("FirebaseAnalytics").single()
        assertTrue(firebase, firebase.startsWith("event link_clickout "))
        assertTrue(firebase, firebase.contains("label=Tickets:Match Centre:NRL:Round 3:Broncos vs Storm"))
        assertTrue(firebase, firebase.contains("click_text=Buy Tickets"))
        assertTrue(firebase, firebase.contains("click_url=http://127.0.0.1:8180/tickets"))
        assertEquals("event link_clickout {user.tickets=1}", lines.single())
    }

    @Test
    fun statsFilterChoiceGoesOutWithoutParams() {
        reporter.track(StatsPlayersFilterEvent(111L, 2024L, "Attack", "Tries"), TrackingTarget.DEFAULT)
        val firebase = logged("FirebaseAnalytics").single()
        assertTrue(firebase, firebase.startsWith("event filter_click "))
        assertTrue(firebase, firebase.contains("label=Stats:Players:111 2024:Attack:Tries"))
        assertEquals("event filter_click {}", lines.single())
    }
}
