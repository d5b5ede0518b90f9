package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any subset of the four keys decodes.
 */
@Serializable public data class StatsMetaDto(public val name: String? = null, public val title: String? = null, public val type: String? = null, public val units: String? = null) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, name: String?, title: String?, type: String?, units: String?) : this(name, title, type, units)

    public companion object {
    }
}
