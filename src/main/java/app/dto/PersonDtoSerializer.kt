/*
 * Encodes and decodes PersonDto as two optional nullable strings: firstName at index 0 and
 * lastName at index 1. deserialize records which names appeared in a bit mask and passes it, with
 * the values, to PersonDto's mask-taking constructor. serialize skips a null name unless the
 * format asks for defaults.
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
public object PersonDtoSerializer : GeneratedSerializer<PersonDto> {
  /**
   * Both elements are optional, so an object with neither name decodes to both names null and mask
   * 0.
   */
  final override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.PersonDto") {
      element("firstName",
          String.serializer().nullable.descriptor, isOptional = true)
      element("lastName",
          String.serializer().nullable.descriptor, isOptional = true)
        }

  final override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer().nullable, String.serializer().nullable)
  }

  final override fun deserialize(decoder: Decoder): PersonDto {
    // Bit 1 marks firstName and bit 2 marks lastName; when both are present the mask is 3.
    var bitMask0 = 0
    var local0: String? = null
    var local1: String? = null
    var input =
        decoder.beginStructure(descriptor)
    input.decodeSequentially()
    var loop = true
    while (loop) {
      // Any index other than 0 or 1 throws UnknownFieldException.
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
        1 -> {
              bitMask0 = bitMask0 or 2
              local1 =
                  input.decodeNullableSerializableElement(descriptor, 1,
                      String.serializer(), local1)
            }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // After the mask, the values follow element order.
    return PersonDto(bitMask0, local0, local1)
  }

  final override fun serialize(encoder: Encoder, `value`: PersonDto) {
    val output =
        encoder.beginStructure(descriptor)
    // With defaults off, a person with firstName set and lastName null is written with only
    // firstName.
    if ((output.shouldEncodeElementDefault(descriptor, 0)) || value.firstName != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.firstName)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 1)) || value.lastName != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.lastName)
    }
    output.endStructure(descriptor)
  }

  /**
   * PersonDto is not generic, so this is empty.
   */
  final override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
