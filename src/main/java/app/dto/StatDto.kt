package app.dto

import kotlinx.serialization.Serializable

/**
 * value is Float, so only about seven significant digits survive.
 */
@Serializable
data class StatDto(
  val value: Float? = null,
  val isLeader: Boolean? = null
)
