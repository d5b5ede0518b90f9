/*
 * Exposes the keys of a PersistentHashMap as a read-only set. Size and membership come straight
 * from the map, and iteration goes to a PersistentMapKeysIterator built from owner and map.
 */
package immutable.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import kotlin.collections.AbstractSet

class PersistentMapKeys <K, V> (
    val owner: Any?,
    val ownership: Any?,
    val map: PersistentHashMap<K, V>
) : AbstractSet<K>(), v0.g_2<K> {
    override val size: Int get() = map.size

    override fun contains(element: K): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<K> = PersistentMapKeysIterator(owner, map)

    companion object {
        // A shared empty instance that uses z0.b_2.a for both owner and ownership.
        val EMPTY = PersistentMapKeys<Any, Any>(z0.b_2.a, z0.b_2.a, PersistentHashMap.emptyOf())
    }
}
