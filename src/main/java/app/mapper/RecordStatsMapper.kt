/*
 * Maps a player stat DTO to PlayerStats. Only imageUrl is resolved through the UrlResolver; url is
 * copied as given.
 */
package app.mapper

import app.dto.PlayerStatDto
import app.model.PlayerStats

class RecordStatsMapper(
    private val urlMapper: UrlResolver
) : Mapper<PlayerStatDto?, PlayerStats>() {
    override fun mapFrom(from: PlayerStatDto?): PlayerStats {
        // Every field tolerates a null DTO: numbers default to -1 and strings to empty, so an
        // absent record still yields a PlayerStats.
        return PlayerStats(
            total = from?.total ?: -1,
            overallRank = from?.overallRank ?: -1,
            teamNickName = from?.teamNickName.orEmpty(),
            type = from?.type.orEmpty(),
            playerId = from?.playerId.orEmpty(),
            number = from?.number ?: -1,
            profileId = from?.profileId.orEmpty(),
            url = from?.url.orEmpty(),
            imageUrl = urlMapper.resolveUrl(from?.imageUrl),
            position = from?.position.orEmpty(),
            firstName = from?.firstName.orEmpty(),
            lastName = from?.lastName.orEmpty()
        )
    }
}
