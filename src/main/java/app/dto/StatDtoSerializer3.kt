/*
 * Converts StatDto3 values to and from any kotlinx.serialization format by hand, through the
 * GeneratedSerializer interface that the file-level suppress and opt-in make reachable. The
 * descriptor fixes four optional elements in order: title, value, subType and isPercentage.
 * childSerializers, deserialize and serialize all address these elements by the same indices, so
 * all four places must change together. Decoding collects elements in whatever order the input
 * gives into locals and builds the object after DECODE_DONE, while encoding writes them in index
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object StatDtoSerializer3 : GeneratedSerializer<StatDto3> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ProfileDto.StatListingDto.StatCategoryDto.StatDto", this, 4).apply {
        addElement("title", true)
        addElement("value", true)
        addElement("subType", true)
        addElement("isPercentage", true)
      }

  /**
   * Position i serves descriptor element i: title and value are nullable strings, subType is a
   * nullable Int and isPercentage is a nullable Boolean.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      Int.serializer().nullable,
      Boolean.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): StatDto3 {
    val desc = descriptor
    val input = decoder.beginStructure(desc)
    input.decodeSequentially()
    var title: String? = null
    var value: String? = null
    var subType: Int? = null
    var isPercentage: Boolean? = null
    loop@while (true) {
      // With input {"subType":3,"title":"Tries"}, the loop sets subType at index 2, then title at
      // index 0, then stops on DECODE_DONE, leaving value and isPercentage null; any index outside
      // 0..3 throws UnknownFieldException.
      when (val index = input.decodeElementIndex(desc)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> title = input.decodeNullableSerializableElement(desc, 0, String.serializer(), title)
        1 -> value = input.decodeNullableSerializableElement(desc, 1, String.serializer(), value)
        2 -> subType = input.decodeNullableSerializableElement(desc, 2, Int.serializer(), subType)
        3 -> isPercentage = input.decodeNullableSerializableElement(desc, 3, Boolean.serializer(), isPercentage)
        else -> throw UnknownFieldException(index)
      }
    }
    // Pairs the beginStructure above, and runs only after the loop has seen DECODE_DONE.
    input.endStructure(desc)
    return StatDto3(
        title = title,
        value = value,
        subType = subType,
        isPercentage = isPercentage
    )
  }

  /**
   * With a format that does not encode defaults, StatDto3(title = null, value = "12", subType = 1,
   * isPercentage = false) writes elements 1, 2 and 3 and omits title.
   */
  override fun serialize(encoder: Encoder, value: StatDto3) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    // Null elements are written only when the format asks for default values.
    if (output.shouldEncodeElementDefault(desc, 0) || value.title != null)
      output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.title)
    if (output.shouldEncodeElementDefault(desc, 1) || value.value != null)
      output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.value)
    if (output.shouldEncodeElementDefault(desc, 2) || value.subType != null)
      output.encodeNullableSerializableElement(desc, 2, Int.serializer(), value.subType)
    if (output.shouldEncodeElementDefault(desc, 3) || value.isPercentage != null)
      output.encodeNullableSerializableElement(desc, 3, Boolean.serializer(), value.isPercentage)
    output.endStructure(desc)
  }

  /**
   * StatDto3 has no type parameters, so the array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
