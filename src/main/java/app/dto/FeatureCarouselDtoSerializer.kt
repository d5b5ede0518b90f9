/*
 * Converts FeatureCarouselDto to and from any kotlinx.serialization format, handling its one
 * optional, nullable "items" list of nullable ItemDto entries. deserialize reads element indices
 * from a CompositeDecoder until DECODE_DONE and only then builds the DTO. serialize writes the
 * list only when needed. The descriptor, childSerializers, deserialize and serialize must all
 * agree that items is element 0. The file-level suppression lets the object implement the internal
 * GeneratedSerializer interface.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FeatureCarouselDtoSerializer : GeneratedSerializer<FeatureCarouselDto> {
  // Serializer of the "items" list
  private val itemsSerializer: KSerializer<List<ItemDto?>> = ListSerializer(ItemDto.serializer().nullable)
  /**
   * Declares a single element at index 0; isOptional lets input omit it, and then items keeps its
   * starting null.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.StartResponse.FeatureCarouselDto") {
    element("items", itemsSerializer.nullable.descriptor, isOptional = true)
  }
  override fun childSerializers(): Array<KSerializer<*>> {
    val nullableItemsSerializer = itemsSerializer.nullable
    return arrayOf<KSerializer<*>>(nullableItemsSerializer)
  }
  override fun deserialize(decoder: Decoder): FeatureCarouselDto {
    var items: List<ItemDto?>? = null
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    // Queried but not used: elements are always read by index
    compositeDecoder.decodeSequentially()
    // Each pass handles one element the decoder reports; the value read so far is handed back as
    // the previous value.
    while (true) {
      val index: Int = compositeDecoder.decodeElementIndex(descriptor)
      if (index != CompositeDecoder.DECODE_DONE) {
        // Only index 0 is declared, so any other index is an element the descriptor does not know,
        // and decoding fails.
        if (index != 0) {
          throw UnknownFieldException(index)
        }
        items = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, itemsSerializer, items)
      }
      else {
        break
      }
    }
    compositeDecoder.endStructure(descriptor)
    return FeatureCarouselDto(items = items)
  }
  override fun serialize(encoder: Encoder, value: FeatureCarouselDto) {
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    // A null list equals the default and is skipped unless the encoder asks for defaults, so a
    // round trip still gives null.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.items != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, itemsSerializer, value.items)
    }
    compositeEncoder.endStructure(descriptor)
  }
  /**
   * FeatureCarouselDto has no type parameters, so there is nothing to return.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
