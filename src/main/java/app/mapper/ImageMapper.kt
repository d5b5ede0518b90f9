package app.mapper

import app.dto.ImageDto
import app.model.GalleryImageEntity
import di.ComposableLambdas

class ImageMapper(
        private val urlMapper: UrlResolver) : ComposableLambdas() {

    override fun mapFrom(value: Any?): Any {
        val it = value as ImageDto?
        if (it == null) {
            throw IllegalArgumentException("ContentResponse.ImageDto missing imageId")
        } else if (it.imageId == null) {
            throw IllegalArgumentException("ContentResponse.ImageDto missing imageId")
        } else {
            // Missing height or width become -1. Missing caption, source and photographer become
            // empty strings.
            return GalleryImageEntity(
                    imageId = it.imageId,
                    height = it.height ?: -1,
                    width = it.width ?: -1,
                    image = urlMapper!!.resolveUrl(it.imageUrl),
                    caption = it.caption ?: "",
                    source = it.source ?: "",
                    photographer = it.photographer ?: ""
            )
        }
    }

}
