// The plugin's descriptor, primitive serializers and field exception are internal to kotlinx.serialization.
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps TvListingResponse to and from a kotlinx.serialization format through six indexed elements.
 * Unlike the larger serializers here, it reads no companion serializer array, because every
 * element uses a fixed serializer.
 */
public object TvListingResponseSerializer : GeneratedSerializer<TvListingResponse> {
  /**
   * Indices follow addElement order, type at 0 through videos at 5. All elements are optional, so
   * any missing key decodes to null.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TvListingResponse", this, 6).apply {
    addElement("type", isOptional = true)
    addElement("id", isOptional = true)
    addElement("name", isOptional = true)
    addElement("summary", isOptional = true)
    addElement("heroImageUrl", isOptional = true)
    addElement("videos", isOptional = true)
  }

  /**
   * Element serializers in index order, each nullable. videos, at 5, is a nested value handled by
   * TvCollectionResponseSerializer.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    LongSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    TvCollectionResponseSerializer.nullable,
  )

  /**
   * Collects keys in any input order until DECODE_DONE, then builds the response from the locals.
   * For example, input with only name and id 42 leaves the other four fields null.
   */
  public override fun deserialize(decoder: Decoder): TvListingResponse {
    val result = run {
      var type: String? = null
      var id: Long? = null
      var name: String? = null
      var summary: String? = null
      var heroImageUrl: String? = null
      var videos: TvCollectionResponse? = null
      var bitMask0 = 0
      val input = decoder.beginStructure(descriptor)
      do {
        // DECODE_DONE ends the loop. An index outside 0..5 reaches the else branch and throws
        // UnknownFieldException.
        when(val index = input.decodeElementIndex(descriptor)) {
          DECODE_DONE-> break
          0-> {
            type = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, type)
            bitMask0 = bitMask0.or(1)
          }
          1-> {
            id = input.decodeNullableSerializableElement(descriptor, 1, LongSerializer, id)
            bitMask0 = bitMask0.or(2)
          }
          2-> {
            name = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, name)
            bitMask0 = bitMask0.or(4)
          }
          3-> {
            summary = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, summary)
            bitMask0 = bitMask0.or(8)
          }
          4-> {
            heroImageUrl = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, heroImageUrl)
            bitMask0 = bitMask0.or(16)
          }
          5-> {
            // videos is decoded by TvCollectionResponseSerializer as the single value of element
            // 5; the previous value is passed in case the key repeats.
            videos = input.decodeNullableSerializableElement(descriptor, 5, TvCollectionResponseSerializer, videos)
            bitMask0 = bitMask0.or(32)
          }
          else -> throw UnknownFieldException(index)
        }
      } while (true)
      input.endStructure(descriptor)
      // Positional arguments in index order, which must match TvListingResponse's constructor
      // parameters.
      TvListingResponse(type, id, name, summary, heroImageUrl, videos)
    }
    return result
  }

  /**
   * Omits null fields unless the encoder asks for defaults. With JSON's encodeDefaults off, a
   * listing with only name set encodes as a single name key.
   */
  public override fun serialize(encoder: Encoder, `value`: TvListingResponse) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.type != null) {
      output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, `value`.type)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.id != null) {
      output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, `value`.id)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.name != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, `value`.name)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.summary != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, `value`.summary)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || `value`.heroImageUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, `value`.heroImageUrl)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || `value`.videos != null) {
      output.encodeNullableSerializableElement(descriptor, 5, TvCollectionResponseSerializer, `value`.videos)
    }
    // Closes the structure opened at the start of this method, after all six elements have been
    // considered.
    output.endStructure(descriptor)
  }

  /**
   * Returns an empty array, so TvListingResponse reports no type-argument serializers.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
