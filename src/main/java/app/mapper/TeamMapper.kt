/*
 * Maps the ConfigResponse app configuration into Config, mostly by handing each part to an
 * injected mapper. Absent strings become empty and membershipConnect becomes false.
 */
package app.mapper

import app.dto.ConfigResponse
import app.model.Config

class TeamMapper(
    private val competitionMapper: CompetitionMapper2,
    private val sponsorMapper: SponsorMapper,
    private val themeMapper: ImageMapper2,
    private val linksMapper: ImageUrlsMapper,
    private val navigationGroupMapper: SectionMapper,
    private val topicsMapper: TopicMapper,
) : Mapper<ConfigResponse?, Config>() {

    override fun map(from: ConfigResponse?): Config = mapTeam(from)

    private fun mapTeam(dto: ConfigResponse? = null): Config = with(dto) {
        Config(
            this?.forceUpdateMessage.orEmpty(),
            this?.forceUpdateVersion?.android?.let {
                // The Android force-update version is parsed as an Int, and an absent or
                // non-numeric value such as "4.2" becomes -1. The iOS version stays a string.
                it.toIntOrNull()
            } ?: -1,
            this?.forceUpdateVersion?.ios.orEmpty(),
            linksMapper.map(this?.links),
            this?.membershipConnect ?: false,
            this?.velmenixCode.orEmpty(),
            this?.sponsors?.filter { !it.key.isNullOrBlank() }?.map { it.key!! to sponsorMapper.toSponsor(it.value) }?.toMap() ?: emptyMap<Any?, Any?>(),
            competitionMapper.mapList(this?.competitions),
            themeMapper.toImageMap(this?.theme),
            topicsMapper.mapList(this?.topics),
            this?.navigation?.filter { !it.key.isNullOrBlank() }?.map {
                // The sponsor and navigation maps skip null or blank keys, so the !! cannot fail,
                // and a later duplicate key overwrites an earlier one.
                it.key!! to navigationGroupMapper.mapList(it.value)
            }?.toMap() ?: emptyMap<Any?, Any?>()
        )
    }
}
