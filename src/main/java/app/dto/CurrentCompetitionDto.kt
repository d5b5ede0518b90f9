package app.dto

import kotlinx.serialization.Serializable

/**
 * Both the seasons list and each entry in it may be null.
 */
@Serializable public data class CurrentCompetitionDto(public val seasons: kotlin.collections.List<SeasonDto?>? = null, public val id: kotlin.Long? = null, public val name: kotlin.String? = null) {
    public companion object {
    }
}
