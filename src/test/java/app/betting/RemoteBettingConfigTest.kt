package app.betting

import android.graphics.Color
import app.betting.RemoteBettingConfig.Companion.toMap
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.app.Application
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Betting links and team colours, read from the remote configuration's JSON strings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteBettingConfigTest {
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var config: FilterInput

    @Before
    fun setUp() {
        remoteConfig = FirebaseRemoteConfig()
        remoteConfig.setDefaultsAsync(
            mapOf(
                "betting_url" to """{"ladder":"https://bet.example/ladder","ladder_women":"https://bet.example/ladder-w",
                    |"draw":42,"article":{"nested":"x"}}""".trimMargin(),
                "team_colors_light" to """{"500011":"#112233","defaultA":"#AA0000","defaultB":"#0000BB"}""",
                "team_colors_dark" to """{"500011":"not a colour"}""",
            )
        )
        config = RemoteBettingConfig(remoteConfig)
    }

    @Test
    fun bettingUrlPerScreenAndCompetition() {
        assertEquals("https://bet.example/ladder", config.getBettingUrl(ScreenSlot.LADDER, true))
        assertEquals("https://bet.example/ladder-w", config.getBettingUrl(ScreenSlot.LADDER, false))
        // No entry, a number and an object all give the site's own address.
        assertEquals("https://www.sportsbet.com.au/", config.getBettingUrl(ScreenSlot.MATCH_CENTRE, true))
        assertEquals("https://www.sportsbet.com.au/", config.getBettingUrl(ScreenSlot.DRAW, true))
        assertEquals("https://www.sportsbet.com.au/", config.getBettingUrl(ScreenSlot.ARTICLE, true))
    }

    @Test
    fun teamColourFallsBackToSideDefaultsThenGreys() {
        assertEquals(Color.parseColor("#112233"), config.getTeamColor(500011L, false, true))
        assertEquals(Color.parseColor("#AA0000"), config.getTeamColor(999L, false, true))
        assertEquals(Color.parseColor("#0000BB"), config.getTeamColor(null, false, false))

        val bare = RemoteBettingConfig(FirebaseRemoteConfig().apply {
            setDefaultsAsync(mapOf("team_colors_light" to "{}", "team_colors_dark" to "{}"))
        })
        assertEquals(Color.parseColor("#E6E6E6"), bare.getTeamColor(1L, true, true))
        assertEquals(Color.parseColor("#7F7F7F"), bare.getTeamColor(1L, true, false))
        assertEquals(Color.parseColor("#7F7F7F"), bare.getTeamColor(1L, false, true))
        assertEquals(Color.parseColor("#1A1A1A"), bare.getTeamColor(1L, false, false))
    }

    @Test(expected = IllegalArgumentException::class)
    fun configuredColourThatIsNoColourThrows() {
        config.getTeamColor(500011L, true, true)
    }

    @Test
    fun missingConfigStringGivesTheSiteAddress() {
        assertEquals("https://www.sportsbet.com.au/",
            RemoteBettingConfig(FirebaseRemoteConfig()).getBettingUrl(ScreenSlot.LADDER, true))
    }

    @Test
    fun jsonToMapConvertsNestedValuesAndNull() {
        val map = JSONObject("""{"a":{"b":1},"list":["x",2],"gone":null}""").toMap()
        assertEquals(mapOf("b" to 1), map["a"])
        assertEquals(listOf("x", 2), map["list"])
        assertTrue(map.containsKey("gone"))
        assertNull(map["gone"])
    }
}
