/*
 * Builds a season entity from a response by taking its required id and mapping its rounds with the
 * round mapper; a null response or id throws IllegalArgumentException first.
 */
package app.mapper

import app.dto.SeasonResponse
import app.model.SeasonEntity

class SeasonMapper(
    private val roundMapper: RoundMapper
) : Mapper<SeasonResponse?, SeasonEntity>() {
    override fun map(input: SeasonResponse?): SeasonEntity = mapSeason(input)

    fun mapSeason(response: SeasonResponse?): SeasonEntity {
        val id = response?.seasonId ?: throw IllegalArgumentException("SeasonResponse missing seasonId")
        val rounds = response.rounds
        return SeasonEntity(
            id = id,
            rounds = roundMapper.mapList(rounds)
        )
    }
}
