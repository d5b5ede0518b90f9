/*
 * Models one team as kotlinx.serialization data with 48 optional properties covering identity,
 * league-table figures, home, away, day and night records, roster lists and the current round.
 * Every property defaults to null, so a JSON object that omits any key still builds a TeamDto. The
 * companion's childSerializers supplies element serializers for the six list properties. The
 * secondary constructor takes the two masks plus untyped lists and forwards every value, in
 * declaration order, to the primary constructor.
 */
package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Because every field is nullable with a null default, equality and copy() on this data class
 * compare and carry all 48 values. A null can mean either an absent key or an explicit JSON null,
 * and the object alone does not tell which.
 */
@Serializable
public data class TeamDto(
    val teamId: Long? = null,
    val name: String? = null,
    val nickName: String? = null,
    val theme: ThemeDto? = null,
    val hasPlayers: Boolean? = null,
    val notificationsEnabled: Boolean? = null,
    val score: Int? = null,
    val odds: String? = null,
    val position: Int? = null,
    val played: Int? = null,
    val wins: Int? = null,
    val lost: Int? = null,
    val byes: Int? = null,
    val drawn: Int? = null,
    val pointsDifference: Int? = null,
    val bonusPoints: Int? = null,
    val points: Int? = null,
    val movement: String? = null,
    val isSelected: Boolean? = null,
    val lastFive: String? = null,
    val fullName: String? = null,
    val pointsFor: Int? = null,
    val pointsAgainst: Int? = null,
    val homeRecord: String? = null,
    val awayRecord: String? = null,
    val form: String? = null,
    val streak: String? = null,
    val averageWinningMargin: Float? = null,
    val averageLosingMargin: Float? = null,
    val goldenPoint: Int? = null,
    val closeGames: Int? = null,
    val dayRecord: String? = null,
    val nightRecord: String? = null,
    val playersUsed: Int? = null,
    val isPlayingLiveMatch: Boolean? = null,
    val nextFixture: NextFixtureDto? = null,
    val captainPlayerId: Long? = null,
    val players: List<ProfileDto?>? = null,
    val coaches: List<ProfileDto?>? = null,
    val scoring: ScoringDto? = null,
    val teamPosition: String? = null,
    val discipline: DisciplineDto? = null,
    val recentForm: List<RecentFormDto?>? = null,
    val members: List<ProfileDto?>? = null,
    val inPlayers: List<PersonDto?>? = null,
    val outPlayers: List<PersonDto?>? = null,
    val roundId: Long? = null,
    val roundTitle: String? = null
) {
    // childSerializers follows the primary constructor's order. Players and coaches sit side by
    // side, and three nulls follow for scoring, teamPosition and discipline. Then come recentForm,
    // members, inPlayers and outPlayers, and the last two nulls stand for roundId and roundTitle,
    // so adding or reordering a property means shifting this array too. Each element serializer is
    // wrapped in nullable to match element types such as ProfileDto?. The secondary constructor's
    // List<*> casts are unchecked, so a list with the wrong element type passes through and fails
    // with ClassCastException only when an element is read as its declared type.
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, ListSerializer(ProfileDto.serializer().nullable), ListSerializer(ProfileDto.serializer().nullable), null, null, null, ListSerializer(RecentFormDto.serializer().nullable), ListSerializer(ProfileDto.serializer().nullable), ListSerializer(PersonDto.serializer().nullable), ListSerializer(PersonDto.serializer().nullable), null, null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(bitMask0: Int, bitMask1: Int, teamId: Long?, name: String?, nickName: String?, theme: ThemeDto?, hasPlayers: Boolean?, notificationsEnabled: Boolean?, score: Int?, odds: String?, position: Int?, played: Int?, wins: Int?, lost: Int?, byes: Int?, drawn: Int?, pointsDifference: Int?, bonusPoints: Int?, points: Int?, movement: String?, isSelected: Boolean?, lastFive: String?, fullName: String?, pointsFor: Int?, pointsAgainst: Int?, homeRecord: String?, awayRecord: String?, form: String?, streak: String?, averageWinningMargin: Float?, averageLosingMargin: Float?, goldenPoint: Int?, closeGames: Int?, dayRecord: String?, nightRecord: String?, playersUsed: Int?, isPlayingLiveMatch: Boolean?, nextFixture: NextFixtureDto?, captainPlayerId: Long?, players: List<*>?, coaches: List<*>?, scoring: ScoringDto?, teamPosition: String?, discipline: DisciplineDto?, recentForm: List<*>?, members: List<*>?, inPlayers: List<*>?, outPlayers: List<*>?, roundId: Long?, roundTitle: String?, serializationConstructorMarker: Any?) : this(teamId, name, nickName, theme, hasPlayers, notificationsEnabled, score, odds, position, played, wins, lost, byes, drawn, pointsDifference, bonusPoints, points, movement, isSelected, lastFive, fullName, pointsFor, pointsAgainst, homeRecord, awayRecord, form, streak, averageWinningMargin, averageLosingMargin, goldenPoint, closeGames, dayRecord, nightRecord, playersUsed, isPlayingLiveMatch, nextFixture, captainPlayerId, players as List<ProfileDto?>?, coaches as List<ProfileDto?>?, scoring, teamPosition, discipline, recentForm as List<RecentFormDto?>?, members as List<ProfileDto?>?, inPlayers as List<PersonDto?>?, outPlayers as List<PersonDto?>?, roundId, roundTitle)
}
