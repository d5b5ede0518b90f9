package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class CompetitionDto(
    val name: String? = null,
    val id: Long? = null,
    val competitionId: Long? = null,
    val hasLadder: Boolean? = null,
    val theme: ThemeDto? = null,
    val teams: List<TeamDto?>? = null,
    val hasPlayers: Boolean? = null,
    val notificationsEnabled: Boolean? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, ListSerializer(TeamDto.serializer().nullable), null, null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, name: String?, id: Long?, competitionId: Long?, hasLadder: Boolean?, theme: ThemeDto?, teams: List<*>?, hasPlayers: Boolean?, notificationsEnabled: Boolean?) : this(name, id, competitionId, hasLadder, theme, teams as List<TeamDto?>?, hasPlayers, notificationsEnabled)
}
