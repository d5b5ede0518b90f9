/*
 * Converts PositionDto2 to and from kotlinx.serialization formats as a structure of two optional,
 * nullable strings. Decoding collects both values and a presence mask and hands them to the
 * PositionDto2 constructor. Encoding writes each value only if it is non-null or if the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for PositionDto2. Id is element 0 and name is element 1 in every
 * part below.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PositionSerializer : GeneratedSerializer<PositionDto2> {
  /**
   * Two elements, both marked optional with true, so input that lacks either key still decodes.
   */
  override val descriptor: SerialDescriptor = 
    PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.PositionDto2", PositionSerializer, 2).apply {
      addElement("id", true)
      addElement("name", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(StringSerializer.nullable, StringSerializer.nullable)

  /**
   * Bits 1 and 2 record which keys were read. Input with both keys gives a mask of 3, and input
   * with only "name" gives 2. An index other than -1, 0 or 1 throws UnknownFieldException.
   */
  override fun deserialize(decoder: Decoder): PositionDto2 {
    var localDecoder = decoder
    val descriptor: SerialDescriptor = descriptor
    var index = 0
    var shouldContinue = true
    var seenElements = 0
    var tmp0: String? = null
    var tmp1: String? = null
    val _this_ = localDecoder.beginStructure(descriptor)
    // The result is not used; elements are always read by index.
    _this_.decodeSequentially()
    while (shouldContinue) {
      index = _this_.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          shouldContinue = false
        }
        0 -> {
          tmp0 = _this_.decodeNullableSerializableElement<String>(descriptor, 0, StringSerializer, tmp0)
          seenElements = seenElements or 1
        }
        1 -> {
          tmp1 = _this_.decodeNullableSerializableElement<String>(descriptor, 1, StringSerializer, tmp1)
          seenElements = seenElements or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    _this_.endStructure(descriptor)
    // A key that was never read leaves its value null. The trailing null fills the constructor's
    // last parameter.
    val tmp_this = PositionDto2(seenElements, tmp0, tmp1, null)
    return tmp_this
  }

  /**
   * With a format that leaves out defaults, a PositionDto2 whose id is null is written with only
   * the "name" key.
   */
  override fun serialize(encoder: Encoder, value: PositionDto2) {
    var localEncoder = encoder
    val descriptor: SerialDescriptor = descriptor
    var tmp0: Boolean
    val _this_ = localEncoder.beginStructure(descriptor)
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 0)
    if ((tmp0 || (value.id != null))) {
      _this_.encodeNullableSerializableElement<String>(descriptor, 0, StringSerializer, value.id)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 1)
    if ((tmp0 || (value.name != null))) {
      _this_.encodeNullableSerializableElement<String>(descriptor, 1, StringSerializer, value.name)
    }
    _this_.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
