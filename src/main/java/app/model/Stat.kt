/*
 * Describes one head-to-head statistic: a StatValue per team, a title, a display type, optional
 * units, an optional maximum and an optional key-stat position. It is compared and hashed over all
 * seven fields.
 */
package app.model

public class Stat(
    val homeTeam: StatValue,
    val awayTeam: StatValue,
    val title: String,
    val type: StatDisplayType,
    val units: StatUnits?,
    val maxValue: Float?,
    val keyStatOrder: Int?
) {
    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is Stat -> return false
        }
        val other1: Stat = other0 as Stat
        when {
            // homeTeam and awayTeam compare through StatValue.equals, so their float values match
            // by compareTo.
            this.homeTeam != other1.homeTeam -> return false
        }
        when {
            this.awayTeam != other1.awayTeam -> return false
        }
        when {
            this.title != other1.title -> return false
        }
        when {
            this.type != other1.type -> return false
        }
        when {
            this.units != other1.units -> return false
        }
        when {
            this.maxValue != other1.maxValue -> return false
        }
        when {
            this.keyStatOrder != other1.keyStatOrder -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // units, maxValue and keyStatOrder may be null. Kotlin's nullable hashCode turns each null
        // into 0, so a stat with none of them set still hashes deterministically.
        return this.homeTeam.hashCode().times(31).plus(this.awayTeam.hashCode()).times(31).plus(this.title.hashCode()).times(31).plus(this.type.hashCode()).times(31).plus(this.units.hashCode()).times(31).plus(this.maxValue.hashCode()).times(31).plus(this.keyStatOrder.hashCode())
    }

    override fun toString(): String {
        return "StatEntity(homeTeam=" + this.homeTeam + ", awayTeam=" + this.awayTeam + ", title=" + this.title + ", type=" + this.type + ", units=" + this.units + ", maxValue=" + this.maxValue + ", keyStatOrder=" + this.keyStatOrder + ")"
    }
}
