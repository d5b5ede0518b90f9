// Stand-in for lh.q_2, an obfuscated Kotlin collections facade: r2 is collectionSizeOrDefault (a collection's size, else the default).
package lh

object q_2 {
    @JvmStatic
    fun r2(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
