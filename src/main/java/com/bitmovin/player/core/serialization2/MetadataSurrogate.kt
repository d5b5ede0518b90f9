/*
 * Serializable shape for metadata: entries encoded polymorphically by their concrete type, plus a
 * start time, under a fixed serial name.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.MetadataSurrogate")
internal data class MetadataSurrogate(
  val entries: List<@Polymorphic Metadata.Entry>,
  val startTime: Double,
)
