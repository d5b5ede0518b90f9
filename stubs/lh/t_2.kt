// Stand-in for lh.t_2, an obfuscated facade of Kotlin collection helpers (kotlin.collections): only the members called.
package lh

object t_2 {
    /** toMutableList(). */
    @JvmStatic
    fun <T> u3(elements: Collection<T>): MutableList<T> = elements.toMutableList()

    /** getOrNull(index) */
    @JvmStatic
    fun O2(index: Int, list: List<*>): Any? = list.getOrNull(index)
}
