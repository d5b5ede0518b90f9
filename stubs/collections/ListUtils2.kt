// Stand-in for collections.ListUtils2, a renamed Kotlin collections facade: each member hands on to kotlin.collections.
package collections

object ListUtils2 {
    @JvmStatic
    fun <T> toArrayList(iterable: Iterable<T>): ArrayList<T> = iterable.toCollection(ArrayList())

    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}
