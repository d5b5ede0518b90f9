/*
 * Maps a RoundResponse to and from a five-element structure for kotlinx.serialization formats. The
 * addElement order in the descriptor sets each key's index, and serialize, deserialize and
 * childSerializers all rely on those indices. The two list fields, matches and byes, take their
 * serializers from RoundResponse.fieldSerializers at slots 3 and 4, so that array has to keep
 * those slots in line with the descriptor. deserialize gathers whichever keys appear into locals,
 * notes each one in a mask, and passes the mask and the values to RoundResponse's constructor.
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
public object RoundResponseSerializer : GeneratedSerializer<RoundResponse> {
  /**
   * All five keys are optional, so any of them may be missing from the input. The count 5 must
   * match the number of addElement calls.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.RoundResponse", this, 5).apply {
    addElement("roundId", isOptional = true)
    addElement("name", isOptional = true)
    addElement("isCurrentRound", isOptional = true)
    addElement("matches", isOptional = true)
    addElement("byes", isOptional = true)
  }

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, `value`: RoundResponse) {
    val compositeOutput = encoder.beginStructure(descriptor)
    val elemOutput: CompositeEncoder = compositeOutput
    run {
      // With a format that does not encode defaults, a null field is skipped; otherwise it is
      // written even when null. roundId goes through Long.serializer.
      if (elemOutput.shouldEncodeElementDefault(descriptor, 0) || value.roundId != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.roundId)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 2) || value.isCurrentRound != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.isCurrentRound)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 3) || value.matches != null) {
        // The array entry is cast to KSerializer<Any> so that it can take value.matches. The
        // suppression on this method covers that unchecked cast.
        elemOutput.encodeNullableSerializableElement(descriptor, 3, RoundResponse.fieldSerializers[3] as KSerializer<Any>, value.matches)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 4) || value.byes != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 4, RoundResponse.fieldSerializers[4] as KSerializer<Any>, value.byes)
      }
    }
    compositeOutput.endStructure(descriptor)
  }

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): RoundResponse {
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    // The array is read once here, and the branches for indices 3 and 4 index into this local
    // copy.
    val fieldSerializers = RoundResponse.fieldSerializers
    // The result is not used: elements are always read by index.
    composite.decodeSequentially()
    // Bit n is set when element n was read.
    var presentMask = 0
    var roundId: Long? = null
    var name: String? = null
    var isCurrentRound: Boolean? = null
    var matches: List<MatchDto?>? = null
    var byes: List<TeamDto?>? = null

    while (true) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break
        0 -> {
          // Each branch stores the value, sets its mask bit and continues to the next key. The
          // current value is passed as the previous value in case a key repeats.
          roundId = composite.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), roundId) as Long?
          presentMask = presentMask or 1
          continue
        }
        1 -> {
          name = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name) as String?
          presentMask = presentMask or 2
          continue
        }
        2 -> {
          isCurrentRound = composite.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), isCurrentRound) as Boolean?
          presentMask = presentMask or 4
          continue
        }
        3 -> {
          matches = composite.decodeNullableSerializableElement(descriptor, 3, fieldSerializers[3] as KSerializer<Any>, matches) as List<MatchDto?>?
          presentMask = presentMask or 8
          continue
        }
        4 -> {
          byes = composite.decodeNullableSerializableElement(descriptor, 4, fieldSerializers[4] as KSerializer<Any>, byes) as List<TeamDto?>?
          presentMask = presentMask or 16
          continue
        }
        else -> {
          // Reached for any index outside 0..4 that the decoder returns.
          throw UnknownFieldException(index)
        }
      }
    }

    composite.endStructure(descriptor)
    // Example: a round with only roundId and matches present gives presentMask 1 or 8 = 9.
    return RoundResponse(presentMask, roundId, name, isCurrentRound, matches, byes)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>()

  @Suppress("UNCHECKED_CAST")
  public override fun childSerializers(): Array<KSerializer<*>> {
    val fieldSerializers = RoundResponse.fieldSerializers
    // Lists nullable serializers in element index order. Slots 3 and 4 reuse the same
    // fieldSerializers entries as serialize and deserialize.
    return arrayOf<KSerializer<*>>(Long.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        (fieldSerializers[3] as KSerializer<Any>).nullable,
        (fieldSerializers[4] as KSerializer<Any>).nullable)
  }
}
