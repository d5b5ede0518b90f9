/*
 * Wraps one untyped summaries list as a value type. Equality and hash come straight from the list,
 * so two instances match whenever their lists hold equal elements in the same order.
 */
package app.model

public class DisciplineData(summaries: List<*>) {
    val summaries: List<*> = summaries

    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is DisciplineData -> return false
        }
        val other1: DisciplineData = other0 as DisciplineData
        when {
            this.summaries != other1.summaries -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.summaries.hashCode()
    }

    override fun toString(): String {
        return "DisciplineDataEntity(summaries=" + this.summaries + ")"
    }
}
