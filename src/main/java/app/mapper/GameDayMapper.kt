/*
 * Converts a possibly null GameDayResponse into a GameDayEntity by handing competition, match,
 * sponsor and stories to injected mappers. The match is mapped first so that every story can be
 * built against it. A story the story mapper rejects is dropped, and the rest of the day is still
 * built.
 */
package app.mapper

import app.dto.GameDayResponse
import app.model.GameDayEntity

class GameDayMapper(
        private val competitionMapper: CompetitionMapper2,
        private val matchMapper: MatchMapper2,
        private val sponsorMapper: SponsorMapper,
        private val gameDayStoryMapper: GameDayStoryEntityMapper
) : Mapper<GameDayResponse?, GameDayEntity>() {

    override fun mapFrom(value: GameDayResponse?): GameDayEntity {
        return toGameDay(value as GameDayResponse?)
    }

    fun toGameDay(it: GameDayResponse?): GameDayEntity {
        // Mapped once before the entity is built, because toStoryEntity needs it to assign tips to
        // the home or away team.
        val match = matchMapper.toMatch(it?.match)
        return GameDayEntity(
                competition = competitionMapper.mapCompetition(it?.competition),
                match = match,
                sponsor = sponsorMapper.toSponsor(it?.sponsor),
                name = it?.name ?: "",
                text = it?.text ?: "",
                items = it?.items?.filterNotNull()?.mapNotNull {
                    // An unknown story type makes toStoryEntity throw IllegalArgumentException;
                    // returning null here lets mapNotNull skip that story.
                    try {
                        gameDayStoryMapper.toStoryEntity(it, match)
                    } catch (ignore: IllegalArgumentException) {
                        // Ignored on purpose
                        null
                    }
                } ?: emptyList()
        )
    }

}
