/*
 * Named position with optional home and away profiles; either may be null.
 */
package app.model

data class Position(val name: String, val homeProfile: Summary?, val awayProfile: Summary?)
