/*
 * Fetches data from a remote HTTP API and loads plugin implementations, keeping its collaborators
 * in three untyped slots whose meaning depends on which constructor built the instance. Each
 * suspend request method follows the same path: take the client from the ApiConfig in third, start
 * a request at the ApiUrlProvider's base URL in first, set the endpoint path, add any non-null
 * query parameters, let the EnvironmentRouter in second route it, apply the refresh flag through
 * RequestCaching, then execute and decode the body into the return type. loadServiceImplementation
 * instead reads the slots as a PluginToggle and an alias string. Each group of methods works only
 * on an instance built by the matching constructor.
 */
package service

import app.auth.LeaderboardUrlBuilder as CompetitionSeasonPath
import app.auth.EnvironmentRouter
import app.auth.MainMenuUrlBuilder as FixedPath
import app.auth.IdPathUrlBuilder as IdPath
import app.auth.TopicUrlBuilder as SegmentPath
import app.auth.PlayerStatsUrlBuilder as StatsPath
import caching.RequestCaching
import kotlin.reflect.KClassifier
import http.Requests
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import ladder.LadderPath
import live.LiveLadderPath
import app.network.ApiConfig
import app.network.ApiUrlProvider
import pluginloading.DefaultPluginClasses
import pluginloading.PluginClassFinder
import pluginloading.PluginToggle
import app.dto.ConfigResponse
import app.dto.ContentResponse
import app.dto.GameDayResponse
import app.dto.LadderResponse
import app.dto.LiveLadderResponse
import app.dto.MatchDetailsResponse
import app.dto.NewsResponse
import app.dto.PlayerStatDto
import app.dto.PlayersCompareResponse
import app.dto.PollResponse
import app.dto.ProfileDto
import app.dto.SeasonResponse
import app.dto.StartResponse
import app.dto.StatsDetailModelDto
import app.dto.StatsModelResponse
import app.dto.TvCollectionResponse
import app.dto.TvFeaturedResponse
import app.dto.TvMatchesResponse
import kotlinx.datetime.LocalDateTime
import java.io.IOException
import java.lang.reflect.Method
import java.net.URL
import java.util.Enumeration
import java.util.LinkedList

/**
 * State has no fixed type here: every method casts the slots on each call, so building with the
 * wrong constructor shows up only as a failed cast at call time, not at construction.
 */
class DataService {
    // The three slots hold different values depending on the constructor used.
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Fills the slots loadServiceImplementation reads; the plugins argument lands in third, but
     * the alias lookup goes through the static DefaultPluginClasses.DEFAULTS, not this slot.
     */
    constructor(pluginSwitch: PluginToggle?, alias: String?, plugins: DefaultPluginClasses?) {
        first = pluginSwitch
        second = alias
        third = plugins
    }

    /**
     * Stores an argument range, parameter lists and a Method; none of this class's methods read
     * the slots as these types, so on such an instance every request method and
     * loadServiceImplementation throws.
     */
    constructor(argumentRange: IntRange, parameterLists: Array<List<*>?>?, method: Method?) {
        first = argumentRange
        second = parameterLists
        third = method
    }

    /**
     * Stores a classifier, its argument list and an optional enclosing DataService, so instances
     * can form a chain through third; this class's own methods do not read these types.
     */
    constructor(classifierDescriptor: KClassifier, arguments: List<*>, outer: DataService?) {
        first = classifierDescriptor
        second = arguments
        third = outer
    }

    /** Sets up the slots for the request methods: base URLs, environment routing and the HTTP client. */
    constructor(urls: ApiUrlProvider, router: EnvironmentRouter, config: ApiConfig) {
        first = urls
        second = router
        third = config
    }

    /**
     * Leaves all three slots null, so every method's first cast fails until the public fields are
     * assigned directly.
     */
    constructor()

    /**
     * Runs the shared sequence with only a path segment; applyRefresh is called after routing, so
     * it works on the builder as routing left it.
     */
    suspend fun getConfig(segment: String, refresh: Boolean): ConfigResponse {
        // Throws if this instance was not built with the ApiUrlProvider, EnvironmentRouter and
        // ApiConfig constructor, because third then holds another type or null; the same holds for
        // the casts of first and second.
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(SegmentPath(segment, 0))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        // Requests.statement receives the builder twice plus the client; execute sends the request
        // and body decodes the response into ConfigResponse, throwing if the payload cannot be
        // decoded into that type.
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<ConfigResponse>()
    }

