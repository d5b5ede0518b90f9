package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
public data class SeasonDto(
    val rounds: List<RoundDto?>? = null,
    val id: Long? = null,
    val name: String? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, rounds: List<*>?, id: Long?, name: String?) : this(rounds as List<RoundDto?>?, id, name)

    public companion object {
        /**
         * There is one slot per property, in declaration order. Only rounds needs a built
         * serializer, a list that allows null entries. id and name use built-in ones.
         */
        @Suppress("DEPRECATION")
        val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(ListSerializer(RoundDto.serializer().nullable), null, null)
    }
}
