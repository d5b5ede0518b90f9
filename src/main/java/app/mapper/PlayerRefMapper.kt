package app.mapper

import app.dto.PositionDto
import app.model.GdwPositionEntity
import di.ComposableLambdas

class PlayerRefMapper(
    private val playerMapper: PlayerProfileMapper
) : ComposableLambdas() {
    /**
     * A null dto does not throw here. It yields positionId -1 and an empty name, and both profiles
     * reach toPlayer as null.
     */
    override fun map(input: Any?): Any? {
        val dto = input as PositionDto?
        return GdwPositionEntity(
            dto?.positionId ?: -1L,
            dto?.name ?: "",
            playerMapper.toPlayer(dto?.primaryProfile),
            playerMapper.toPlayer(dto?.secondaryProfile)
        )
    }
}
