/*
 * Converts a nullable TvMatchesResponse into a TvMatchesEntity without throwing on missing data:
 * absent strings become empty, absent ids become -1 and absent collections become empty. The
 * single competition and each listed competition both go through toSeasonItem, while teams, logos
 * and videos go to the injected mappers.
 */
package app.mapper

import app.dto.CompetitionFilterDto
import app.dto.TvMatchesResponse
import app.model.CompetitionFilter
import app.model.SeasonFilter
import app.model.SubTypeFilter
import app.model.TvMatchesEntity

class CollectionMapper(
    val tvCollectionMapper: ContentEntityMapper,
    val teamMapper: TeamEntityMapper,
    val themeMapper: ImageMapper2,
) : Mapper<TvMatchesResponse?, TvMatchesEntity>() {

    override fun map(dto: TvMatchesResponse?) = toCollection(dto)

    /**
     * Null sub-types and those missing an id or a name are dropped rather than defaulted, so three
     * entries where one has a null name give two SubTypeFilter values.
     */
    fun toCollection(dto: TvMatchesResponse?): TvMatchesEntity = TvMatchesEntity(
        type = dto?.type ?: "",
        competition = toSeasonItem(dto?.competition),
        competitions = dto?.competitions?.filterNotNull()?.map { toSeasonItem(it) } ?: emptyList<Any?>(),
        subTypes = dto?.subTypes
            ?.filterNotNull()
            ?.filter { it.id != null && it.name != null }
            ?.map { SubTypeFilter(it.id!!, it.name!!) }
            ?: emptyList<Any?>(),
        videos = tvCollectionMapper.mapContentEntity(dto?.videos),
    )

    /**
     * A null season entry still produces a SeasonFilter with id -1 and an empty name, but
     * incomplete rounds are dropped; when two rounds share an id, associate keeps the later name.
     */
    fun toSeasonItem(dto: CompetitionFilterDto?): CompetitionFilter = CompetitionFilter(
        id = dto?.id ?: -1L,
        name = dto?.name ?: "",
        seasons = dto?.seasons?.map { season ->
            SeasonFilter(
                id = season?.id ?: -1L,
                name = season?.name ?: "",
                rounds = season?.rounds
                    ?.filterNotNull()
                    ?.filter { it.id != null && it.name != null }
                    ?.associate { it.id!! to it.name!! }
                    ?: emptyMap<Any?, Any?>(),
                teams = teamMapper.mapList(season?.teams),
            )
        } ?: emptyList<Any?>(),
        logos = themeMapper.toImageMap(dto?.theme),
    )
}
