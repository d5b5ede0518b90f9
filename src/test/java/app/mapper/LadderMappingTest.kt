package app.mapper

import app.dto.LadderResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The ladder: the API's ladder JSON decoded into LadderResponse and mapped as LadderRepository's mapper maps it. */
class LadderMappingTest {
    private val graph = MapperGraph()

    private fun ladder(json: String) = graph.ladderMapper.map(graph.json.decodeFromString(LadderResponse.serializer(), json))

    @Test
    fun ladderResponseMapsToTheLadder() {
        val ladder = ladder(
            """
            {"selectedCompetitionId": 111, "selectedSeasonId": 2024, "roundId": 5, "selectedRoundId": 4,
             "finalistTeams": 8, "showOdds": true, "showBonusPoints": true,
             "positions": [
               {"teamId": 500, "name": "Home", "nickName": "Hosts", "played": 4, "wins": 3, "points": 6, "position": 1,
                "nextFixture": {"isBye": false, "matchId": "20241110501", "teamId": 501, "teamNickName": "Visitors"}},
               null,
               {"teamId": 502, "nickName": "Third", "nextFixture": {"isBye": true}}
             ]}
            """
        )
        assertEquals(111L, ladder.competitionId)
        assertEquals(2024L, ladder.seasonId)
        // the plain round id wins over the selected one
        assertEquals(5L, ladder.roundId)
        assertEquals(8, ladder.finalistTeams)
        assertTrue(ladder.showOdds)
        assertTrue(ladder.showBonusPoints)
        // the null entry is dropped
        assertEquals(listOf(500L, 502L), ladder.positions.map { it.id })
        val first = ladder.positions[0]
        assertEquals(6, first.points)
        assertEquals(20241110501L, first.nextFixture.matchId)
        assertEquals("Visitors", first.nextFixture.opponent!!.nickName)
        // numbers the feed leaves out read -1, flags false
        val third = ladder.positions[1]
        assertEquals(-1, third.points)
        assertTrue(third.nextFixture.isBye)
        assertNull(third.nextFixture.opponent)
        assertFalse(third.isPlayingLiveMatch)
    }

    @Test
    fun aTeamWithoutIdFailsTheLadder() {
        try {
            ladder("""{"selectedCompetitionId": 1, "seasonId": 2, "roundId": 3, "positions": [{"name": "No id"}]}""")
            fail("a team without teamId must fail the ladder")
        } catch (e: IllegalArgumentException) {
            assertEquals("TeamDto missing teamId", e.message)
        }
    }

    @Test
    fun aLadderWithoutCompetitionFails() {
        try {
            ladder("""{"seasonId": 2, "roundId": 3}""")
            fail("a ladder without competition must fail")
        } catch (e: IllegalArgumentException) {
            assertEquals("LadderResponse missing selectedCompetitionId", e.message)
        }
    }
}
