package app.mapper

import app.dto.PlayerStatDto
import app.model.PlayerStats

class RecordStatsMapper(
    private val urlMapper: UrlResolver
) : Mapper<PlayerStatDto?, PlayerStats> {
    override fun mapFrom(from: PlayerStatDto?): PlayerStats {
        // Tolerates a null dto. Numeric fields default to -1 and string fields default to empty.
        return PlayerStats(
            total = from?.total ?: -1,
            rank = from?.overallRank ?: -1,
            form = from?.teamNickName.orEmpty(),
            badge = from?.type.orEmpty(),
            stat = from?.playerId.orEmpty(),
            value = from?.number ?: -1,
            trend = from?.profileId.orEmpty(),
            url = from?.position.orEmpty(),
            imageUrl = urlMapper.resolveUrl(from?.imageUrl),
            ctaLabel = from?.url.orEmpty(),
            rankSuffix = from?.firstName.orEmpty(),
            pressure = from?.lastName.orEmpty()
        )
    }
}
