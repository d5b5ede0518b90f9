/*
 * Converts SeasonFilterDto to and from four optional keys at indexes 0 to 3: id (Long), name
 * (String), and the lists rounds and teams. The two list serializers come from slots 2 and 3 of
 * SeasonFilterDto.serializers, so those slots must line up with the descriptor indexes. Decoding
 * marks each key it finds in a bitmask, which goes with the values to a SeasonFilterDto
 * constructor. Encoding writes non-null properties, and nulls only when the encoder asks for
 * defaults.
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
object SeasonFilterDtoSerializer : GeneratedSerializer<SeasonFilterDto> {
  override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TvMatchesResponse.SeasonFilterDto", this, 4)
    serialDescriptor.addElement("id", true)
    serialDescriptor.addElement("name", true)
    serialDescriptor.addElement("rounds", true)
    serialDescriptor.addElement("teams", true)
    descriptor = serialDescriptor
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = SeasonFilterDto.serializers
    // The order follows the descriptor: a nullable Long, a nullable String, then slots 2 and 3,
    // cast unchecked to list serializers. These are made nullable so either list may be null in
    // the input.
    return arrayOf<KSerializer<*>>(Long.serializer().nullable, String.serializer().nullable, (serializers[2] as KSerializer<List<IdentifierDto<Long>?>>).nullable, (serializers[3] as KSerializer<List<TeamDto?>>).nullable)
  }

  override fun deserialize(decoder: Decoder): SeasonFilterDto {
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializers = SeasonFilterDto.serializers
    // The result is not used; elements are always read by index.
    compositeDecoder.decodeSequentially()
    var mask = 0
    var id: Long? = null
    var name: String? = null
    var rounds: List<IdentifierDto<Long>?>? = null
    var teams: List<TeamDto?>? = null
    var decoding = true
    while (decoding) {
      // Keys may come in any order. -1 ends the loop, and any index above 3 throws
      // UnknownFieldException.
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> decoding = false
        0 -> {
          id = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), id) as Long?
          mask = mask or 1
        }
        1 -> {
          name = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name) as String?
          mask = mask or 2
        }
        2 -> {
          // rounds holds IdentifierDto<Long> entries. The current value is passed as the previous
          // value, and reading the key sets bit 4 whether a list or a null was found.
          rounds = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, (serializers[2] as KSerializer<List<IdentifierDto<Long>?>>), rounds) as List<IdentifierDto<Long>?>?
          mask = mask or 4
        }
        3 -> {
          teams = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, (serializers[3] as KSerializer<List<TeamDto?>>), teams) as List<TeamDto?>?
          mask = mask or 8
        }
        else -> {
          throw UnknownFieldException(index)
        }
      }
    }

    compositeDecoder.endStructure(descriptor)
    // Absent keys stay null with their bit clear. Input with only id and teams gives mask 1 or 8 =
    // 9.
    return SeasonFilterDto(mask, id, name, rounds, teams)
  }

  override fun serialize(encoder: Encoder, value: SeasonFilterDto) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.id)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
    }

    // The list serializers are read again from SeasonFilterDto.serializers, not from the local
    // copy that deserialize uses. A null list is skipped unless shouldEncodeElementDefault returns
    // true.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.rounds != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 2, (SeasonFilterDto.serializers[2] as KSerializer<List<IdentifierDto<Long>?>>), value.rounds)
    }

    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.teams != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3, (SeasonFilterDto.serializers[3] as KSerializer<List<TeamDto?>>), value.teams)
    }

    compositeEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray()
  }
}
