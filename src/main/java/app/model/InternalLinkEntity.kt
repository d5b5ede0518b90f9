/*
 * Reads a link path into its last segment and named query values.
 */
package app.model

data class InternalLinkEntity(val name: String, val path: String, val type: String) {
    /**
     * A trailing slash leaves the slug empty.
     */
    val slug: String = path.split("/").last()
    // Query parameter values taken from the path; empty when a parameter is missing
    val competitionId: String = path.substringAfter("competitionId=", "").split("&").firstOrNull().orEmpty()
    /**
     * Path "x?seasonId=5&roundId=7" gives seasonId "5" and roundId "7".
     */
    val seasonId: String = path.substringAfter("seasonId=", "").split("&").firstOrNull().orEmpty()
    val roundId: String = path.substringAfter("roundId=", "").split("&").firstOrNull().orEmpty()
    val teamId: String = path.substringAfter("teamId=", "").split("&").firstOrNull().orEmpty()
    val subType: String = path.substringAfter("subType=", "").split("&").firstOrNull().orEmpty()
}
