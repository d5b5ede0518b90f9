/*
 * Converts StatListingDto to and from two optional keys: a title string at index 0 and a
 * statCategories list at index 1. The list's serializer comes from slot 1 of
 * StatListingDto.serializers. deserialize reads keys in whatever order the decoder gives, notes
 * each in a bitmask, and passes the mask and values to a StatListingDto constructor. serialize
 * writes non-null properties, and nulls only when the encoder asks for defaults.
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
object StatListingDtoSerializer : GeneratedSerializer<StatListingDto> {
  override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ProfileDto.StatListingDto", this, 2)
    serialDescriptor.addElement("title", true)
    serialDescriptor.addElement("statCategories", true)
    descriptor = serialDescriptor
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Slot 1 is cast unchecked to a serializer of List<StatCategoryDto?> and wrapped in nullable.
    // It must match the serializer used at index 1 in deserialize and serialize.
    val serializers = StatListingDto.serializers
    return arrayOf<KSerializer<*>>(String.serializer().nullable, (serializers[1] as KSerializer<List<StatCategoryDto?>>).nullable)
  }

  override fun deserialize(decoder: Decoder): StatListingDto {
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializers = StatListingDto.serializers
    // The result is not used; elements are always read by index.
    compositeDecoder.decodeSequentially()
    var mask = 0
    var title: String? = null
    var statCategories: List<StatCategoryDto?>? = null
    var decoding = true
    while (decoding) {
       // -1 ends the loop, 0 reads title, 1 reads statCategories, and any other index throws
       // UnknownFieldException.
       val index = compositeDecoder.decodeElementIndex(descriptor)
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            throw UnknownFieldException(index)
          }

          // Bit values follow the index: statCategories sets 2 and title sets 1. Input with only
          // title gives mask 1.
          statCategories = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, (serializers[1] as KSerializer<List<StatCategoryDto?>>), statCategories) as List<StatCategoryDto?>?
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
    return StatListingDto(mask, title, statCategories)
  }

  override fun serialize(encoder: Encoder, value: StatListingDto) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
    }

    // A null statCategories is left out unless shouldEncodeElementDefault returns true for index
    // 1.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.statCategories != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, (StatListingDto.serializers[1] as KSerializer<List<StatCategoryDto?>>), value.statCategories)
    }

    compositeEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
