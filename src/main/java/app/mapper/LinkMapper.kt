/*
 * Maps VideoProvidersDto to VideoProviderEntity; a missing name becomes empty and url goes through
 * urlMapper.
 */
package app.mapper

import app.dto.VideoProvidersDto
import app.model.VideoProviderEntity

class LinkMapper(
    private val urlMapper: UrlResolver
) : Mapper<VideoProvidersDto?, VideoProviderEntity>() {
    override fun map(dto: VideoProvidersDto?): VideoProviderEntity {
        return VideoProviderEntity(dto?.name ?: "", urlMapper.resolveUrl(dto?.url))
    }
}
