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
    val elements: List<ElementDto?>? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, text: String?, instruction: String?, confirmation: String?, elements: List<*>?) : this(text, instruction, confirmation, elements as List<ElementDto?>?)

    /**
     * Slot 3 matches elements, the fourth constructor parameter. The other slots are null because
     * those fields are plain strings.
     */
    companion object {
        // Element serializers by index; null where no list serializer is needed.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null,
            ListSerializer(ElementDto.serializer().nullable)
        )
    }
}
