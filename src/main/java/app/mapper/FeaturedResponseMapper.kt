/*
 * Builds the featured TV screen model from a possibly null response, split into content,
 * navigation and sections. map goes straight to the mapFeatured extension. Videos go through the
 * injected video mapper and full shows through the show mapper, while show summaries are assembled
 * inline using the show mapper's URL resolver. Null lists and null entries become empty lists, but
 * a section with no id throws and aborts the whole mapping.
 */
package app.mapper

import app.dto.InternalLinkDto
import app.dto.TvFeaturedResponse
import app.model.ContentItem
import app.model.InternalLinkEntity
import app.model.TvFeaturedEntity
import app.model.TvSectionEntity
import javax.inject.Inject

class FeaturedResponseMapper @Inject constructor(
    private val videoMapper: ContentMapper2,
    private val showMapper: ShowMapper
): Mapper<TvFeaturedResponse?, TvFeaturedEntity>() {
    override fun map(from: TvFeaturedResponse?): TvFeaturedEntity {
        return from.mapFeatured()
    }

    /**
     * Top-level content keeps only entries whose type is Video, compared ignoring case; every
     * other type maps to null and is filtered out.
     */
    fun TvFeaturedResponse?.mapFeatured() = TvFeaturedEntity(
        content = this?.content?.filterNotNull()?.asSequence()?.map {
            if (it.type.equals("Video", ignoreCase = true)) {
                videoMapper.mapContentLite(it)
            } else null
        } ?.filterNotNull()
            ?.toList() ?: listOf(),
        navigation = this?.navigation?.filterNotNull()?.map { it.mapImage() } ?: listOf(),
        sections = this?.sections?.filterNotNull()?.map { dto ->
            TvSectionEntity(
                id = requireNotNull(dto.id) { "TvFeaturedResponse.TvSectionDto missing id" },
                type = dto.type.orEmpty(),
                name = dto.name.orEmpty(),
                summary = dto.summary.orEmpty(),
                more = dto.more.mapImage(),
                items = dto.items?.filterNotNull()?.asSequence()?.map { showDto ->
                    when {
                        // Item types are compared ignoring case, so tvshow still matches. Any
                        // other type, including a null type, yields null and is dropped by the
                        // mapNotNull below.
                        showDto.type.equals("Video", ignoreCase = true) -> {
                            videoMapper.mapContentLite(showDto)
                        }
                        showDto.type.equals("TvShow", ignoreCase = true) -> {
                            showMapper.toShow(showDto)
                        }
                        // Summary entries are built directly: a missing id throws, the image URLs
                        // go through the show mapper's resolver, endTime fills enddayTime and loc
                        // fills round. Every match, team and playback field gets an empty, false,
                        // zero, -1 or null placeholder.
                        showDto.type.equals("TvShowSummary", ignoreCase = true) -> {
                            ContentItem(
                                id = requireNotNull(showDto.id) { "ShowDto missing id" },
                                title = showDto.title.orEmpty(),
                                imageUrl = showMapper.urlMapper.resolveUrl(showDto.imageUrl),
                                heroImageUrl = showMapper.urlMapper.resolveUrl(showDto.heroImageUrl),
                                headline = showDto.headline.orEmpty(),
                                createTime = showDto.createTime.orEmpty(),
                                event = null,
                                brief = showDto.brief.orEmpty(),
                                lastUpdated = null,
                                commenceTime = null,
                                enddayTime = showDto.endTime.orEmpty(),
                                playing = null,
                                gameState = "",
                                seasonYear = "",
                                `round` = showDto.loc.orEmpty(),
                                uploadTime = null,
                                enableComments = false,
                                isFullVideo = false,
                                isLive = false,
                                playUrl = "",
                                videoDuration = 0,
                                tag = null,
                                team = null,
                                seasonId = "",
                                seriesId = "",
                                matchId = "",
                                stage = "",
                                footyUId = "",
                                roundId = -1,
                                venue = "",
                                country = "",
                                startTime = "",
                                footyGUId = "",
                                roundNumber = "",
                                team1Id = "",
                                team1ImageUrl = "",
                                team1Name = "",
                                team1Initials = "",
                                team1Orientation = "",
                                team2Id = "",
                                team2ImageUrl = "",
                                team2Name = "",
                                team2Initials = "",
                                team2Orientation = ""
                            )
                        } else -> null
                    }
                }?.mapNotNull { it }?.toList() ?: listOf()
            )
        } ?: listOf()
    )

    companion object {

        // A null link gives an entity with three empty strings, so a section's more link is never
        // null even when the DTO omits it.
        internal fun InternalLinkDto?.mapImage() = InternalLinkEntity(
            name = this?.name.orEmpty(),
            path = this?.path.orEmpty(),
            type = this?.type.orEmpty()
        )
    }
}