    suspend fun getContent(id: Long, refresh: Boolean): ContentResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        // getContent, getSeason, getGameDay, getMatchDetails, getPlayersCompare, getTvCollection,
        // getContentList, searchProfiles and votePoll all build their path with IdPath; only the
        // second argument differs between them.
        builder.url(IdPath(id, 0))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<ContentResponse>()
    }

    suspend fun getSeason(id: Long, refresh: Boolean): SeasonResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(IdPath(id, 1))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<SeasonResponse>()
    }

    suspend fun getGameDay(id: Long, refresh: Boolean): GameDayResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(IdPath(id, 2))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<GameDayResponse>()
    }

    /**
     * All three ids may be null and are passed to LadderPath as given, nulls included; this method
     * adds no query parameters of its own.
     */
    suspend fun getLadder(seasonId: Long?, roundId: Long?, competitionId: Long?, refresh: Boolean): LadderResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(LadderPath(seasonId, 4, roundId, competitionId))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<LadderResponse>()
    }

    suspend fun getLiveLadder(
        seasonId: Long?,
        roundId: Long?,
        competitionId: Long?,
        live: Boolean,
        refresh: Boolean
    ): LiveLadderResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        // Unlike the other path builders, LiveLadderPath also receives the request builder itself
        // and the live flag.
        builder.url(LiveLadderPath(seasonId, roundId, competitionId, builder, live))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<LiveLadderResponse>()
    }

    suspend fun getMatchDetails(id: Long, refresh: Boolean): MatchDetailsResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(IdPath(id, 3))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<MatchDetailsResponse>()
    }

    /**
     * Optional paging values become query parameters only when non-null; for example before =
     * null, page = 2, count = 20 sends page=2 and count=20 and no before parameter.
     */
    suspend fun getNewsFiltered(
        segment: String,
        before: String?,
        page: Int?,
        count: Int?,
        refresh: Boolean
    ): NewsResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(SegmentPath(segment, 1))
        if (before != null) {
            builder.parameter("before", before)
        }
        if (page != null) {
            builder.parameter("page", page)
        }
        if (count != null) {
            builder.parameter("count", count)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<NewsResponse>()
    }

    /**
     * Takes the same paging parameters as getNewsFiltered but uses the fixed latestNews path, so
     * no segment is needed.
     */
    suspend fun getNews(before: String?, page: Int?, count: Int?, refresh: Boolean): NewsResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(FixedPath.latestNews)
        if (before != null) {
            builder.parameter("before", before)
        }
        if (page != null) {
            builder.parameter("page", page)
        }
        if (count != null) {
            builder.parameter("count", count)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<NewsResponse>()
    }

    suspend fun getNewsForTeams(teamIds: List<Long>, count: Int?, refresh: Boolean): NewsResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(FixedPath.newsTeams)
        // Each team id is sent as a repeated query parameter.
        for (teamId in teamIds) {
            // For teamIds [3, 7] the query gets teamIds=3 and teamIds=7; an empty list adds no
            // teamIds parameter at all.
            builder.parameter("teamIds", teamId)
        }
        if (count != null) {
            builder.parameter("count", count)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<NewsResponse>()
    }

    /**
     * Matches getNewsFiltered except for the second SegmentPath argument, so both take the same
     * segment string and paging values.
     */
    suspend fun getNewsByTag(
        segment: String,
        before: String?,
        page: Int?,
        count: Int?,
        refresh: Boolean
    ): NewsResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(SegmentPath(segment, 2))
        if (before != null) {
            builder.parameter("before", before)
        }
        if (page != null) {
            builder.parameter("page", page)
        }
        if (count != null) {
            builder.parameter("count", count)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<NewsResponse>()
    }

    suspend fun getStart(refresh: Boolean): StartResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        (second as EnvironmentRouter).route(builder)
        // Here the path is set after routing, the reverse of every other request method, so any
        // change to what route or url does to the builder has to hold for both orders.
        builder.url(FixedPath.start)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<StartResponse>()
    }

    /**
     * The three ids go into StatsPath while the optional type goes as a query parameter; the
     * response is decoded straight into a list, so an empty array response yields an empty list.
     */
    suspend fun getPlayerStats(
        competitionId: Long,
        playerId: Long,
        opponentId: Long,
        type: Long?,
        refresh: Boolean
    ): List<PlayerStatDto> {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(StatsPath(competitionId, playerId, opponentId, 0))
        if (type != null) {
            builder.parameter("type", type)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<List<PlayerStatDto>>()
    }

    /**
     * getStatsDetail and getStatsDetailByRound differ only in the last StatsPath argument, and
     * both decode into StatsDetailModelDto.
     */
    suspend fun getStatsDetail(
        competitionId: Long,
        playerId: Long,
        opponentId: Long,
        refresh: Boolean
    ): StatsDetailModelDto {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(StatsPath(competitionId, playerId, opponentId, 1))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<StatsDetailModelDto>()
    }

    /**
     * getStatsModel and getStatsModelSummary differ only in the last LeaderboardUrlBuilder
     * argument; both ids may be null and are passed through unchanged.
     */
    suspend fun getStatsModel(competitionId: Long?, seasonId: Long?, refresh: Boolean): StatsModelResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(CompetitionSeasonPath(competitionId, seasonId, 0))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<StatsModelResponse>()
    }

    suspend fun getPlayersCompare(id: Long, refresh: Boolean): PlayersCompareResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(IdPath(id, 4))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<PlayersCompareResponse>()
    }

    suspend fun getStatsDetailByRound(
        competitionId: Long,
        playerId: Long,
        opponentId: Long,
        refresh: Boolean
    ): StatsDetailModelDto {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(StatsPath(competitionId, playerId, opponentId, 2))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<StatsDetailModelDto>()
    }

    suspend fun getStatsModelSummary(competitionId: Long?, seasonId: Long?, refresh: Boolean): StatsModelResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(CompetitionSeasonPath(competitionId, seasonId, 1))
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<StatsModelResponse>()
    }

    /**
     * count is the only optional value here; without it the method adds no query parameter.
     */
    suspend fun getTvFeatured(count: Int?, refresh: Boolean): TvFeaturedResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(FixedPath.tv)
        if (count != null) {
            builder.parameter("count", count)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<TvFeaturedResponse>()
    }

    /**
     * page, count and start are each added only when non-null, so a call with all three null
     * requests just the IdPath for id.
     */
    suspend fun getTvCollection(
        id: Long,
        page: Int?,
        count: Int?,
        start: LocalDateTime?,
        refresh: Boolean
    ): TvCollectionResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(IdPath(id, 5))
        if (page != null) {
            builder.parameter("page", page)
        }
        if (count != null) {
            builder.parameter("count", count)
        }
        if (start != null) {
            // Sent as the LocalDateTime's toString form, so the server must accept that format.
            builder.parameter("start", start.toString())
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<TvCollectionResponse>()
    }

    suspend fun getTvMatches(
        competitionId: Long?,
        subType: String?,
        count: Int?,
        refresh: Boolean
    ): TvMatchesResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(FixedPath.tvMatches)
        if (competitionId != null) {
            builder.parameter("competitionId", competitionId)
        }
        if (subType != null) {
            builder.parameter("subType", subType)
        }
        if (count != null) {
            builder.parameter("count", count)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<TvMatchesResponse>()
    }

    /**
     * Adds every non-null filter as a query parameter, count before page; for competitionId = 5,
     * teamId = 9 and the rest null, only competitionId=5 and teamId=9 are sent.
     */
    suspend fun getTvCollectionFiltered(
        competitionId: Long?,
        seasonId: Long?,
        roundId: Long?,
        teamId: Long?,
        subType: String?,
        page: Int?,
        count: Int?,
        start: LocalDateTime?,
        refresh: Boolean
    ): TvCollectionResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(FixedPath.tvMatchesVideos)
        if (competitionId != null) {
            builder.parameter("competitionId", competitionId)
        }
        if (seasonId != null) {
            builder.parameter("seasonId", seasonId)
        }
        if (roundId != null) {
            builder.parameter("roundId", roundId)
        }
        if (teamId != null) {
            builder.parameter("teamId", teamId)
        }
        if (subType != null) {
            builder.parameter("subType", subType)
        }
        if (count != null) {
            builder.parameter("count", count)
        }
        if (page != null) {
            builder.parameter("page", page)
        }
        if (start != null) {
            // start is sent in its LocalDateTime toString form, the same way getTvCollection sends
            // it.
            builder.parameter("start", start.toString())
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<TvCollectionResponse>()
    }

    /**
     * Returns the same ContentResponse type as getContent but from a different IdPath argument and
     * with an optional count.
     */
    suspend fun getContentList(id: Long, count: Int?, refresh: Boolean): ContentResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(IdPath(id, 6))
        if (count != null) {
            builder.parameter("count", count)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<ContentResponse>()
    }

    /**
     * Lists classpath resources named mockito-extensions/ followed by the service's binary name,
     * lets PluginClassFinder choose a class name, instantiates it with its no-argument constructor
     * and casts it to service. Returns null when the finder chooses nothing. Needs the
     * PluginToggle and alias constructor, since first and second are cast to those types.
     */
    fun <T> loadServiceImplementation(service: Class<T>): T? {
        // Falls back to the system class loader when the current thread has no context loader.
        val loader = Thread.currentThread().contextClassLoader ?: ClassLoader.getSystemClassLoader()
        val resources: Enumeration<URL>
        try {
            resources = loader.getResources("mockito-extensions/" + service.name)
        } catch (e: IOException) {
            // An IOException while listing resources becomes IllegalStateException, so callers see
            // one exception type for failures in both stages.
            throw IllegalStateException("Failed to load $service", e)
        }
        try {
            val finder = PluginClassFinder(first as PluginToggle)
            // Drains the enumeration into a list, keeping the order the loader returned, because
            // the finder takes a list of URLs.
            val urls = LinkedList<URL>()
            while (resources.hasMoreElements()) {
                urls.add(resources.nextElement())
            }
            // A null result means no class was chosen, and the method then returns null instead of
            // throwing.
            var className = finder.findPluginClass(urls)
            if (className != null) {
                // An alias entry resolves to the default plugin class.
                if (className == second as String) {
                    className = DefaultPluginClasses.DEFAULTS[second as String]
                }
                // The !! throws if the alias has no entry in DEFAULTS; that, a class that cannot
                // be loaded, a failing constructor or an instance of the wrong type for cast are
                // all caught below and rethrown as IllegalStateException.
                return service.cast(loader.loadClass(className!!).newInstance())
            }
            return null
        } catch (e: Exception) {
            throw IllegalStateException("Failed to load $service implementation declared in $resources", e)
        }
    }

    /**
     * Non-null searchTerm, teamId and position are sent as filters; with all three null only the
     * IdPath for id is requested, and the response is decoded into a list of ProfileDto.
     */
    suspend fun searchProfiles(
        id: Long,
        searchTerm: String?,
        teamId: Long?,
        position: String?,
        refresh: Boolean
    ): List<ProfileDto> {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(IdPath(id, 7))
        if (searchTerm != null) {
            builder.parameter("searchTerm", searchTerm)
        }
        if (teamId != null) {
            builder.parameter("teamId", teamId)
        }
        if (position != null) {
            builder.parameter("position", position)
        }
        (second as EnvironmentRouter).route(builder)
        RequestCaching.applyRefresh(builder, refresh)
        return Requests.statement(builder, HttpMethod.Get, builder, client).execute().body<List<ProfileDto>>()
    }

    /**
     * The only POST request here: answerId is always sent as a query parameter, and
     * RequestCaching.applyRefresh is never called, so there is no refresh flag.
     */
    suspend fun votePoll(id: Long, answerId: String): PollResponse {
        val client = (third as ApiConfig).client
        val builder = Requests.newRequest((first as ApiUrlProvider).apiUrl())
        builder.url(IdPath(id, 8))
        builder.parameter("answerId", answerId)
        (second as EnvironmentRouter).route(builder)
        return Requests.statement(builder, HttpMethod.Post, builder, client).execute().body<PollResponse>()
    }
}
