/*
 * Reports the stats picked in match ups through the context map.
 */
package app.analytics.events

import app.model.StatsMetaEntity
import app.analytics.AnalyticsEvent

data class MatchUpsSelectStatsEvent(
    val stats: List<Pair<*, *>>,
): AnalyticsEvent() {
    /**
     * Takes at most the first 25 pairs, and each second value must be a StatsMetaEntity. For
     * example, the pair 1 with a stat named Goals gives selected_stat_1 = Goals, and a later
     * duplicate key overwrites an earlier one.
     */
    override val contextMap: Map<String, String>
        get() = stats.take(25).associate { "selected_stat_${it.first}" to (it.second as StatsMetaEntity).name }

    override fun toString(): String = "MatchUpsSelectStats(stats=$stats)"
}
