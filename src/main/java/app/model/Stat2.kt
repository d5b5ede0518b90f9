/*
 * Titled stat with a string value, a subtype and a percentage flag.
 */
package app.model

data class Stat2(
    val title: String,
    val value: String,
    val subType: StatSubType,
    val isPercentage: Boolean
)
