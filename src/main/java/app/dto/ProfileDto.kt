/*
 * Holds one player profile as a serializable data class in which every property is nullable and
 * defaults to null, so any key missing from the input decodes to null. Three list properties of
 * strings, a junior-club list and a quote list carry element serializers in the companion array,
 * indexed by constructor position. The secondary constructor takes two mask ints and untyped
 * lists. It passes everything on to the primary constructor with unchecked casts, which change no
 * list contents. A wrong element type would therefore surface only where an element is later read
 * as a String or QuoteDto.
 */
package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Forty-one properties, positions 0 to 40. With every default null, the copy and equality
 * behaviour of the data class treats an absent key and an explicit null the same way.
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
) {
    // The array must keep exactly one slot per constructor property, in constructor order: index 8
    // is clubs, 9 previousClubs, 10 repHonours, 32 juniorClubs and 39 quotes. Inserting or
    // reordering a property without shifting this array pairs a list serializer with the wrong
    // element. The two StatListingDto properties at 37 and 38 have null slots like the scalar
    // ones.
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, ListSerializer(String.serializer().nullable), ListSerializer(String.serializer().nullable), ListSerializer(String.serializer().nullable), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, ListSerializer(String.serializer().nullable), null, null, null, null, null, null, ListSerializer(QuoteDto.serializer().nullable), null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, seen1: Int, profileId: Long?, playerId: Long?, position: String?, headImage: String?, headImageUrl: String?, url: String?, firstName: String?, lastName: String?, clubs: List<*>?, previousClubs: List<*>?, repHonours: List<*>?, competition: String?, nickname: String?, favouriteClub: String?, favouriteFood: String?, childhoodDream: String?, isOnField: Boolean?, isCaptain: Boolean?, number: Int?, bodyImage: String?, imageUrl: String?, type: String?, height: Int?, weight: Int?, debutClub: String?, debutClubOpposition: String?, debutClubDate: String?, debutClubRound: Int?, debutClubRoundDescription: String?, age: Int?, yearCommenced: Int?, retirementYear: Int?, juniorClubs: List<*>?, competitionCount: Int?, birthPlace: String?, dateOfBirth: String?, biography: String?, currentSeasonStats: StatListingDto?, careerStats: StatListingDto?, quotes: List<*>?, teamId: Long?) : this(profileId, playerId, position, headImage, headImageUrl, url, firstName, lastName, clubs as List<String?>?, previousClubs as List<String?>?, repHonours as List<String?>?, competition, nickname, favouriteClub, favouriteFood, childhoodDream, isOnField, isCaptain, number, bodyImage, imageUrl, type, height, weight, debutClub, debutClubOpposition, debutClubDate, debutClubRound, debutClubRoundDescription, age, yearCommenced, retirementYear, juniorClubs as List<String?>?, competitionCount, birthPlace, dateOfBirth, biography, currentSeasonStats, careerStats, quotes as List<QuoteDto?>?, teamId)
}
