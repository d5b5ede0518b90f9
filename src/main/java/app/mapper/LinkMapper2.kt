/*
 * Maps a video provider to a MediaProviderEntity. The logo and the nested link's url are resolved
 * through the UrlResolver, and name and description default to empty strings.
 */
package app.mapper

import app.dto.VideoProviderDto
import app.model.MediaProviderEntity

class LinkMapper2(private val urlMapper: UrlResolver) : Mapper<VideoProviderDto?, MediaProviderEntity>() {
    override fun mapFrom(from: VideoProviderDto?): MediaProviderEntity {
        return MediaProviderEntity(
            logo = urlMapper.resolveUrl(from?.logoUrl),
            url = urlMapper.resolveUrl(from?.link?.url),
            name = from?.name.orEmpty(),
            description = from?.description.orEmpty()
        )
    }
}
