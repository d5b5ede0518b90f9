/*
 * Pairs two optional DisciplineData groups, sendOff and sinBin, as a value type whose equality,
 * hash and text form cover both.
 */
package app.model

public class Discipline(val sendOff: DisciplineData?, val sinBin: DisciplineData?) {
    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is Discipline -> return false
        }
        val other1: Discipline = other0 as Discipline
        when {
            this.sendOff != other1.sendOff -> return false
        }
        when {
            this.sinBin != other1.sinBin -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null part hashes to 0 through Kotlin's nullable hashCode, so an instance with only
        // sinBin set hashes to sinBin's hash alone.
        return this.sendOff.hashCode().times(31).plus(this.sinBin.hashCode())
    }

    override fun toString(): String {
        return "DisciplineEntity(sendOff=" + this.sendOff + ", sinBin=" + this.sinBin + ")"
    }
}
