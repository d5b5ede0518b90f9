package ladder

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

/**
 * The ladder path: "ladder", then the competition, season and round ids that are given, as query
 * parameters. variant is the slot the data service passes (4 = the ladder).
 */
class LadderPath(
    val seasonId: Long?,
    val variant: Int,
    val roundId: Long?,
    val competitionId: Long?,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.appendPathSegments("ladder")
        if (competitionId != null) url.parameters.append("competition", competitionId.toString())
        if (seasonId != null) url.parameters.append("season", seasonId.toString())
        if (roundId != null) url.parameters.append("round", roundId.toString())
    }
}
