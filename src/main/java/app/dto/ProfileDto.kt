package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload may omit any key and still decode.
 * Lists also accept null entries, so a null inside an array is kept as an element rather than
 * rejected or dropped.
 */
@Serializable
data class ProfileDto(
    val profileId: Long? = null,
    val playerId: Long? = null,
    val position: String? = null,
    val headImage: String? = null,
    val headImageUrl: String? = null,
    val url: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val clubs: List<String?>? = null,
    val previousClubs: List<String?>? = null,
    val repHonours: List<String?>? = null,
    val competition: String? = null,
    val nickname: String? = null,
    val favouriteClub: String? = null,
    val favouriteFood: String? = null,
    val childhoodDream: String? = null,
    val isOnField: Boolean? = null,
    val isCaptain: Boolean? = null,
    val number: Int? = null,
    val bodyImage: String? = null,
    val imageUrl: String? = null,
    val type: String? = null,
    val height: Int? = null,
    val weight: Int? = null,
    val debutClub: String? = null,
    val debutClubOpposition: String? = null,
    val debutClubDate: String? = null,
    val debutClubRound: Int? = null,
    val debutClubRoundDescription: String? = null,
    val age: Int? = null,
    val yearCommenced: Int? = null,
    val retirementYear: Int? = null,
    val juniorClubs: List<String?>? = null,
    val competitionCount: Int? = null,
    val birthPlace: String? = null,
    val dateOfBirth: String? = null,
    val biography: String? = null,
    val currentSeasonStats: StatListingDto? = null,
    val careerStats: StatListingDto? = null,
    val quotes: List<QuoteDto?>? = null,
    val teamId: Long? = null,
)
