/*
 * Builds a Stat from a StatDto and fills in each side's display text, formatting both sides the
 * same way from the stat's units and display type. A first Stat is built without text only so that
 * formatValue can read its units and type. The returned Stat repeats those fields with the texts
 * added.
 */
package app.mapper

import app.dto.StatDto
import app.dto.StatValueDto
import app.format.ComposeUtils
import app.model.Stat
import app.model.StatDisplayType
import app.model.StatUnits
import app.model.StatValue

class StatsMapper() : Mapper<StatDto?, Stat>() {

    override operator fun invoke(dto: StatDto?): Stat {
        // A missing side becomes 0f, not leader, with empty display text.
        val homeStat = toStatValue(dto?.homeValue)
        val awayStat = toStatValue(dto?.awayValue)
        val title = dto?.title ?: ""
        val type = StatDisplayType.parse(dto?.type)
        // Units are matched by apiName ignoring case, or left null when nothing matches.
        val units = StatUnits.entries.firstOrNull { it.apiName.equals(dto?.units, ignoreCase = true) }
        val maxValue = dto?.maxValue
        val keyStatOrder = dto?.keyStatOrder

        val stat = Stat(homeStat, awayStat, title, type, units, maxValue, keyStatOrder)

        val homeValue = homeStat.value
        val awayValue = awayStat.value

        // Both values whole: numbers are shown without decimals
        val isInteger = homeValue.mod(1f) == 0f && awayValue.mod(1f) == 0f

        // For home 3.0 and away 2.5, isInteger is false, so a Number stat asks formatDecimal for
        // two decimals on both sides.
        val homeText = formatValue(homeValue, stat, isInteger)
        val awayText = formatValue(awayValue, stat, isInteger)

        return Stat(StatValue.withDisplayValue(homeStat, homeText), StatValue.withDisplayValue(awayStat, awayText), title, type, units, maxValue, keyStatOrder)
    }

    companion object {
        fun toStatValue(dto: StatValueDto?) =
            StatValue(dto?.value ?: 0f, dto?.isLeader ?: false, "")

        /**
         * Units are checked before display type, so Seconds and Minutes win. Percentage types
         * append "%" to Float.toString, so 45 shows as "45.0%". Other non-Number types truncate,
         * so 2.7 becomes "2".
         */
        fun formatValue(value: Float, stat: Stat, integers: Boolean) =
            when {
                stat.units == StatUnits.Seconds -> ComposeUtils.formatDecimal(value, 2, false) + "s"
                stat.units == StatUnits.Minutes -> ComposeUtils.formatMinutes(value.toLong())
                stat.type == StatDisplayType.PercentageCombined ||
                        stat.type == StatDisplayType.Percentage ||
                        stat.type == StatDisplayType.PercentageAndFraction ||
                        stat.type == StatDisplayType.Range -> value.toString() + "%"
                stat.type == StatDisplayType.Number ->
                    ComposeUtils.formatDecimal(value, (if (integers) 0 else 2), true)
                else -> value.toInt().toString()
            }
    }
}
