/*
 * Converts MatchDetailsResponse to and from any kotlinx.serialization format as six optional,
 * nullable elements. The descriptor fixes each element's name and index. childSerializers,
 * deserialize and serialize all address elements by those same indices, and the list elements take
 * their serializers from slots 0, 2 and 5 of MatchDetailsResponse.serializers. Decoding collects
 * values into locals plus a presence mask and passes both to the mask-taking constructor. Encoding
 * writes back only non-null values unless the format asks for defaults, so adding or reordering an
 * element means changing all four places together.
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
public object MatchDetailsResponseSerializer : GeneratedSerializer<MatchDetailsResponse> {
  /**
   * Element order here is the index contract: latest 0, match 1, news 2, primaryCallToAction 3,
   * secondaryCallToAction 4, videoProviders 5. Every element is optional, so a missing key is not
   * an error.
   */
  final override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDetailsResponse") {
      // The cast assumes slot 0 of MatchDetailsResponse.serializers holds a serializer for a list
      // of nullable ContentResponse. Adding .nullable lets the whole list be null as well.
      element("latest",
          (MatchDetailsResponse.serializers[0] as KSerializer<List<ContentResponse?>>).nullable.descriptor, isOptional = true)
      element("match",
          MatchDtoSerializer.nullable.descriptor, isOptional = true)
      element("news",
          (MatchDetailsResponse.serializers[2] as KSerializer<List<NewsDto?>>).nullable.descriptor, isOptional = true)
      element("primaryCallToAction",
          CtaDtoSerializer.nullable.descriptor, isOptional = true)
      element("secondaryCallToAction",
          CtaDtoSerializer.nullable.descriptor, isOptional = true)
      element("videoProviders",
          (MatchDetailsResponse.serializers[5] as KSerializer<List<MediaProviderDto?>>).nullable.descriptor, isOptional = true)
        }

  /**
   * Returns the same nullable serializers as the descriptor elements, in the same order, so
   * position i here describes element i.
   */
  final override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf((MatchDetailsResponse.serializers[0] as KSerializer<List<ContentResponse?>>).nullable,
        MatchDtoSerializer.nullable,
        (MatchDetailsResponse.serializers[2] as KSerializer<List<NewsDto?>>).nullable,
        CtaDtoSerializer.nullable,
        CtaDtoSerializer.nullable,
        (MatchDetailsResponse.serializers[5] as KSerializer<List<MediaProviderDto?>>).nullable)
  }

  final override fun deserialize(decoder: Decoder): MatchDetailsResponse {
    // Bit i is set when element i is read. For input holding only latest and news, the mask ends
    // as 1 or 4 = 5.
    var bitMask0 = 0
    var local0: List<ContentResponse?>? = null
    var local1: MatchDto? = null
    var local2: List<NewsDto?>? = null
    var local3: CtaDto? = null
    var local4: CtaDto? = null
    var local5: List<MediaProviderDto?>? = null
    var input =
        decoder.beginStructure(descriptor)
    input.decodeSequentially()
    var loop = true
    while (loop) {
      // Reads element indices until DECODE_DONE, so keys may arrive in any order; any index above
      // 5 throws UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> {
              loop = false
            }
        0 -> {
              bitMask0 = bitMask0 or 1
              // The local's current value is passed as the previous value. An explicit null in the
              // input yields null but still sets the element's bit.
              local0 =
                  input.decodeNullableSerializableElement(descriptor, 0,
                      MatchDetailsResponse.serializers[0] as KSerializer<List<ContentResponse?>>,
                      local0)
            }
        1 -> {
              bitMask0 = bitMask0 or 2
              local1 =
                  input.decodeNullableSerializableElement(descriptor, 1, MatchDtoSerializer,
                      local1)
            }
        2 -> {
              bitMask0 = bitMask0 or 4
              local2 =
                  input.decodeNullableSerializableElement(descriptor, 2,
                      MatchDetailsResponse.serializers[2] as KSerializer<List<NewsDto?>>, local2)
            }
        // Both call-to-action elements, 3 and 4, share CtaDtoSerializer; only their index and mask
        // bit differ.
        3 -> {
              bitMask0 = bitMask0 or 8
              local3 =
                  input.decodeNullableSerializableElement(descriptor, 3, CtaDtoSerializer,
                      local3)
            }
        4 -> {
              bitMask0 = bitMask0 or 0x10
              local4 =
                  input.decodeNullableSerializableElement(descriptor, 4, CtaDtoSerializer,
                      local4)
            }
        5 -> {
              bitMask0 = bitMask0 or 0x20
              local5 =
                  input.decodeNullableSerializableElement(descriptor, 5,
                      MatchDetailsResponse.serializers[5] as KSerializer<List<MediaProviderDto?>>, local5)
            }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // After the mask, the arguments follow element order; an element that never appeared stays
    // null.
    return MatchDetailsResponse(bitMask0, local0, local1, local2, local3, local4, local5)
  }

  final override fun serialize(encoder: Encoder, `value`: MatchDetailsResponse) {
    val output =
        encoder.beginStructure(descriptor)
    // An element is written when the format wants defaults or the value is non-null, so with
    // defaults off a null property is left out rather than written as null.
    if ((output.shouldEncodeElementDefault(descriptor, 0)) || value.latest != null) {
      output.encodeNullableSerializableElement(descriptor, 0,
          MatchDetailsResponse.serializers[0] as KSerializer<List<ContentResponse?>>, value.latest)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 1)) || value.match != null) {
      output.encodeNullableSerializableElement(descriptor, 1, MatchDtoSerializer, value.match)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 2)) || value.news != null) {
      output.encodeNullableSerializableElement(descriptor, 2,
          MatchDetailsResponse.serializers[2] as KSerializer<List<NewsDto?>>, value.news)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 3)) || value.primaryCallToAction != null) {
      output.encodeNullableSerializableElement(descriptor, 3, CtaDtoSerializer,
          value.primaryCallToAction)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 4)) || value.secondaryCallToAction != null) {
      output.encodeNullableSerializableElement(descriptor, 4, CtaDtoSerializer,
          value.secondaryCallToAction)
    }
    if ((output.shouldEncodeElementDefault(descriptor, 5)) || value.videoProviders != null) {
      output.encodeNullableSerializableElement(descriptor, 5,
          MatchDetailsResponse.serializers[5] as KSerializer<List<MediaProviderDto?>>, value.videoProviders)
    }
    output.endStructure(descriptor)
  }

  /**
   * The class has no type parameters, so there are none to supply.
   */
  final override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
