package app.mapper

import app.dto.ContentResponse
import app.dto.ScoringDataDto
import app.dto.SectionItemDto
import app.dto.StatLeaderDto
import app.dto.TagsDto
import app.model.Gallery2
import app.model.ViewMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The rules the mapping jobs rest on: URLs, unknown and missing types and ids, absent numbers, provider names. */
class MapperRulesTest {
    private val graph = MapperGraph()
    private val base = graph.apiUrlProvider.baseUrl()

    private inline fun <reified T> decode(json: String, serializer: kotlinx.serialization.KSerializer<T>): T =
        graph.json.decodeFromString(serializer, json)

    @Test
    fun urlsAreResolvedAgainstTheApiBase() {
        assertEquals("", graph.urlResolver.resolveUrl(null))
        assertEquals("https://cdn.example/a.png", graph.urlResolver.resolveUrl("https://cdn.example/a.png"))
        assertEquals("$base/news/1/", graph.urlResolver.resolveUrl("/news/1/"))
        assertEquals("$base/remote.axd?x=1", graph.urlResolver.resolveUrl("/remote.axd?x=1"))
        // neither absolute nor rooted: left as it is
        assertEquals("news/1/", graph.urlResolver.resolveUrl("news/1/"))
    }

    @Test
    fun contentSummariesNeedAKnownTypeAndAnId() {
        val gallery = graph.contentSummaryMapper.toSummary(decode("""{"type": " GALLERY ", "id": 3}""", ContentResponse.serializer()))
        assertEquals(-1, (gallery as Gallery2).count)
        for (json in listOf("""{"type": "podcast", "id": 3}""", """{"id": 3}""", """{"type": "article"}""")) {
            try {
                graph.contentSummaryMapper.toSummary(decode(json, ContentResponse.serializer()))
                fail("$json must fail")
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    @Test
    fun sectionItemsOfUnknownOrMissingTypeAreNullAndMatchesNeedANumericId() {
        assertNull(graph.sectionItemMapper.map(decode("""{"type": "Poll"}""", SectionItemDto.serializer())))
        assertNull(graph.sectionItemMapper.map(decode("""{"matchId": "1"}""", SectionItemDto.serializer())))
        try {
            graph.sectionItemMapper.map(decode("""{"type": "MatchSummary", "matchId": "12a"}""", SectionItemDto.serializer()))
            fail("a non-numeric match id must fail")
        } catch (e: IllegalArgumentException) {
            assertEquals("StartResponse.SectionDto.SectionItemDto missing matchId", e.message)
        }
    }

    @Test
    fun absentScoringNumbersReadMinusOne() {
        assertNull(ConfigMapper().toIntPairList(null))
        val scoring = ConfigMapper().toIntPairList(decode("""{"made": 2}""", ScoringDataDto.serializer()))!!
        assertEquals(-1, scoring.attempts)
        assertEquals(2, scoring.made)
        assertTrue(scoring.summaries.isEmpty())
        assertEquals(-1, ConfigMapper().toGroupedRecord(null).halfTimeScore)
    }

    // TagsDto declares no defaults: every key must be present, null or not.
    private fun tags(competition: String, season: String) = decode(
        """{"teams": null, "players": null, "competition": $competition, "season": $season, "round": null, "match": null, "topics": ["a", null]}""",
        TagsDto.serializer()
    )

    @Test
    fun tagsNeedNumericIds() {
        val tags = graph.tagListMapper.toTagList(tags("""{"id": "111", "name": "Premiership"}""", "null"))
        assertEquals(111L, tags.competition!!.id)
        assertEquals(listOf("a"), tags.topics)
        try {
            graph.tagListMapper.toTagList(tags("null", """{"id": "x"}"""))
            fail("a non-numeric tag id must fail")
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun providersAreReadByValueThenAlias() {
        assertEquals(ViewMode.Kayo, ViewMode.parseKind("kayo"))
        assertEquals(ViewMode.Sky, ViewMode.parseKind("Sky Sport"))
        assertEquals(ViewMode.Unknown, ViewMode.parseKind(null))
        assertEquals(ViewMode.Unknown, ViewMode.parseKind("radio"))
    }

    @Test
    fun aStatLeaderKeepsItsNamesAndLink() {
        val leader = ThemedItemMapper(graph.imageMapper2, graph.urlResolver).mapFrom(
            decode("""{"firstName": "Jahrome", "lastName": "Hughes", "url": "/players/jahrome-hughes/"}""", StatLeaderDto.serializer()))
        assertEquals(listOf("Jahrome", "Hughes", "/players/jahrome-hughes/"), listOf(leader.firstName, leader.lastName, leader.url))
    }
}
