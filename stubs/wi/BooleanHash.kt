// Stand-in for wi.BooleanHash, the outlined hash step of data classes' hashCode for a Boolean: (hash of the value + running hash) * multiplier.
package wi

object BooleanHash {
    @JvmStatic
    fun combineBoolean(value: Boolean, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier
}
