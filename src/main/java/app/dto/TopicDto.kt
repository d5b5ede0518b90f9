/*
 * Holds a topic's id and name, each null when its key is missing.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class TopicDto(
  val id: Long? = null,
  val name: String? = null
)
