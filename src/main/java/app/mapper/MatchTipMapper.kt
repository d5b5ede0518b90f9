/*
 * Holds a CompetitionMapper as authorMapper, while its mapFrom always throws a RuntimeException
 * instead of building a MatchTipEntity.
 */
package app.mapper

import app.dto.MatchTipDto
import app.model.MatchTipEntity

class MatchTipMapper(val authorMapper: CompetitionMapper) : Mapper<MatchTipDto?, MatchTipEntity>() {
    override fun mapFrom(from: MatchTipDto?): MatchTipEntity {
        throw RuntimeException("MatchTipEntityMapper, DO NOT use the default mapFrom!")
    }
}
