package live

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

/**
 * The live ladder path: "ladder/live" when live is set, else "ladder", with the competition,
 * season and round ids that are given as query parameters of the request.
 */
class LiveLadderPath(
    val seasonId: Long?,
    val roundId: Long?,
    val competitionId: Long?,
    val builder: HttpRequestBuilder,
    val live: Boolean,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.appendPathSegments("ladder")
        if (live) url.appendPathSegments("live")
        if (competitionId != null) builder.url.parameters.append("competition", competitionId.toString())
        if (seasonId != null) builder.url.parameters.append("season", seasonId.toString())
        if (roundId != null) builder.url.parameters.append("round", roundId.toString())
    }
}
