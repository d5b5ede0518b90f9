/*
 * Holds one team's value for a statistic: the raw float, whether that team leads, and the text
 * shown for it.
 */
package app.model

public class StatValue(val value: Float, val isLeader: Boolean, val displayValue: String) {
    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is StatValue -> return false
        }
        val other1: StatValue = other0 as StatValue
        when {
            // Float.compareTo treats NaN as equal to itself and -0.0 as different from 0.0,
            // matching Float.hashCode below.
            this.value.compareTo(other1.value) != 0 -> return false
        }
        when {
            this.isLeader != other1.isLeader -> return false
        }
        when {
            this.displayValue != other1.displayValue -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.value.hashCode().times(31).plus(this.isLeader.hashCode()).times(31).plus(this.displayValue.hashCode())
    }

    override fun toString(): String {
        return "Value(value=" + this.value + ", isLeader=" + this.isLeader + ", displayValue=" + this.displayValue + ")"
    }

    companion object {
        @JvmStatic
        public fun withDisplayValue(value: StatValue, displayValue: String): StatValue {
            // Copies value and isLeader and swaps in only the new display text. For example, (3.5,
            // true, "3.5") with "3.5 km" gives (3.5, true, "3.5 km").
            return StatValue(value.value, value.isLeader, displayValue)
        }
    }
}
