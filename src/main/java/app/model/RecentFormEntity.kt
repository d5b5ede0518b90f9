/*
 * Plain value record of one recent-form entry, made of result, summary, score and url strings.
 */
package app.model

data class RecentFormEntity(
    val result: String,
    val summary: String,
    val score: String,
    val url: String
)
