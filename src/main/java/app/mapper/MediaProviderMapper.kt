/*
 * Builds a region's media provider group: the title defaults to empty and the item list is mapped
 * in bulk by the injected LinkMapper2.
 */
package app.mapper

import app.dto.MediaProviderDto
import app.model.RegionMediaProvidersEntity
import javax.inject.Inject

class MediaProviderMapper @Inject constructor(
    private val mediaProviderMapper: LinkMapper2
): Mapper<MediaProviderDto?, RegionMediaProvidersEntity>() {
    override fun map(dto: MediaProviderDto?): RegionMediaProvidersEntity {
        return RegionMediaProvidersEntity(
            title = dto?.title.orEmpty(),
            providers = mediaProviderMapper.mapList(dto?.items)
        )
    }
}
