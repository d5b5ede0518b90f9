/*
 * Converts MediaProviderDto to and from two optional keys: a title string at index 0 and an items
 * list at index 1. The list serializer is read from slot 1 of MediaProviderDto.serializers in
 * childSerializers, deserialize and serialize alike. Decoding marks present keys in a bitmask that
 * goes to a MediaProviderDto constructor. Encoding skips null properties unless the encoder asks
 * for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MediaProviderDtoSerializer : GeneratedSerializer<MediaProviderDto> {
  override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDetailsResponse.MediaProviderDto", this, 2)
    serialDescriptor.addElement("title", true)
    serialDescriptor.addElement("items", true)
    descriptor = serialDescriptor
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // The cast is unchecked, so it relies on slot 1 holding a serializer for a list of
    // VideoProviderDto. nullable lets the key carry null.
    val serializers = MediaProviderDto.serializers
    return arrayOf<KSerializer<*>>(String.serializer().nullable, (serializers[1] as KSerializer<List<VideoProviderDto?>>).nullable)
  }

  override fun deserialize(decoder: Decoder): MediaProviderDto {
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializers = MediaProviderDto.serializers
    // The result is not used; elements are always read by index.
    compositeDecoder.decodeSequentially()
    var mask = 0
    var title: String? = null
    var items: List<VideoProviderDto?>? = null
    var decoding = true
    while (decoding) {
       // The nested ifs act as a when: -1 ends the loop, 0 reads title, 1 reads items, and any
       // other index throws UnknownFieldException.
       val index = compositeDecoder.decodeElementIndex(descriptor)
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            throw UnknownFieldException(index)
          }

          // Reading items sets bit 2 and reading title sets bit 1. Input with both keys gives mask
          // 3; input with only items gives 2.
          items = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, (serializers[1] as KSerializer<List<VideoProviderDto?>>), items) as List<VideoProviderDto?>?
          mask = mask or 2
        } else {
          title = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title) as String?
          mask = mask or 1
        }
      } else {
        decoding = false
      }
    }

    compositeDecoder.endStructure(descriptor)
    return MediaProviderDto(mask, title, items)
  }

  override fun serialize(encoder: Encoder, value: MediaProviderDto) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    // Each key is written when its value is non-null or when shouldEncodeElementDefault returns
    // true for its index. Otherwise a null title is left out.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.items != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, (MediaProviderDto.serializers[1] as KSerializer<List<VideoProviderDto?>>), value.items)
    }

    compositeEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
