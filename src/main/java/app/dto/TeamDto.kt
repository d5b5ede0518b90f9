package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so kotlinx.serialization decodes a payload that
 * omits any key or sends an explicit null without failing. List elements are nullable too, so null
 * entries in players, coaches, members, recentForm, inPlayers or outPlayers survive decoding.
 * Callers must check each value before use.
 */
@Serializable
public data class TeamDto(
    val teamId: Long? = null,
    val name: String? = null,
    val nickName: String? = null,
    val theme: Theme? = null,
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
)
