/*
 * Serializable shape of a URL link frame with an optional description and required url, id and
 * type strings.
 */
package com.bitmovin.player.core.serialization2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.UrlLinkFrameSurrogate")
internal data class UrlLinkFrameSurrogate(
  val description: String?,
  val url: String,
  val id: String,
  val type: String,
)
