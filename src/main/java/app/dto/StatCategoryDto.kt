package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class StatCategoryDto(
    val title: String? = null,
    val stats: List<StatDto?>? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, stats: List<*>?) : this(title, stats as List<StatDto?>?)

    /**
     * Index 1 matches stats; the nullable element serializer keeps null entries inside the list
     * instead of failing.
     */
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(StatDto.serializer().nullable))

        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(StatDto3.serializer().nullable)
        )
    }
}
