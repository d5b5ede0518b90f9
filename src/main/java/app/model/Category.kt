/*
 * Holds a titled group of stats; StatListingEntity collects these under one title.
 */
package app.model

data class Category(
    val title: String,
    val stats: List<Stat>
)
