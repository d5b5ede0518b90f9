/*
 * Converts ImageDto to and from a structure of seven optional keys at indexes 0 to 6, fixed by the
 * descriptor built in init. childSerializers, deserialize and serialize all address elements by
 * those indexes, so the four must change together. Decoding records each present key in a bitmask
 * and passes the mask and the values to an ImageDto constructor. Encoding writes non-null
 * properties and skips nulls unless the encoder asks for defaults. Each call runs inside one
 * beginStructure/endStructure pair.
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
object ImageDtoSerializer : GeneratedSerializer<ImageDto> {
  override val descriptor: SerialDescriptor

  init {
    // The count of 7 must equal the number of addElement calls below. Passing true marks each key
    // optional, so the input may omit any of them.
    val serialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ContentResponse.ImageDto", this, 7)
    serialDescriptor.addElement("imageId", true)
    serialDescriptor.addElement("height", true)
    serialDescriptor.addElement("width", true)
    serialDescriptor.addElement("imageUrl", true)
    serialDescriptor.addElement("caption", true)
    serialDescriptor.addElement("source", true)
    serialDescriptor.addElement("photographer", true)
    descriptor = serialDescriptor
  }

  /**
   * The serializers are in descriptor order: index 0 is a nullable Long, 1 and 2 are nullable Int,
   * and 3 to 6 are nullable String. They must match what deserialize and serialize use at the same
   * index.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val intSerializer = Int.serializer()
    val stringSerializer = String.serializer()
    return arrayOf<KSerializer<*>>(
      Long.serializer().nullable,
      intSerializer.nullable,
      intSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable
    )
  }

  override fun deserialize(decoder: Decoder): ImageDto {
    val compositeDecoder = decoder.beginStructure(descriptor)
    // The result is not used; elements are always read by index.
    compositeDecoder.decodeSequentially()
    // Bit i is set when the key at index i was read, even if its value was null. For input holding
    // only imageUrl and caption, the mask ends as 8 or 16 = 24.
    var mask = 0
    var imageId: Long? = null
    var height: Int? = null
    var width: Int? = null
    var imageUrl: String? = null
    var caption: String? = null
    var source: String? = null
    var photographer: String? = null
    var decoding = true
    while (decoding) {
      // Keys may arrive in any order, and -1 ends the loop. Each branch passes the local's current
      // value as the previous value.
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> decoding = false
        0 -> {
          imageId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), imageId) as Long?
          mask = mask or 1
        }
        1 -> {
          height = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), height) as Int?
          mask = mask or 2
        }
        2 -> {
          width = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), width) as Int?
          mask = mask or 4
        }
        3 -> {
          imageUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), imageUrl) as String?
          mask = mask or 8
        }
        4 -> {
          caption = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), caption) as String?
          mask = mask or 16
        }
        5 -> {
          source = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), source) as String?
          mask = mask or 32
        }
        6 -> {
          photographer = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), photographer) as String?
          mask = mask or 64
        }
        else -> {
          // Any index other than -1 and 0 to 6 stops decoding with UnknownFieldException.
          throw UnknownFieldException(index)
        }
      }
    }

    compositeDecoder.endStructure(descriptor)
    // Absent keys reach the constructor as null with their mask bit clear. The mask comes first
    // and the values follow in descriptor order.
    return ImageDto(mask, imageId, height, width, imageUrl, caption, source, photographer)
  }

  override fun serialize(encoder: Encoder, value: ImageDto) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    // A null property is written only when shouldEncodeElementDefault returns true for its index.
    // With defaults off, an image with only imageId set produces a single key.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.imageId != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.imageId)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.height != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.height)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.width != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.width)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.imageUrl != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.imageUrl)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.caption != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.caption)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.source != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.source)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.photographer != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.photographer)
    }

    compositeEncoder.endStructure(descriptor)
  }

  /**
   * ImageDto has no type parameters, so there are no argument serializers.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
