/*
 * Turns an ImageDto into a GalleryImageEntity and throws IllegalArgumentException unless both the
 * DTO and its imageId are present. A missing height or width becomes -1, missing text fields
 * become empty strings, and the image URL goes through the injected UrlResolver.
 */
package app.mapper

import app.dto.ImageDto
import app.model.GalleryImageEntity

class ImageMapper(
        private val urlMapper: UrlResolver) : Mapper<ImageDto?, GalleryImageEntity>() {

    override fun mapFrom(value: ImageDto?): GalleryImageEntity {
        val it = value as ImageDto?
        if (it == null) {
            throw IllegalArgumentException("ContentResponse.ImageDto missing imageId")
        } else if (it.imageId == null) {
            throw IllegalArgumentException("ContentResponse.ImageDto missing imageId")
        } else {
            return GalleryImageEntity(
                    id = it.imageId,
                    height = it.height ?: -1,
                    width = it.width ?: -1,
                    imageUrl = urlMapper!!.resolveUrl(it.imageUrl),
                    caption = it.caption ?: "",
                    source = it.source ?: "",
                    photographer = it.photographer ?: ""
            )
        }
    }

}
