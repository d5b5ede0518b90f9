// Stand-in for pa.HashUtils, the outlined hash steps of data classes' hashCode: (hash of the value + running hash) * multiplier.
package pa

object HashUtils {
    @JvmStatic
    fun combineFloat(value: Float, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier

    @JvmStatic
    fun combineLong(value: Long, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier
}
