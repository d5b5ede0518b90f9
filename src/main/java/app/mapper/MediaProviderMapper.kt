package app.mapper

import app.dto.MediaProviderDto
import app.model.RegionMediaProvidersEntity
import di.ComposableLambdas
import javax.inject.Inject

class MediaProviderMapper @Inject constructor(
    private val mediaProviderMapper: LinkMapper2
): ComposableLambdas() {
    /**
     * A null dto gives an empty region name, and its null items are still handed to
     * LinkMapper2.mapList.
     */
    override fun map(r: Any?): Any? {
        val dto = r as MediaProviderDto?
        return RegionMediaProvidersEntity(
            regionName = dto?.title.orEmpty(),
            mediaProviders = mediaProviderMapper.mapList(dto?.items)
        )
    }
}
