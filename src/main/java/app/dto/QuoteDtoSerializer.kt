/*
 * Encodes and decodes QuoteDto as four optional nullable strings: type, text, primaryCite and
 * secondaryCite at indices 0 to 3. The descriptor's order is what deserialize's when branches,
 * childSerializers and serialize's index arguments all rely on. Decoding gathers each string into
 * a local and sets a presence bit, then builds the QuoteDto through its mask-taking constructor.
 * Encoding writes only non-null strings unless the format requests defaults.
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
public object QuoteDtoSerializer : GeneratedSerializer<QuoteDto> {
  /**
   * Every element is optional, so an empty object is valid input and yields four nulls.
   */
  final override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.ProfileDto.QuoteDto") {
      element("type",
          String.serializer().nullable.descriptor, isOptional = true)
      element("text",
          String.serializer().nullable.descriptor, isOptional = true)
      element("primaryCite",
          String.serializer().nullable.descriptor, isOptional = true)
      element("secondaryCite",
          String.serializer().nullable.descriptor, isOptional = true)
        }

  /**
   * One nullable String serializer per element, matching the descriptor by position.
   */
  final override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
  }

  final override fun deserialize(decoder: Decoder): QuoteDto {
    // Bits 1, 2, 4 and 8 stand for indices 0 to 3. A quote with only text and primaryCite gives 2
    // or 4 = 6.
    var bitMask0 = 0
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var input =
        decoder.beginStructure(descriptor)
    input.decodeSequentially()
    var loop = true
    while (loop) {
      // Loops until DECODE_DONE, so keys may arrive in any order; an index above 3 throws
      // UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> {
              loop = false
            }
        0 -> {
              bitMask0 = bitMask0 or 1
              // The current local is passed as the previous value. An explicit null decodes to
              // null and still sets the bit.
              local0 =
                  input.decodeNullableSerializableElement(descriptor, 0,
                      String.serializer(), local0)
            }
        1 -> {
              bitMask0 = bitMask0 or 2
              local1 =
                  input.decodeNullableSerializableElement(descriptor, 1,
                      String.serializer(), local1)
            }
        2 -> {
              bitMask0 = bitMask0 or 4
              local2 =
                  input.decodeNullableSerializableElement(descriptor, 2,
                      String.serializer(), local2)
            }
        3 -> {
              bitMask0 = bitMask0 or 8
              local3 =
                  input.decodeNullableSerializableElement(descriptor, 3,
                      String.serializer(), local3)
            }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // After the mask, the arguments follow element order; a local that was never reached stays
    // null.
    return QuoteDto(bitMask0, local0, local1, local2, local3)
  }

  final override fun serialize(encoder: Encoder, `value`: QuoteDto) {
    val output =
        encoder.beginStructure(descriptor)
    // shouldEncodeElementDefault is asked first; when it returns false, a null type is omitted
    // from the output.
    if ((output.shouldEncodeElementDefault(descriptor, 0)) || value.type != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.type)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 1)) || value.text != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 2)) || value.primaryCite != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.primaryCite)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 3)) || value.secondaryCite != null) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.secondaryCite)
    }
    output.endStructure(descriptor)
  }

  /**
   * QuoteDto takes no type parameters.
   */
  final override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
