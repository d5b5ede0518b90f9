/*
 * Models a ladder response: season, round and competition ids, the team positions, display flags
 * and three lists of filter choices. The companion's serializer array and the secondary
 * constructor both follow the same fifteen-property order, so adding or moving a property means
 * updating both. The secondary constructor takes the lists as untyped List<*> and casts them to
 * their element types before passing them on.
 */
package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the payload leaves its
 * property null.
 */
@Serializable
data class LadderResponse(
    val seasonId: Long? = null,
    val selectedSeasonId: Long? = null,
    val roundId: Long? = null,
    val selectedRoundId: Long? = null,
    val positions: List<TeamDto?>? = null,
    val finalistTeams: Int? = null,
    val selectedCompetitionId: Long? = null,
    val showOdds: Boolean? = null,
    val showPredictor: Boolean? = null,
    val showLiveToggle: Boolean? = null,
    val hasBonusPoints: Boolean? = null,
    val showBonusPoints: Boolean? = null,
    val filterCompetitions: List<LeaderboardFilterDto?>? = null,
    val filterRounds: List<LeaderboardFilterDto?>? = null,
    val filterSeasons: List<LeaderboardFilterDto?>? = null
) {
    /**
     * The array holds fifteen entries, one per property. Index 4 is positions and indexes 12 to 14
     * are the three filter lists. Each list serializer wraps its element serializer in nullable,
     * so null entries inside those arrays are accepted.
     */
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, ListSerializer(TeamDto.serializer().nullable), null, null, null, null, null, null, null, ListSerializer(LeaderboardFilterDto.serializer().nullable), ListSerializer(LeaderboardFilterDto.serializer().nullable), ListSerializer(LeaderboardFilterDto.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, seasonId: Long?, selectedSeasonId: Long?, roundId: Long?, selectedRoundId: Long?, positions: List<*>?, finalistTeams: Int?, selectedCompetitionId: Long?, showOdds: Boolean?, showPredictor: Boolean?, showLiveToggle: Boolean?, hasBonusPoints: Boolean?, showBonusPoints: Boolean?, filterCompetitions: List<*>?, filterRounds: List<*>?, filterSeasons: List<*>?) : this(seasonId, selectedSeasonId, roundId, selectedRoundId, positions as List<TeamDto?>?, finalistTeams, selectedCompetitionId, showOdds, showPredictor, showLiveToggle, hasBonusPoints, showBonusPoints, filterCompetitions as List<LeaderboardFilterDto?>?, filterRounds as List<LeaderboardFilterDto?>?, filterSeasons as List<LeaderboardFilterDto?>?)
}
