/*
 * Maps profile DTOs to Summary3 records with resolved URLs, and its companion reduces person DTOs
 * to first and last names.
 */
package app.mapper

import app.dto.PersonDto
import app.dto.ProfileDto
import app.model.Simple
import app.model.Summary3

class ProfileMapper(
    private val urlMapper: UrlResolver,
    dateMapper: DateMapper,
    statListingMapper: TeamSquadMapper
) : Mapper<ProfileDto?, Summary3>() {
    override fun map(input: ProfileDto?): Summary3 = toProfile(input)

    companion object {
        // Null entries are dropped, and a null list gives an empty list.
        fun toLinkList(dtos: List<PersonDto?>?): List<Simple> = dtos?.filterNotNull()?.map { dto ->
            Simple(
                firstName = dto.firstName ?: "",
                lastName = dto.lastName ?: ""
            )
        } ?: emptyList()
    }

    fun toProfile(dto: ProfileDto?): Summary3 {
        // A null DTO or missing profileId throws IllegalArgumentException; every text field falls
        // back to an empty string.
        val id = dto?.profileId ?: throw IllegalArgumentException("ProfileDto missing profileId")
        return Summary3(
            id = id,
            firstName = dto.firstName ?: "",
            lastName = dto.lastName ?: "",
            position = dto.position ?: "",
            imageUrl = urlMapper.resolveUrl(dto.imageUrl),
            headImageUrl = urlMapper.resolveUrl(dto.headImage ?: dto.headImageUrl),
            url = urlMapper.resolveUrl(dto.url)
        )
    }
}
