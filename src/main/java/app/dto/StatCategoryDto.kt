package app.dto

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
     * Index 1 matches stats; the nullable element serializer keeps null entries inside the list
     * instead of failing.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(StatDtoSerializer3.nullable)
        )
    }
}
