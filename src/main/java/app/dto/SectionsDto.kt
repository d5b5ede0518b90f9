package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class SectionsDto(
    val text: String? = null,
    val instruction: String? = null,
    val confirmation: String? = null,
    val elements: List<FooterItem?>? = null
) {
    /**
     * Slot 3 matches elements, the fourth constructor parameter. The other slots are null because
     * those fields are plain strings.
     */
    companion object {
        // Element serializers by index; null where no list serializer is needed.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null,
            ListSerializer(FooterItemSerializer.nullable)
        )
    }
}
