/*
 * Featured TV page data: untyped content and navigation lists, plus nullable TvSectionEntity
 * sections.
 */
package app.model

data class TvFeaturedEntity(
    val content: List<Any?>,
    val navigation: List<Any?>,
    val sections: List<TvSectionEntity?>
)
