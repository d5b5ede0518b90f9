package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
public data class LeaderboardStatsCategoryDto(
    val title: String? = null,
    val groups: List<StatLeaderGroupDto?>? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, groups: List<*>?) : this(title, groups as List<StatLeaderGroupDto?>?)

    public companion object {
        /**
         * There is one slot per property, in declaration order. groups gets a list serializer that
         * allows null entries. title uses the built-in string serializer.
         */
        @Suppress("DEPRECATION")
        val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(null, ListSerializer(StatLeaderGroupDto.serializer().nullable))
    }
}
