package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * All fields are nullable with null defaults, so absent keys decode.
 */
@Serializable
data class ElementDto(
    val type: String? = null,
    val confirmation: String? = null,
    val id: Long? = null,
    val imageUrl: Long? = null,
    val number: Int? = null,
    val text: String? = null,
    val video: ContentResponse? = null,
    val options: List<PollAnswerDto>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, ListSerializer(PollAnswerDto.serializer()))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, type: String?, confirmation: String?, id: Long?, imageUrl: Long?, number: Int?, text: String?, video: ContentResponse?, options: List<*>?) : this(type, confirmation, id, imageUrl, number, text, video, options as List<PollAnswerDto>?)
}
