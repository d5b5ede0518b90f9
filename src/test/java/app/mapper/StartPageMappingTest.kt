package app.mapper

import app.dto.StartResponse
import app.model.Article2
import app.model.Gallery2
import app.model.ContentSection
import app.model.Promo
import app.model.SectionLayout
import app.model.Summary2
import app.model.Video2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start page: the API's start JSON decoded into StartResponse and mapped as StartRepository's mapper maps it. */
class StartPageMappingTest {
    private val graph = MapperGraph()

    private val startJson = """
        {
          "heroContent": [
            {"type": "Article", "id": 11, "name": "Season opener", "topic": "News", "summary": "Round one.",
             "published": "2024-03-01T19:00:00Z", "publishedRelative": "2h", "url": "/news/11/", "imageUrl": "/img/11.jpg",
             "readingTime": 4, "futureField": true}
          ],
          "currentMatches": [
            {"matchId": "20241110110", "roundTitle": "Round 1", "matchState": "FullTime", "matchMode": "post",
             "venue": "Stadium", "venueCity": "City", "url": "/draw/match/", "startTime": "2024-03-02T19:00:00Z",
             "gameSeconds": 4800, "competitionId": 111,
             "homeTeam": {"teamId": 500, "name": "Home", "nickName": "Hosts", "score": 24,
                          "theme": {"key": "home", "logos": {"urls": {"badge.png": "/logos/home.png"}}}},
             "awayTeam": {"teamId": 501, "name": "Away", "nickName": "Visitors", "score": 12}}
          ],
          "news": [
            {"type": "article", "id": 12, "name": "Team list"},
            {"type": "Video", "id": 16, "name": "Press conference"}
          ],
          "videos": [
            {"type": "Video", "id": 13, "name": "Highlights", "url": "https://media.example/v/13"}
          ],
          "sections": [
            {"type": "Section", "id": 7, "name": "Latest", "summary": "The latest", "layout": "no-such-layout",
             "more": {"text": "More", "url": "/news/"},
             "items": [
               {"type": "Article", "id": 14, "name": "Preview"},
               {"type": "Poll", "id": 15}
             ]},
            {"type": "PromoPanel", "headline": "Get tickets", "imageUrl": "/promo.jpg", "logoUrl": "https://cdn.example/logo.png"}
          ]
        }
    """.trimIndent()

    @Test
    fun startResponseMapsToTheStartPage() {
        val dto = graph.json.decodeFromString(StartResponse.serializer(), startJson)
        val page = graph.pagePayloadMapper.map(dto)

        val hero = page.heroContent.single() as Article2
        assertEquals(11L, hero.id)
        assertEquals("Season opener", hero.name)
        // relative paths get the API's base URL in front
        assertEquals(graph.apiUrlProvider.baseUrl() + "/news/11/", hero.url)

        val match = page.currentMatches.single()
        assertEquals(20241110110L, match.id)
        assertEquals("Hosts", (match.homeTeam as app.model.Score).nickName)
        assertEquals(24, match.homeTeam!!.score)
        assertEquals(mapOf("badge.png" to graph.apiUrlProvider.baseUrl() + "/logos/home.png"), match.homeTeam!!.logos)
        // the feed's primary side is the away team
        assertEquals(501L, match.getPrimary()!!.getId())

        // news keeps the articles only
        assertEquals(listOf(12L), page.news.map { (it as Article2).id })
        assertEquals(listOf(13L), page.videos.map { it.id })
        assertEquals("https://media.example/v/13", page.videos.single().url)

        val section = page.sections[0] as ContentSection
        assertEquals(SectionLayout.Unknown, section.layout)
        // an item type the section mapper does not know is dropped
        assertEquals(1, section.items.size)
        assertTrue(section.items.single() is Article2)
        val promo = page.sections[1] as Promo
        assertEquals(graph.apiUrlProvider.baseUrl() + "/promo.jpg", promo.imageUrl)
        assertEquals("https://cdn.example/logo.png", promo.logoUrl)
    }

    @Test
    fun aSectionKeepsItsGalleriesAndAPromoKeepsItsPlainHttpAddresses() {
        val dto = graph.json.decodeFromString(StartResponse.serializer(), """
            {"sections": [
              {"type": "Section", "id": 8, "name": "Photos", "items": [{"type": "Gallery", "id": 21, "name": "Round 1 in pictures"}]},
              {"type": "PromoPanel", "headline": "Shop", "imageUrl": "http://cdn.example/shop.jpg", "logoUrl": "http://cdn.example/logo.png"}
            ]}
        """.trimIndent())
        val page = graph.pagePayloadMapper.map(dto)

        assertEquals(listOf(21L), (page.sections[0] as ContentSection).items.map { (it as Gallery2).id })
        val promo = page.sections[1] as Promo
        assertEquals("http://cdn.example/shop.jpg", promo.imageUrl)
        assertEquals("http://cdn.example/logo.png", promo.logoUrl)
    }
}
