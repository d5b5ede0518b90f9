/*
 * Maps a StatsDetailModelDto to and from a ten-element structure for kotlinx.serialization
 * formats. Element indices come from the addElement order in the descriptor. The ids and
 * statSubject use Long.serializer and canonicalUrl uses String.serializer. totalStats and
 * averageStats share StatLeaderGroupDtoSerializer, and the three filter lists at indices 1, 6 and
 * 7 take their serializers from StatsDetailModelDto.fieldSerializers. serialize writes fields in
 * index order, while deserialize reads them in any order and builds a mask of the keys it saw.
 * childSerializers reports the same serializer for each index, so all four places must change
 * together if an element is added or moved.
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
public object StatsDetailModelSerializer : GeneratedSerializer<StatsDetailModelDto> {
  /**
   * Ten optional elements. The order of these calls gives selectedStatId index 0 through
   * selectedSeasonId index 9, and those numbers are the ones every encode, decode and mask bit
   * below uses.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.StatsDetailModelDto", this, 10).apply {
    addElement("selectedStatId", isOptional = true)
    addElement("filterStats", isOptional = true)
    addElement("totalStats", isOptional = true)
    addElement("averageStats", isOptional = true)
    addElement("statSubject", isOptional = true)
    addElement("canonicalUrl", isOptional = true)
    addElement("filterCompetitions", isOptional = true)
    addElement("filterSeasons", isOptional = true)
    addElement("selectedCompetitionId", isOptional = true)
    addElement("selectedSeasonId", isOptional = true)
  }

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, `value`: StatsDetailModelDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    val elemOutput: CompositeEncoder = compositeOutput
    run {
      // A null field is written only when the format asks for default values; a non-null field is
      // always written. Each block below repeats this test for its own index.
      if (elemOutput.shouldEncodeElementDefault(descriptor, 0) || value.selectedStatId != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.selectedStatId)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 1) || value.filterStats != null) {
        // filterStats is a list, so its serializer comes from fieldSerializers[1], cast to
        // KSerializer<Any>. The index into that array must equal the element index.
        elemOutput.encodeNullableSerializableElement(descriptor, 1, StatsDetailModelDto.fieldSerializers[1] as KSerializer<Any>, value.filterStats)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 2) || value.totalStats != null) {
        // totalStats and averageStats are separate elements that share this one nested serializer.
        elemOutput.encodeNullableSerializableElement(descriptor, 2, app.dto.StatLeaderGroupDtoSerializer, value.totalStats)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 3) || value.averageStats != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 3, app.dto.StatLeaderGroupDtoSerializer, value.averageStats)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 4) || value.statSubject != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 4, Long.serializer(), value.statSubject)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 5) || value.canonicalUrl != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.canonicalUrl)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 6) || value.filterCompetitions != null) {
        // Slots 6 and 7 must also line up with the fieldSerializers entries used in deserialize
        // and childSerializers.
        elemOutput.encodeNullableSerializableElement(descriptor, 6, StatsDetailModelDto.fieldSerializers[6] as KSerializer<Any>, value.filterCompetitions)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 7) || value.filterSeasons != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 7, StatsDetailModelDto.fieldSerializers[7] as KSerializer<Any>, value.filterSeasons)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 8) || value.selectedCompetitionId != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 8, Long.serializer(), value.selectedCompetitionId)
      }
    }
    run {
      if (elemOutput.shouldEncodeElementDefault(descriptor, 9) || value.selectedSeasonId != null) {
        elemOutput.encodeNullableSerializableElement(descriptor, 9, Long.serializer(), value.selectedSeasonId)
      }
    }
    compositeOutput.endStructure(descriptor)
  }

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): StatsDetailModelDto {
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    val fieldSerializers = StatsDetailModelDto.fieldSerializers
    // The result is not used: elements are always read by index.
    composite.decodeSequentially()
    // These locals are declared in a different order from the elements. Only the when branches and
    // the constructor call below decide which value goes where, so match them by name, not by
    // position here.
    var selectedCompetitionId: Long? = null
    var selectedSeasonId: Long? = null
    var selectedStatId: Long? = null
    var filterStats: List<LeaderboardFilterDto?>? = null
    var totalStats: StatLeaderGroupDto? = null
    var averageStats: StatLeaderGroupDto? = null
    var statSubject: Long? = null
    var canonicalUrl: String? = null
    var filterCompetitions: List<LeaderboardFilterDto?>? = null
    var filterSeasons: List<LeaderboardFilterDto?>? = null
    // Bit n is set when element n was read.
    var presentMask = 0

    while (true) {
      // The decoder yields indices in input order, and -1 ends the loop. Each local's current
      // value is passed back as the previous value when a key repeats.
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break
        0 -> {
          selectedStatId = composite.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), selectedStatId) as Long?
          presentMask = presentMask or 1
          continue
        }
        1 -> {
          filterStats = composite.decodeNullableSerializableElement(descriptor, 1, fieldSerializers[1] as KSerializer<Any>, filterStats) as List<LeaderboardFilterDto?>?
          presentMask = presentMask or 2
          continue
        }
        2 -> {
          totalStats = composite.decodeNullableSerializableElement(descriptor, 2, app.dto.StatLeaderGroupDtoSerializer, totalStats) as StatLeaderGroupDto?
          presentMask = presentMask or 4
          continue
        }
        3 -> {
          averageStats = composite.decodeNullableSerializableElement(descriptor, 3, app.dto.StatLeaderGroupDtoSerializer, averageStats) as StatLeaderGroupDto?
          presentMask = presentMask or 8
          continue
        }
        4 -> {
          statSubject = composite.decodeNullableSerializableElement(descriptor, 4, Long.serializer(), statSubject) as Long?
          presentMask = presentMask or 16
          continue
        }
        5 -> {
          canonicalUrl = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), canonicalUrl) as String?
          presentMask = presentMask or 32
          continue
        }
        6 -> {
          filterCompetitions = composite.decodeNullableSerializableElement(descriptor, 6, fieldSerializers[6] as KSerializer<Any>, filterCompetitions) as List<LeaderboardFilterDto?>?
          presentMask = presentMask or 64
          // Mask values double with the index: element 6 sets 64 and element 9 sets 512, so input
          // holding all ten keys gives 1023.
          continue
        }
        7 -> {
          filterSeasons = composite.decodeNullableSerializableElement(descriptor, 7, fieldSerializers[7] as KSerializer<Any>, filterSeasons) as List<LeaderboardFilterDto?>?
          presentMask = presentMask or 128
          continue
        }
        8 -> {
          selectedCompetitionId = composite.decodeNullableSerializableElement(descriptor, 8, Long.serializer(), selectedCompetitionId) as Long?
          presentMask = presentMask or 256
          continue
        }
        9 -> {
          selectedSeasonId = composite.decodeNullableSerializableElement(descriptor, 9, Long.serializer(), selectedSeasonId) as Long?
          presentMask = presentMask or 512
          continue
        }
        else -> {
          // Any index from the decoder outside 0..9 stops decoding with this exception.
          throw UnknownFieldException(index)
        }
      }
    }

    composite.endStructure(descriptor)
    // The arguments follow element order, after presentMask. Example: input holding only
    // selectedCompetitionId and selectedSeasonId gives 256 or 512 = 768, and the other eight
    // fields stay null.
    return StatsDetailModelDto(presentMask, selectedStatId, filterStats, totalStats, averageStats, statSubject, canonicalUrl, filterCompetitions, filterSeasons, selectedCompetitionId, selectedSeasonId)
  }

  /**
   * StatsDetailModelDto takes no type parameters, so this array is empty.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>()

  @Suppress("UNCHECKED_CAST")
  public override fun childSerializers(): Array<KSerializer<*>> {
    val fieldSerializers = StatsDetailModelDto.fieldSerializers
    // Lists nullable serializers in index order 0..9. Positions 1, 6 and 7 must use the same
    // fieldSerializers slots as serialize and deserialize.
    return arrayOf<KSerializer<*>>(Long.serializer().nullable, (fieldSerializers[1] as KSerializer<Any>).nullable,
        app.dto.StatLeaderGroupDtoSerializer.nullable,
        app.dto.StatLeaderGroupDtoSerializer.nullable,
        Long.serializer().nullable, String.serializer().nullable,
        (fieldSerializers[6] as KSerializer<Any>).nullable, (fieldSerializers[7] as KSerializer<Any>).nullable,
        Long.serializer().nullable,
        Long.serializer().nullable)
  }
}
