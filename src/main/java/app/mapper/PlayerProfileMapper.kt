/*
 * Builds a PlayerSummary from a profile DTO. URLs are resolved through the UrlResolver, and the
 * position text is matched to a PlayerPosition by label.
 */
package app.mapper

import app.dto.ProfileDto
import app.model.PlayerPosition
import app.model.PlayerSummary

class PlayerProfileMapper(
    private val urlMapper: UrlResolver,
    dateMapper: DateMapper,
    quoteMapper: QuadStringMapper,
    statListingMapper: TeamSquadMapper
) : Mapper<ProfileDto?, PlayerSummary>() {
    override fun mapFrom(from: ProfileDto?): PlayerSummary {
        // A null DTO or a missing playerId throws IllegalArgumentException.
        val playerId = from?.playerId ?: throw IllegalArgumentException("ProfileDto missing playerId")
        // Picks headImage, else headImageUrl, else imageUrl. This same choice fills both imageUrl
        // and headImage, while bodyImage falls back only to imageUrl.
        val imageUrl = from.headImage ?: from.headImageUrl ?: from.imageUrl
        // positionType is null when no label matches the position text, ignoring case. number and
        // teamId default to -1.
        return PlayerSummary(
            id = playerId,
            firstName = from.firstName.orEmpty(),
            lastName = from.lastName.orEmpty(),
            position = from.position.orEmpty(),
            positionType = PlayerPosition.values().find { it.label.equals(from.position, ignoreCase = true) },
            imageUrl = urlMapper.resolveUrl(imageUrl),
            url = urlMapper.resolveUrl(from.url),
            number = from.number ?: -1,
            headImage = urlMapper.resolveUrl(imageUrl),
            bodyImage = urlMapper.resolveUrl(from.bodyImage ?: from.imageUrl),
            isOnField = from.isOnField ?: false,
            isCaptain = from.isCaptain ?: false,
            teamId = from.teamId ?: -1L
        )
    }
}
