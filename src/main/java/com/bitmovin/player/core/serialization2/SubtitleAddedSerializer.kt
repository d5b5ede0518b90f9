/*
 * Hand-written serializer for the subtitle-added event with one required element holding the
 * subtitle track. The track has no fixed serializer: both directions look one up at runtime
 * through ContextualSerializer, so a format's serializers module must register one for
 * SubtitleTrack.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SubtitleAddedSerializer : KSerializer<SourceEvent.SubtitleAdded> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleAdded", null, 1).apply {
      addElement("subtitle", false)
    }

  override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleAdded) {
    encoder.encodeStructure(descriptor) {
      // With a null fallback, a module lacking a SubtitleTrack serializer makes this throw
      // SerializationException.
      encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray<KSerializer<*>>()), value.subtitleTrack)
    }
  }

  override fun deserialize(decoder: Decoder): SourceEvent.SubtitleAdded {
    val input = decoder.beginStructure(descriptor)
    var subtitleTrack: SubtitleTrack? = null
    var seen = 0
    loop@ while (true) {
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        // If the element appears more than once, the last decoded track is kept.
        0 -> {
          subtitleTrack = input.decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray<KSerializer<*>>()), subtitleTrack)
          seen = seen or 1
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // Input without the subtitle element, such as an empty object, leaves seen at 0, so the
    // missing-field error is thrown.
    if ((seen and 1) != 1) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    // Reached only after index 0 was decoded, so the track variable has been assigned.
    return SourceEvent.SubtitleAdded(subtitleTrack!!)
  }
}
