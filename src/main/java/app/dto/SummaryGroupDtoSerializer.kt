/*
 * Encodes and decodes SummaryGroupDto as a single optional element, summaries, which is a nullable
 * list of nullable strings. The list serializer comes from slot 0 of SummaryGroupDto.serializers.
 * The descriptor, childSerializers, deserialize and serialize all use it, so changing that slot
 * changes all four.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public object SummaryGroupDtoSerializer : GeneratedSerializer<SummaryGroupDto> {
  /**
   * The element is optional: an object without summaries decodes with mask 0 and a null list.
   */
  final override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.DisciplineDto.SummaryGroupDto") {
      element("summaries",
          (SummaryGroupDto.serializers[0] as KSerializer<List<String?>>).nullable.descriptor, isOptional = true)
        }

  final override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf((SummaryGroupDto.serializers[0] as KSerializer<List<String?>>).nullable)
  }

  final override fun deserialize(decoder: Decoder): SummaryGroupDto {
    // Bit 1 is set only when summaries was read, even if its value was null.
    var bitMask0 = 0
    var local0: List<String?>? = null
    var input =
        decoder.beginStructure(descriptor)
    input.decodeSequentially()
    var loop = true
    while (loop) {
      // Any index other than 0 throws UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> {
              loop = false
            }
        0 -> {
              bitMask0 = bitMask0 or 1
              local0 =
                  input.decodeNullableSerializableElement(descriptor, 0,
                      SummaryGroupDto.serializers[0] as KSerializer<List<String?>>,
                      local0)
            }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    return SummaryGroupDto(bitMask0, local0)
  }

  final override fun serialize(encoder: Encoder, `value`: SummaryGroupDto) {
    val output =
        encoder.beginStructure(descriptor)
    // With format defaults off, a null list is omitted, while an empty list is non-null and is
    // written.
    if ((output.shouldEncodeElementDefault(descriptor, 0)) || value.summaries != null) {
      output.encodeNullableSerializableElement(descriptor, 0,
          SummaryGroupDto.serializers[0] as KSerializer<List<String?>>,
          value.summaries)
    }
    output.endStructure(descriptor)
  }

  /**
   * SummaryGroupDto has no type parameters.
   */
  final override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
