package app.dto

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The API's JSON decoded into the DTOs, one test a feed: the hand-written serializers where the code names them
 * (their companions' serializer()), the plugin's for the classes they nest.
 */
class ApiDtoDecodingTest {
    /** The settings of the program's API client (app.network.HttpClientConfigurator). */
    private val json = Json { isLenient = true; ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun anArticleDecodesWithItsAuthorsBodyImagesAndSponsor() {
        val article = json.decodeFromString(ContentResponseCompanion().serializer() as ContentResponseSerializer, """
            {"type":"article","id":7001,"title":"Round 1 team lists","readingTime":4,"unknownKey":"skipped",
             "authors":[{"name":"A. Writer","role":"Reporter"}],
             "body":[{"type":"paragraph","markup":"<p>Teams are in.</p>"},null],
             "images":[{"imageId":5,"width":640,"height":360,"imageUrl":"http://127.0.0.1:8180/images/a.jpg"}],
             "streams":{"hls":"http://127.0.0.1:8180/v/1.m3u8"},
             "sponsor":{"name":"Acme","tier":2},"seasons":[2024,2025]}""")
        assertEquals("Round 1 team lists", article.title)
        assertEquals(7001L, article.id)
        assertEquals("Reporter", article.authors!![0]!!.role)
        assertEquals("<p>Teams are in.</p>", article.body!![0]!!.markup)
        assertNull(article.body!![1])
        assertEquals(640, article.images!![0].width)
        assertEquals("http://127.0.0.1:8180/v/1.m3u8", article.streams!!["hls"])
        assertEquals("Acme", article.sponsor!!.jsonObject["name"]!!.jsonPrimitive.content)
        assertEquals(listOf(2024, 2025), article.seasons)
    }

    @Test
    fun aMatchDecodesWithItsTeamsAndTimeline() {
        val match = json.decodeFromString(MatchDtoSerializer, """
            {"matchId":"20241110110","matchState":"FullTime","venue":"Stadium",
             "homeTeam":{"teamId":500011,"nickName":"Broncos","score":24},
             "awayTeam":{"teamId":500012,"nickName":"Storm","score":18},
             "broadcastChannels":["Nine",null],
             "timeline":[{"title":"Try","type":"Try","gameSeconds":312,"teamId":500011,"homeScore":4,"awayScore":0}]}""")
        assertEquals("FullTime", match.matchState)
        assertEquals(24, match.homeTeam!!.score)
        assertEquals("Storm", match.awayTeam!!.nickName)
        assertEquals(listOf("Nine", null), match.broadcastChannels)
        assertEquals(312L, match.timeline!![0]!!.gameSeconds)
    }

    @Test
    fun theLadderDecodesItsPositionsAndFilters() {
        val ladder = json.decodeFromString(LadderResponseSerializer, """
            {"selectedSeasonId":2024,"finalistTeams":8,"showOdds":false,
             "positions":[{"teamId":500011,"nickName":"Broncos","position":1,"played":3,"wins":3,"points":6,"pointsDifference":40},
                          {"teamId":500012,"nickName":"Storm","position":2,"played":3,"wins":2,"points":4,"pointsDifference":-2}],
             "filterSeasons":[{"name":"2024","value":2024}]}""")
        assertEquals(8, ladder.finalistTeams)
        assertEquals(listOf(1, 2), ladder.positions!!.map { it!!.position })
        assertEquals(-2, ladder.positions!![1]!!.pointsDifference)
        assertEquals(1, ladder.filterSeasons!!.size)
    }

    @Test
    fun matchStatsDecodeHomeAndAwayValues() {
        val stat = json.decodeFromString(StatDtoCompanion().serializer() as StatDtoSerializer, """
            {"title":"Possession","type":"Percentage","units":"%","maxValue":100,
             "homeValue":{"value":54.5,"isLeader":true},"awayValue":{"value":45.5}}""")
        assertEquals("Possession", stat.title)
        assertEquals(54.5f, stat.homeValue!!.value!!, 0f)
        assertEquals(true, stat.homeValue!!.isLeader)
        assertNull(stat.awayValue!!.isLeader)
        val leaders = json.decodeFromString(StatsModelResponseSerializer, """
            {"selectedSeasonId":2024,"leaderboardStats":[{"title":"Attack","groups":[]}]}""")
        assertEquals("Attack", leaders.leaderboardStats!![0]!!.title)
    }

    @Test
    fun aTeamDecodesItsSquadAndForm() {
        val team = json.decodeFromString(TeamDtoSerializer, """
            {"teamId":500011,"name":"Brisbane Broncos","nickName":"Broncos","captainPlayerId":9,
             "players":[{"playerId":9,"firstName":"Ada","lastName":"Lee","number":7,"position":"Halfback"}],
             "coaches":[{"firstName":"Ben","lastName":"Coach","type":"Coach"}],
             "recentForm":[{"result":"W"}],"inPlayers":[{"firstName":"Cal"}]}""")
        assertEquals("Brisbane Broncos", team.name)
        assertEquals(7, team.players!![0]!!.number)
        assertEquals("Coach", team.coaches!![0]!!.type)
        assertEquals(1, team.recentForm!!.size)
        assertEquals("Cal", team.inPlayers!![0]!!.firstName)
    }

    @Test
    fun playersCompareDecodesPositionsTeamsAndTrendingPlayers() {
        val players = json.decodeFromString(PlayersCompareResponseSerializer, """
            {"positions":[{"id":"7","name":"Halfback"}],"teams":[{"teamId":1,"nickName":"Broncos"}],
             "trendingPlayers":[{"playerId":9,"firstName":"Ada","lastName":"Lee"}]}""")
        assertEquals("Halfback", players.positions!![0].name)
        assertEquals("Position(id=7, name=Halfback)", players.positions!![0].toString())
        assertEquals(9L, players.trendingPlayers!![0].playerId)
        assertNull(players.competitions)
    }

    @Test
    fun theTvFeedDecodesItsSectionsOfVideos() {
        val tv = json.decodeFromString(TvFeaturedResponseSerializer, """
            {"content":[{"type":"video","id":801,"title":"Highlights","duration":412}],
             "sections":[{"id":3,"type":"list","name":"Latest","items":[{"type":"video","id":802,"title":"Press"}]}]}""")
        assertEquals(412L, tv.content!![0]!!.duration)
        assertEquals("Latest", tv.sections!![0]!!.name)
        assertEquals("Press", tv.sections!![0]!!.items!![0]!!.title)
        val page = json.decodeFromString(TvCollectionResponseSerializer, """{"hasMore":true,"pageNumber":2,"items":[{"id":803}]}""")
        assertTrue(page.hasMore!!)
        assertEquals(803L, page.items!![0]!!.id)
    }

    @Test
    fun aShowSummaryKeepsItsHeadlineBriefTimesAndPlace() {
        val text = """{"type":"TvShowSummary","id":905,"title":"Friday Night","headline":"Weekly","createTime":"2024-04-01","brief":"Live","endTime":"2024-05-03","loc":"Round 5"}"""
        val show = json.decodeFromString(ContentResponseCompanion().serializer() as ContentResponseSerializer, text)
        assertEquals(listOf("Weekly", "2024-04-01", "Live", "2024-05-03", "Round 5"), listOf(show.headline, show.createTime, show.brief, show.endTime, show.loc))
        assertEquals(text, json.encodeToString(ContentResponseSerializer, show))
    }

    @Test
    fun aProfileDecodesItsDetails() {
        val profile = json.decodeFromString(ProfileDtoSerializer, """
            {"profileId":9,"playerId":9,"firstName":"Ada","lastName":"Lee","position":"Halfback",
             "clubs":["Broncos"],"height":178,"isCaptain":true,"nickname":"Ace"}""")
        assertEquals("Ada", profile.firstName)
        assertEquals(listOf("Broncos"), profile.clubs)
        assertEquals(178, profile.height)
        assertEquals(true, profile.isCaptain)
    }

    @Test
    fun theStartFeedDecodesItsSectionsAndHeadlines() {
        val start = json.decodeFromString(StartResponseCompanion().serializer() as StartResponseSerializer, """
            {"heroContent":[{"type":"article","id":1,"title":"Hero"}],
             "currentMatches":[{"matchId":"m1","matchState":"Upcoming"}],
             "news":[{"id":2,"title":"News"}],
             "featureCarousel":{"items":[{"text":"Tickets","deepLink":{"type":"url","parameters":{"u":"x"}}}]},
             "sections":[{"type":"news","headline":"Top stories","items":[{"type":"article","id":3,"title":"Story","sponsor":"Acme"}]}]}""")
        assertEquals("Hero", start.heroContent!![0]!!.title)
        assertEquals("Upcoming", start.currentMatches!![0]!!.matchState)
        assertEquals("x", start.featureCarousel!!.items!![0]!!.deepLink!!.parameters!!["u"])
        val section = start.sections!![0]!!
        assertEquals("Top stories", section.headline)
        assertEquals("Story", section.items!![0]!!.title)
        assertEquals(3L, section.items!![0]!!.id)
    }

    @Test
    fun newsGroupsAreReadThroughTheJavaSectionInterface() {
        val news = json.decodeFromString(NewsDtoSerializer, """{"title":"Latest news","items":[{"id":4,"title":"A"},null]}""")
        val section: Section = news
        assertEquals("Latest news", section.title)
        assertEquals(2, section.items.size)
        assertEquals("A", (section.items[0] as ContentResponse).title)
    }
}
