/*
 * Converts GameDayStoryDto to and from any kotlinx.serialization format as 17 named elements, each
 * optional and nullable. The descriptor fixes each element's name and index, and childSerializers,
 * deserialize and serialize all depend on that same order. Decoding reads keys in whatever order
 * the format reports them and keeps each value in a local. It records the indices it has seen in a
 * bit mask and passes the mask and the values to the GameDayStoryDto constructor once the
 * structure ends. Encoding writes properties in index order and leaves out null ones unless the
 * format asks for defaults.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GameDayStoryDtoSerializer : GeneratedSerializer<GameDayStoryDto> {
  /**
   * The third argument, 17, is the element count and must equal the number of addElement calls.
   * Passing true marks each element optional, so a missing key does not fail decoding. The order
   * of the calls sets the indices: for example, "stats" is 7 and "away" is 16.
   */
  override val descriptor: SerialDescriptor = 
    PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.GameDayStoryDto", GameDayStoryDtoSerializer, 17).apply {
      addElement("type", true)
      addElement("duration", true)
      addElement("caption", true)
      addElement("sponsor", true)
      addElement("callToAction", true)
      addElement("homePlayer", true)
      addElement("awayPlayer", true)
      addElement("stats", true)
      addElement("ticketsUrl", true)
      addElement("homeImageUrl", true)
      addElement("awayImageUrl", true)
      addElement("tips", true)
      addElement("positionGroups", true)
      addElement("video", true)
      addElement("previousMatch", true)
      addElement("home", true)
      addElement("away", true)
    }

  /**
   * Returns one serializer per element in descriptor order, each made nullable to match the
   * nullable properties. Entries 7, 11 and 12 are looked up in the companion array and cast to
   * KSerializer<Any> only so that .nullable can wrap them.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val tmpSerializers = GameDayStoryDto.Companion.serializers
    return arrayOf<KSerializer<*>>(
      StringSerializer.nullable,
      LongSerializer.nullable,
      StringSerializer.nullable,
      SponsorDtoSerializer.nullable,
      LinkDtoSerializer.instance.nullable,
      ProfileDtoSerializer.nullable,
      ProfileDtoSerializer.nullable,
      (tmpSerializers[7] as KSerializer<Any>).nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      (tmpSerializers[11] as KSerializer<Any>).nullable,
      (tmpSerializers[12] as KSerializer<Any>).nullable,
      ContentResponseSerializer.nullable,
      MatchDtoSerializer.nullable,
      MatchSummaryStoryDtoSerializer.nullable,
      MatchSummaryStoryDtoSerializer.nullable,
    )
  }

  /**
   * Keys may come in any order and any of them may be missing. An element that is never read keeps
   * null in its local.
   */
  override fun deserialize(decoder: Decoder): GameDayStoryDto {
    var localDecoder = decoder
    val descriptor: SerialDescriptor = descriptor
    var tmpArr: Array<KSerializer<*>?>? = null
    val _this_ = localDecoder.beginStructure(descriptor)
    // Read after beginStructure and reused by the list branches for indices 7, 11 and 12, which
    // cast the entry to the exact list type they store.
    tmpArr = GameDayStoryDto.Companion.serializers
    var index = 0
    var shouldContinue = true
    // Element i sets bit 1 shl i. For example, input with only "caption" (index 2) and "stats"
    // (index 7) ends with 4 or 128 = 132.
    var seenElements = 0
    var tmp0: String? = null
    var tmp1: Long? = null
    var tmp2: String? = null
    var tmp3: SponsorDto? = null
    var tmp4: LinkDto? = null
    var tmp5: ProfileDto? = null
    var tmp6: ProfileDto? = null
    var tmp7: List<StatDto?>? = null
    var tmp8: String? = null
    var tmp9: String? = null
    var tmp10: String? = null
    var tmp11: List<MatchTipDto?>? = null
    var tmp12: List<PositionGroupDto?>? = null
    var tmp13: ContentResponse? = null
    var tmp14: MatchDto? = null
    var tmp15: MatchSummaryStoryDto? = null
    var tmp16: MatchSummaryStoryDto? = null
    // The result is not used; elements are always read by index.
    _this_.decodeSequentially()
    // Loops until decodeElementIndex returns -1, which means the structure has no more elements.
    while (shouldContinue) {
      index = _this_.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          shouldContinue = false
        }
        0 -> {
          // The current local is passed back as the previous value, so a key reported twice gives
          // the decoder the earlier value. The newly returned value then replaces the local.
          tmp0 = _this_.decodeNullableSerializableElement<String>(descriptor, 0, StringSerializer, tmp0)
          seenElements = seenElements or 1
        }
        1 -> {
          tmp1 = _this_.decodeNullableSerializableElement<Long>(descriptor, 1, LongSerializer, tmp1)
          seenElements = seenElements or 2
        }
        2 -> {
          tmp2 = _this_.decodeNullableSerializableElement<String>(descriptor, 2, StringSerializer, tmp2)
          seenElements = seenElements or 4
        }
        3 -> {
          tmp3 = _this_.decodeNullableSerializableElement<SponsorDto>(descriptor, 3, SponsorDtoSerializer, tmp3)
          seenElements = seenElements or 8
        }
        4 -> {
          tmp4 = _this_.decodeNullableSerializableElement<LinkDto>(descriptor, 4, LinkDtoSerializer.instance, tmp4)
          seenElements = seenElements or 16
        }
        5 -> {
          tmp5 = _this_.decodeNullableSerializableElement<ProfileDto>(descriptor, 5, ProfileDtoSerializer, tmp5)
          seenElements = seenElements or 32
        }
        6 -> {
          tmp6 = _this_.decodeNullableSerializableElement<ProfileDto>(descriptor, 6, ProfileDtoSerializer, tmp6)
          seenElements = seenElements or 64
        }
        7 -> {
          // Unchecked cast: the companion array holds star-projected serializers, and this call
          // needs KSerializer<List<StatDto?>> to type-check.
          tmp7 = _this_.decodeNullableSerializableElement<List<StatDto?>>(descriptor, 7, tmpArr[7] as KSerializer<List<StatDto?>>, tmp7)
          seenElements = seenElements or 128
        }
        8 -> {
          tmp8 = _this_.decodeNullableSerializableElement<String>(descriptor, 8, StringSerializer, tmp8)
          seenElements = seenElements or 256
        }
        9 -> {
          tmp9 = _this_.decodeNullableSerializableElement<String>(descriptor, 9, StringSerializer, tmp9)
          seenElements = seenElements or 512
        }
        10 -> {
          tmp10 = _this_.decodeNullableSerializableElement<String>(descriptor, 10, StringSerializer, tmp10)
          seenElements = seenElements or 1024
        }
        11 -> {
          tmp11 = _this_.decodeNullableSerializableElement<List<MatchTipDto?>>(descriptor, 11, tmpArr[11] as KSerializer<List<MatchTipDto?>>, tmp11)
          seenElements = seenElements or 2048
        }
        12 -> {
          tmp12 = _this_.decodeNullableSerializableElement<List<PositionGroupDto?>>(descriptor, 12, tmpArr[12] as KSerializer<List<PositionGroupDto?>>, tmp12)
          seenElements = seenElements or 4096
        }
        13 -> {
          tmp13 = _this_.decodeNullableSerializableElement<ContentResponse>(descriptor, 13, ContentResponseSerializer, tmp13)
          seenElements = seenElements or 8192
        }
        14 -> {
          tmp14 = _this_.decodeNullableSerializableElement<MatchDto>(descriptor, 14, MatchDtoSerializer, tmp14)
          seenElements = seenElements or 16384
        }
        15 -> {
          tmp15 = _this_.decodeNullableSerializableElement<MatchSummaryStoryDto>(descriptor, 15, MatchSummaryStoryDtoSerializer, tmp15)
          seenElements = seenElements or 32768
        }
        16 -> {
          tmp16 = _this_.decodeNullableSerializableElement<MatchSummaryStoryDto>(descriptor, 16, MatchSummaryStoryDtoSerializer, tmp16)
          // Index 16 sets bit 65536, the highest of the 17 bits. Any index other than -1 or 0..16
          // falls to the else branch and throws UnknownFieldException.
          seenElements = seenElements or 65536
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Reached only after -1, and it closes the structure opened by beginStructure before the
    // object is built.
    _this_.endStructure(descriptor)
    // Passes the mask first, then the 17 values in index order; the trailing null fills the
    // constructor's last parameter. Any local whose bit is clear is still null here.
    val tmp_this = GameDayStoryDto(seenElements, tmp0, tmp1, tmp2, tmp3, tmp4, tmp5, tmp6, tmp7, tmp8, tmp9, tmp10, tmp11, tmp12, tmp13, tmp14, tmp15, tmp16, null)
    return tmp_this
  }

  /**
   * Writes elements in index order 0 to 16. Each one is written when its property is non-null or
   * when shouldEncodeElementDefault returns true for its index; otherwise its key is left out.
   */
  override fun serialize(encoder: Encoder, value: GameDayStoryDto) {
    var localEncoder = encoder
    val descriptor: SerialDescriptor = descriptor
    val skip_ = GameDayStoryDto.Companion
    var tmpArr: Array<KSerializer<*>?>? = null
    val _this_ = localEncoder.beginStructure(descriptor)
    tmpArr = GameDayStoryDto.Companion.serializers
    // The answer is asked again for each index. With a format that does not encode defaults, a
    // null type produces no "type" key at all.
    var tmp0 = _this_.shouldEncodeElementDefault(descriptor, 0)
    if ((tmp0 || (value.type != null))) {
      _this_.encodeNullableSerializableElement<String>(descriptor, 0, StringSerializer, value.type)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 1)
    if ((tmp0 || (value.duration != null))) {
      _this_.encodeNullableSerializableElement<Long>(descriptor, 1, LongSerializer, value.duration)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 2)
    if ((tmp0 || (value.caption != null))) {
      _this_.encodeNullableSerializableElement<String>(descriptor, 2, StringSerializer, value.caption)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 3)
    if ((tmp0 || (value.sponsor != null))) {
      _this_.encodeNullableSerializableElement<SponsorDto>(descriptor, 3, SponsorDtoSerializer, value.sponsor)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 4)
    if ((tmp0 || (value.callToAction != null))) {
      _this_.encodeNullableSerializableElement<LinkDto>(descriptor, 4, LinkDtoSerializer.instance, value.callToAction)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 5)
    if ((tmp0 || (value.homePlayer != null))) {
      _this_.encodeNullableSerializableElement<ProfileDto>(descriptor, 5, ProfileDtoSerializer, value.homePlayer)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 6)
    if ((tmp0 || (value.awayPlayer != null))) {
      _this_.encodeNullableSerializableElement<ProfileDto>(descriptor, 6, ProfileDtoSerializer, value.awayPlayer)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 7)
    if ((tmp0 || (value.stats != null))) {
      // Uses the same companion serializer at index 7 that deserialize uses for "stats", so the
      // list is read and written the same way.
      _this_.encodeNullableSerializableElement<List<StatDto?>>(descriptor, 7, tmpArr[7] as KSerializer<List<StatDto?>>, value.stats)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 8)
    if ((tmp0 || (value.ticketsUrl != null))) {
      _this_.encodeNullableSerializableElement<String>(descriptor, 8, StringSerializer, value.ticketsUrl)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 9)
    if ((tmp0 || (value.homeImageUrl != null))) {
      _this_.encodeNullableSerializableElement<String>(descriptor, 9, StringSerializer, value.homeImageUrl)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 10)
    if ((tmp0 || (value.awayImageUrl != null))) {
      _this_.encodeNullableSerializableElement<String>(descriptor, 10, StringSerializer, value.awayImageUrl)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 11)
    if ((tmp0 || (value.tips != null))) {
      _this_.encodeNullableSerializableElement<List<MatchTipDto?>>(descriptor, 11, tmpArr[11] as KSerializer<List<MatchTipDto?>>, value.tips)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 12)
    if ((tmp0 || (value.positionGroups != null))) {
      _this_.encodeNullableSerializableElement<List<PositionGroupDto?>>(descriptor, 12, tmpArr[12] as KSerializer<List<PositionGroupDto?>>, value.positionGroups)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 13)
    if ((tmp0 || (value.video != null))) {
      _this_.encodeNullableSerializableElement<ContentResponse>(descriptor, 13, ContentResponseSerializer, value.video)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 14)
    if ((tmp0 || (value.previousMatch != null))) {
      _this_.encodeNullableSerializableElement<MatchDto>(descriptor, 14, MatchDtoSerializer, value.previousMatch)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 15)
    if ((tmp0 || (value.home != null))) {
      _this_.encodeNullableSerializableElement<MatchSummaryStoryDto>(descriptor, 15, MatchSummaryStoryDtoSerializer, value.home)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 16)
    if ((tmp0 || (value.away != null))) {
      _this_.encodeNullableSerializableElement<MatchSummaryStoryDto>(descriptor, 16, MatchSummaryStoryDtoSerializer, value.away)
    }
    // Closes the structure opened at the start; every element write must come before it.
    _this_.endStructure(descriptor)
  }

  /**
   * Empty because GameDayStoryDto has no type parameters.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
