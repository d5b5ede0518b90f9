/*
 * Encodes and decodes TopPerformersDto as five optional nullable elements: a title string, then
 * home and away pairs of a Float total and a Long player id. The descriptor fixes the indices:
 * title 0, homeTotal 1, homePlayerId 2, awayTotal 3, awayPlayerId 4. childSerializers, the when
 * branches in deserialize and the writes in serialize all share these indices. Decoded values and
 * a presence mask go to TopPerformersDto's mask-taking constructor, and encoding leaves out nulls
 * unless the format wants defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object TopPerformersDtoSerializer : GeneratedSerializer<TopPerformersDto> {
  /**
   * Home and away fields alternate, so the Float and Long serializers must stay paired with the
   * right indices in every method below.
   */
  final override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDto.MatchStatsDto.TopPerformersDto") {
      element("title",
          String.serializer().nullable.descriptor, isOptional = true)
      element("homeTotal",
          Float.serializer().nullable.descriptor, isOptional = true)
      element("homePlayerId",
          Long.serializer().nullable.descriptor, isOptional = true)
      element("awayTotal",
          Float.serializer().nullable.descriptor, isOptional = true)
      element("awayPlayerId",
          Long.serializer().nullable.descriptor, isOptional = true)
        }

  /**
   * Positions match the descriptor: String, Float, Long, Float, Long.
   */
  final override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer().nullable, Float.serializer().nullable, Long.serializer().nullable, Float.serializer().nullable, Long.serializer().nullable)
  }

  final override fun deserialize(decoder: Decoder): TopPerformersDto {
    // Bit values 1, 2, 4, 8 and 0x10 mark indices 0 to 4. Input with only homeTotal and awayTotal
    // gives 2 or 8 = 10.
    var bitMask0 = 0
    var local0: String? = null
    var local1: Float? = null
    var local2: Long? = null
    var local3: Float? = null
    var local4: Long? = null
    var input =
        decoder.beginStructure(descriptor)
    input.decodeSequentially()
    var loop = true
    while (loop) {
      // Keys may come in any order; an index above 4 throws UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> {
              loop = false
            }
        0 -> {
              bitMask0 = bitMask0 or 1
              local0 =
                  input.decodeNullableSerializableElement(descriptor, 0,
                      String.serializer(), local0)
            }
        // A total decodes as Float and a player id as Long. An explicit null gives null and still
        // sets the bit.
        1 -> {
              bitMask0 = bitMask0 or 2
              local1 =
                  input.decodeNullableSerializableElement(descriptor, 1,
                      Float.serializer(), local1)
            }
        2 -> {
              bitMask0 = bitMask0 or 4
              local2 =
                  input.decodeNullableSerializableElement(descriptor, 2,
                      Long.serializer(), local2)
            }
        3 -> {
              bitMask0 = bitMask0 or 8
              local3 =
                  input.decodeNullableSerializableElement(descriptor, 3,
                      Float.serializer(), local3)
            }
        4 -> {
              bitMask0 = bitMask0 or 0x10
              local4 =
                  input.decodeNullableSerializableElement(descriptor, 4,
                      Long.serializer(), local4)
            }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // After the mask, the arguments follow element order; unread elements stay null.
    return TopPerformersDto(bitMask0, local0, local1, local2, local3, local4)
  }

  final override fun serialize(encoder: Encoder, `value`: TopPerformersDto) {
    val output =
        encoder.beginStructure(descriptor)
    if ((output.shouldEncodeElementDefault(descriptor, 0)) || value.title != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
    }
    // A zero total is non-null, so it is always written; only null is skipped when the format does
    // not ask for defaults.
    if ((output.shouldEncodeElementDefault(descriptor, 1)) || value.homeTotal != null) {
      output.encodeNullableSerializableElement(descriptor, 1, Float.serializer(), value.homeTotal)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 2)) || value.homePlayerId != null) {
      output.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.homePlayerId)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 3)) || value.awayTotal != null) {
      output.encodeNullableSerializableElement(descriptor, 3, Float.serializer(), value.awayTotal)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 4)) || value.awayPlayerId != null) {
      output.encodeNullableSerializableElement(descriptor, 4, Long.serializer(), value.awayPlayerId)
    }
    output.endStructure(descriptor)
  }

  /**
   * TopPerformersDto is not generic.
   */
  final override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
