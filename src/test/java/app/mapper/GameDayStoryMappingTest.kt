package app.mapper

import app.dto.GameDayStoryDto
import app.dto.MatchDto
import app.model.Login
import app.model.MatchTicketing
import app.model.MatchTipping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

/** Game day stories: each story JSON mapped with its match as GameDayMapper hands it over. */
class GameDayStoryMappingTest {
    private val graph = MapperGraph()

    private val match = graph.matchMapper2.toMatch(
        graph.json.decodeFromString(
            MatchDto.serializer(),
            """{"matchId": "77", "homeTeam": {"teamId": 500, "nickName": "Hosts"}, "awayTeam": {"teamId": 501, "nickName": "Visitors"}}"""
        )
    )

    private fun story(json: String) =
        graph.gameDayStoryMapper.toStoryEntity(graph.json.decodeFromString(GameDayStoryDto.serializer(), json), match)

    @Test
    fun tippingStoryBacksTheTippedTeam() {
        val story = story(
            """
            {"type": "MatchTipping", "duration": 8,
             "callToAction": {"text": "All tips", "url": "/tips/"},
             "tips": [
               {"author": {"name": "Expert", "imageUrl": "/a.png"}, "teamId": 501, "winByScore": 6},
               {"author": {"name": "Other"}, "teamId": 999}
             ]}
            """
        ) as MatchTipping
        assertEquals(8L, story.duration)
        // a blank caption gets the story's title
        assertEquals("Our Expert Tipsters", story.caption)
        assertEquals("All tips", story.getHeader()!!.text)
        assertEquals(listOf("Visitors", "Hosts"), story.tips.map { it.team.nickName })
        assertEquals(listOf(6, -1), story.tips.map { it.winByScore })
        assertEquals("Expert", story.tips[0].author.name)
    }

    @Test
    fun storiesDefaultTheirDurationAndKeepTheirOwnCaptions() {
        val ticketing = story("""{"type": "MatchTicketing", "caption": "  "}""") as MatchTicketing
        assertEquals(10L, ticketing.duration)
        assertEquals("That's a wrap", ticketing.caption)
        assertEquals("", ticketing.ticketsUrl)
        assertNull(ticketing.getBody())
        // Login keeps an empty caption
        val login = story("""{"type": "Login"}""") as Login
        assertEquals("", login.caption)
    }

    @Test
    fun anUnknownStoryTypeFails() {
        try {
            story("""{"type": "Poll"}""")
            fail("an unknown story type must fail")
        } catch (e: IllegalArgumentException) {
            assertEquals("Unknown GameDayStoryEntityMapper", e.message)
        }
    }
}
