package app.dto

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
)
