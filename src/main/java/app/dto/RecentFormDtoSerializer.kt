/*
 * Converts RecentFormDto to and from any kotlinx.serialization format, using four optional,
 * nullable strings: result, summary, score and url. deserialize reads element indices from a
 * CompositeDecoder until DECODE_DONE, stores each value in a local by its index, and builds the
 * DTO once the structure ends. serialize writes each string only when it is non-null or the
 * encoder asks for defaults. The descriptor, childSerializers, deserialize and serialize must keep
 * the same index order, 0 through 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RecentFormDtoSerializer : GeneratedSerializer<RecentFormDto> {
  /**
   * Element order fixes the indices: result 0, summary 1, score 2, url 3. Each element is
   * optional, so a missing key leaves its field null.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.RecentFormDto") {
    element("result", String.serializer().nullable.descriptor, isOptional = true)
    element("summary", String.serializer().nullable.descriptor, isOptional = true)
    element("score", String.serializer().nullable.descriptor, isOptional = true)
    element("url", String.serializer().nullable.descriptor, isOptional = true)
  }
  /**
   * The array follows the descriptor order, with one nullable String serializer per element.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val resultSerializer = String.serializer().nullable
    val summarySerializer = String.serializer().nullable
    val scoreSerializer = String.serializer().nullable
    val urlSerializer = String.serializer().nullable
    return arrayOf<KSerializer<*>>(resultSerializer, summarySerializer, scoreSerializer, urlSerializer)
  }
  override fun deserialize(decoder: Decoder): RecentFormDto {
    var result: String? = null
    var summary: String? = null
    var score: String? = null
    var url: String? = null
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    // Queried but not used: elements are always read by index
    compositeDecoder.decodeSequentially()
    // Runs once for each element the decoder reports and ends on DECODE_DONE; a key that never
    // appears keeps its null.
    while (true) {
      val index: Int = compositeDecoder.decodeElementIndex(descriptor)
      if (index != CompositeDecoder.DECODE_DONE) {
        // The nested checks pick the field by index. For example, index 2 fails the tests for 0
        // and 1, matches 2, and sets score.
        if (index != 0) {
          if (index != 1) {
            if (index != 2) {
              if (index != 3) {
                // Any index outside 0 to 3 is not in the descriptor, so decoding fails here.
                throw UnknownFieldException(index)
              }
              // A non-null String serializer is passed to the nullable-element call, so an
              // explicit null in the input decodes to null.
              url = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), url)
            }
            else {
              score = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), score)
            }
          }
          else {
            summary = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), summary)
          }
        }
        else {
          result = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), result)
        }
      }
      else {
        break
      }
    }
    compositeDecoder.endStructure(descriptor)
    return RecentFormDto(result = result, summary = summary, score = score, url = url)
  }
  /**
   * Encodes fields in index order, from result through url.
   */
  override fun serialize(encoder: Encoder, value: RecentFormDto) {
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    // Each field follows the same rule. A null field equals its default and is left out, unless
    // the encoder asks for defaults, in which case it is written as null.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.result != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.result)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.summary != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.summary)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.score != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.score)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.url != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.url)
    }
    compositeEncoder.endStructure(descriptor)
  }
  /**
   * RecentFormDto is not generic, so no type-parameter serializers exist.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
