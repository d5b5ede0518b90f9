package stats

import app.stats.display.StatType

object StatGroups {
    /** The columns that every ladder shows (played and points), so never offered as options. */
    val essentialStats: Set<StatType> = setOf(StatType.P, StatType.PTS)
}
