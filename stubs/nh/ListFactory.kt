// Stand-in for nh.ListFactory, an obfuscated Kotlin collections facade: listOf hands on to kotlin.collections.listOf.
package nh

object ListFactory {
    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = kotlin.collections.listOf(*elements)
}
