/*
 * Describes a stat by name, display title, type and units.
 */
package app.model

data class StatsMetaEntity(val name: String, val title: String, val type: StatsType, val units: String) {
}
