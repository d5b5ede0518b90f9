// Stand-in for lh.p_2, an obfuscated facade of Kotlin collection helpers (kotlin.collections): only the members called.
package lh

object p_2 {
    /** toMap() of pairs. */
    @JvmStatic
    fun <K, V> Z2(pairs: Iterable<Pair<K, V>>): Map<K, V> = pairs.toMap()

    /** mapOf(*pairs). */
    @JvmStatic
    fun <K, V> N2(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
