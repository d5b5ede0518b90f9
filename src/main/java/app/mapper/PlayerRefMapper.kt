/*
 * Builds a position entity from a position DTO, with id -1 and an empty name when absent, and maps
 * both home and away profiles through the player mapper.
 */
package app.mapper

import app.dto.PositionDto
import app.model.GdwPositionEntity

class PlayerRefMapper(
    private val playerMapper: PlayerProfileMapper
) : Mapper<PositionDto?, GdwPositionEntity>() {
    override fun map(dto: PositionDto?): GdwPositionEntity {
        return GdwPositionEntity(
            dto?.id ?: -1L,
            dto?.name ?: "",
            playerMapper.mapFrom(dto?.homeProfile),
            playerMapper.mapFrom(dto?.awayProfile)
        )
    }
}
