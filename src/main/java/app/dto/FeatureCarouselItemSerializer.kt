/*
 * Maps an ItemDto to and from a six-element structure for kotlinx.serialization formats. The
 * descriptor fixes each key name and its index, 0 to 5. serialize, deserialize and
 * childSerializers all address elements by those same indices, so a change to the ordering has to
 * be made in all of them. serialize writes each non-null field, or every field when the format
 * asks for defaults. deserialize reads keys in whatever order the decoder yields them, records the
 * ones it saw in a mask, and passes the mask and the six values to ItemDto's constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FeatureCarouselItemSerializer : GeneratedSerializer<ItemDto> {

  /**
   * All six elements are optional, so input that lacks any key still decodes and leaves that field
   * null. The count 6 must equal the number of addElement calls, and the order of those calls sets
   * each key's index.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ItemDto", this, 6).apply {
    addElement("imageUrl", isOptional = true)
    addElement("logoUrl", isOptional = true)
    addElement("accessibleText", isOptional = true)
    addElement("deepLink", isOptional = true)
    addElement("text", isOptional = true)
    addElement("url", isOptional = true)
  }

  override fun serialize(encoder: Encoder, value: ItemDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    val elemOutput: CompositeEncoder = compositeOutput
    run {
      // shouldEncodeElementDefault asks the format whether values equal to their defaults should
      // be written. Every field here defaults to null, so with a format that says no, a null
      // imageUrl is left out and a non-null one is written. Each block below applies the same test
      // to its own index.
      if (elemOutput.shouldEncodeElementDefault(descriptor, 0) || value.imageUrl != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.imageUrl)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 1) || value.logoUrl != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.logoUrl)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 2) || value.accessibleText != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.accessibleText)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 3) || value.deepLink != null) {
        // deepLink is a nested object, so it goes through DeepLinkDtoSerializer rather than a
        // String serializer.
        elemOutput.encodeNullableSerializableElement(descriptor, 3, app.dto.DeepLinkDtoSerializer, value.deepLink)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 4) || value.text != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.text)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 5) || value.url != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.url)
      }
    }
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ItemDto {
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    // The result is not used: elements are always read by index.
    composite.decodeSequentially()
    // Bit n is set when element n was read.
    var presentMask = 0
    var imageUrl: String? = null
    var logoUrl: String? = null
    var accessibleText: String? = null
    var deepLink: DeepLinkDto? = null
    var text: String? = null
    var url: String? = null

    while (true) {
      // Indices arrive in input order, not element order. -1 ends the structure, and any index
      // outside 0..5 falls to the else branch and throws.
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break
        0 -> {
          // The current value is passed as the previous value. For a String, a repeated key just
          // replaces the earlier one.
          imageUrl = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), imageUrl) as String?
          presentMask = presentMask or 1
        }
        1 -> {
          logoUrl = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), logoUrl) as String?
          presentMask = presentMask or 2
        }
        2 -> {
          accessibleText = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), accessibleText) as String?
          presentMask = presentMask or 4
        }
        3 -> {
          deepLink = composite.decodeNullableSerializableElement(descriptor, 3, app.dto.DeepLinkDtoSerializer, deepLink) as DeepLinkDto?
          presentMask = presentMask or 8
        }
        4 -> {
          text = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), text) as String?
          presentMask = presentMask or 16
        }
        5 -> {
          url = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), url) as String?
          presentMask = presentMask or 32
        }
        else -> {
          throw UnknownFieldException(index)
        }
      }
    }

    composite.endStructure(descriptor)
    // Example: input holding only imageUrl and url gives presentMask 1 or 32 = 33, and the other
    // four fields stay null.
    return ItemDto(presentMask, imageUrl, logoUrl, accessibleText, deepLink, text, url)
  }

  /**
   * ItemDto takes no type parameters, so this array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return arrayOf()
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Returns one nullable serializer per element, in index order to match the descriptor. Index
    // 3, deepLink, is the only one not built on String.
    val serializer: KSerializer<String?> = String.serializer().nullable
    return arrayOf<KSerializer<*>>(serializer, String.serializer().nullable, String.serializer().nullable, app.dto.DeepLinkDtoSerializer.nullable, String.serializer().nullable, String.serializer().nullable)
  }
}
