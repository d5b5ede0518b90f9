package app.dto

import kotlinx.serialization.Serializable

/**
 * All four fields default to null, so any subset of keys decodes.
 */
@Serializable
data class QuoteDto (
    val type: String? = null,
    val text: String? = null,
    val primaryCite: String? = null,
    val secondaryCite: String? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, type: String?, text: String?, primaryCite: String?, secondaryCite: String?) : this(type, text, primaryCite, secondaryCite)
}
