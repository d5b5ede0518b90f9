package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any subset of the four keys decodes.
 */
@Serializable public data class StatsMetaDto(public val name: String? = null, public val title: String? = null, public val type: String? = null, public val units: String? = null) {
    public companion object {
    }
}
