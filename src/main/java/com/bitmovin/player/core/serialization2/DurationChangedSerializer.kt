/*
 * Hand-written serializer for the duration-changed event in the plugin-generated style: a
 * descriptor of two required doubles, serialize writing them by index, and deserialize reading
 * them in any order and checking that both arrived. The suppression opens the library-internal
 * descriptor class and missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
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

@OptIn(InternalSerializationApi::class)
internal object DurationChangedSerializer : KSerializer<SourceEvent.DurationChanged> {
  /**
   * Elements get indices in addElement order, so from is 0 and to is 1 in both directions.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DurationChanged", null, 2).apply {
      addElement("from", false)
      addElement("to", false)
    }

  override fun serialize(encoder: Encoder, value: SourceEvent.DurationChanged) {
    encoder.encodeStructure(descriptor) {
      encodeDoubleElement(descriptor, 0, value.from)
      encodeDoubleElement(descriptor, 1, value.to)
    }
  }

  override fun deserialize(decoder: Decoder): SourceEvent.DurationChanged {
    val input = decoder.beginStructure(descriptor)
    // The 0.0 starting values are never returned; the seen check throws unless both were decoded.
    var from = 0.0
    var to = 0.0
    // Bit 1 marks from and bit 2 marks to: input with only to leaves seen at 2, and 2 and 3 is 2,
    // not 3, so the missing-field error is thrown.
    var seen = 0
    loop@ while (true) {
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          from = input.decodeDoubleElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          to = input.decodeDoubleElement(descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // Both elements are required.
    if ((seen and 3) != 3) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    return SourceEvent.DurationChanged(from, to)
  }
}
