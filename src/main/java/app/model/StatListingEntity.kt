/*
 * Titled listing of stats split into Category groups, each with its own stats.
 */
package app.model

data class StatListingEntity(
    val title: String,
    val categories: List<Category>
)
