/*
 * Holds four nullable properties defaulting to null, plus a companion array of element serializers
 * indexed by property position.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
public data class StatLeaderGroupDto(
    public val statId: Long? = null,
    public val title: String? = null,
    public val leaders: List<StatLeaderDto?>? = null,
    public val url: String? = null,
) {
    public companion object {
        /**
         * Only slot 2, for leaders, holds a serializer, and it handles a list whose entries may
         * each be null. The other slots stay null.
         */
        public val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ListSerializer(StatLeaderDto.serializer().nullable),
            null,
        )
    }
}
