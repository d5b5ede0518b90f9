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
data class PollResponse(
    val id: Long? = null,
    val type: String? = null,
    val enabled: Boolean? = null,
    val title: String? = null,
    val question: String? = null,
    val answers: List<PollAnswerDto?>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, ListSerializer(PollAnswerDto.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, id: Long?, type: String?, enabled: Boolean?, title: String?, question: String?, answers: List<*>?) : this(id, type, enabled, title, question, answers as List<PollAnswerDto?>?)
}
