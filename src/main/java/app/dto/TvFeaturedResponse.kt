package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class TvFeaturedResponse(
    val content: List<ContentResponse?>? = null,
    val navigation: List<InternalLinkDto?>? = null,
    val sections: List<TvSectionDto?>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(ContentResponse.serializer().nullable), ListSerializer(InternalLinkDto.serializer().nullable), ListSerializer(TvSectionDto.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, content: List<*>?, navigation: List<*>?, sections: List<*>?) : this(content as List<ContentResponse?>?, navigation as List<InternalLinkDto?>?, sections as List<TvSectionDto?>?)
}
