/*
 * Serializable competition filter whose id, name, seasons list and theme all default to null; the
 * companion array supplies the seasons list serializer by element index.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class CompetitionFilterDto(
    val id: Long? = null,
    val name: String? = null,
    val seasons: List<SeasonFilterDto?>? = null,
    val theme: ThemeDto? = null
) {
    /**
     * Only index 2 is set, matching seasons, the third property.
     */
    companion object {
        // Element serializers by index; null where no list serializer is needed.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null,
            ListSerializer(SeasonFilterDto.serializer().nullable), null
        )
    }
}
