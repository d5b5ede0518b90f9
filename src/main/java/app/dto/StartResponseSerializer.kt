/*
 * Converts StartResponse to and from kotlinx.serialization formats as 11 optional, nullable
 * elements, indexed by the order of the descriptor's addElement calls. Eight elements are lists
 * whose serializers come from StartResponse.Companion.serializers at the matching index. The three
 * single objects, featureCarousel, videoCarousel and countdown, name their serializers directly.
 * Decoding fills locals in whatever order keys arrive, builds a bit mask of the indices it read,
 * and passes both to the StartResponse constructor after the structure ends. Encoding writes in
 * index order and skips null properties unless the format asks for defaults.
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object StartResponseSerializer : GeneratedSerializer<StartResponse> {
  /**
   * The count 11 must match the number of addElement calls below. Each true marks its key
   * optional, so a response containing any subset of these keys decodes.
   */
  override val descriptor: SerialDescriptor = 
    PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.StartResponse", StartResponseSerializer, 11).apply {
      addElement("heroContent", true)
      addElement("pinnedContent", true)
      addElement("featureCarousel", true)
      addElement("videoCarousel", true)
      addElement("heroMatches", true)
      addElement("currentMatches", true)
      addElement("news", true)
      addElement("videos", true)
      addElement("countdown", true)
      addElement("headlines", true)
      addElement("sections", true)
    }

  /**
   * The order must match the descriptor. Indices 2, 3 and 8 name their serializers here; every
   * other index reads the companion array and casts the entry to KSerializer<Any> so .nullable can
   * wrap it.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val tmpSerializers = StartResponse.Companion.serializers
    return arrayOf<KSerializer<*>>(
      (tmpSerializers[0] as KSerializer<Any>).nullable,
      (tmpSerializers[1] as KSerializer<Any>).nullable,
      FeatureCarouselDtoSerializer.nullable,
      VideoCarouselDtoSerializer.nullable,
      (tmpSerializers[4] as KSerializer<Any>).nullable,
      (tmpSerializers[5] as KSerializer<Any>).nullable,
      (tmpSerializers[6] as KSerializer<Any>).nullable,
      (tmpSerializers[7] as KSerializer<Any>).nullable,
      CountdownDtoSerializer.nullable,
      (tmpSerializers[9] as KSerializer<Any>).nullable,
      (tmpSerializers[10] as KSerializer<Any>).nullable,
    )
  }

  /**
   * Each index that is read sets bit 1 shl index. A response with only "heroMatches" (4) and
   * "news" (6) gives 16 or 64 = 80, and one with all 11 keys gives 2047.
   */
  override fun deserialize(decoder: Decoder): StartResponse {
    var localDecoder = decoder
    val descriptor: SerialDescriptor = descriptor
    var tmpArr: Array<KSerializer<*>?>? = null
    val _this_ = localDecoder.beginStructure(descriptor)
    // Read once after beginStructure and reused by the eight list branches, each of which casts
    // its entry to the list type it stores.
    tmpArr = StartResponse.Companion.serializers
    var index = 0
    var shouldContinue = true
    var seenElements = 0
    var tmp0: List<ContentResponse?>? = null
    var tmp1: List<ContentResponse?>? = null
    var tmp2: FeatureCarouselDto? = null
    var tmp3: VideoCarouselDto? = null
    var tmp4: List<MatchDto?>? = null
    var tmp5: List<MatchDto?>? = null
    var tmp6: List<ContentResponse?>? = null
    var tmp7: List<ContentResponse?>? = null
    var tmp8: CountdownDto? = null
    var tmp9: List<ContentResponse?>? = null
    var tmp10: List<SectionDto?>? = null
    // The result is not used; elements are always read by index.
    _this_.decodeSequentially()
    // Stops only when decodeElementIndex returns -1; until then, each returned index selects one
    // branch.
    while (shouldContinue) {
      index = _this_.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          shouldContinue = false
        }
        0 -> {
          // The previous local is passed back, so a key seen twice gives the decoder the earlier
          // list. The returned value then replaces the local.
          tmp0 = _this_.decodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 0, tmpArr[0] as KSerializer<List<ContentResponse?>>, tmp0)
          seenElements = seenElements or 1
        }
        1 -> {
          tmp1 = _this_.decodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 1, tmpArr[1] as KSerializer<List<ContentResponse?>>, tmp1)
          seenElements = seenElements or 2
        }
        2 -> {
          tmp2 = _this_.decodeNullableSerializableElement<FeatureCarouselDto>(descriptor, 2, FeatureCarouselDtoSerializer, tmp2)
          seenElements = seenElements or 4
        }
        3 -> {
          tmp3 = _this_.decodeNullableSerializableElement<VideoCarouselDto>(descriptor, 3, VideoCarouselDtoSerializer, tmp3)
          seenElements = seenElements or 8
        }
        4 -> {
          tmp4 = _this_.decodeNullableSerializableElement<List<MatchDto?>>(descriptor, 4, tmpArr[4] as KSerializer<List<MatchDto?>>, tmp4)
          seenElements = seenElements or 16
        }
        5 -> {
          tmp5 = _this_.decodeNullableSerializableElement<List<MatchDto?>>(descriptor, 5, tmpArr[5] as KSerializer<List<MatchDto?>>, tmp5)
          seenElements = seenElements or 32
        }
        6 -> {
          tmp6 = _this_.decodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 6, tmpArr[6] as KSerializer<List<ContentResponse?>>, tmp6)
          seenElements = seenElements or 64
        }
        7 -> {
          tmp7 = _this_.decodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 7, tmpArr[7] as KSerializer<List<ContentResponse?>>, tmp7)
          seenElements = seenElements or 128
        }
        8 -> {
          tmp8 = _this_.decodeNullableSerializableElement<CountdownDto>(descriptor, 8, CountdownDtoSerializer, tmp8)
          seenElements = seenElements or 256
        }
        9 -> {
          tmp9 = _this_.decodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 9, tmpArr[9] as KSerializer<List<ContentResponse?>>, tmp9)
          seenElements = seenElements or 512
        }
        10 -> {
          // Index 10 is the last element and sets bit 1024. Any index outside -1 and 0..10 reaches
          // the else branch and throws UnknownFieldException.
          tmp10 = _this_.decodeNullableSerializableElement<List<SectionDto?>>(descriptor, 10, tmpArr[10] as KSerializer<List<SectionDto?>>, tmp10)
          seenElements = seenElements or 1024
        }
        else -> throw UnknownFieldException(index)
      }
    }
    _this_.endStructure(descriptor)
    // Passes the mask first, then the 11 values in index order, then null for the constructor's
    // last parameter. Locals whose bit is clear are still null.
    val tmp_this = StartResponse(seenElements, tmp0, tmp1, tmp2, tmp3, tmp4, tmp5, tmp6, tmp7, tmp8, tmp9, tmp10, null)
    return tmp_this
  }

  /**
   * An element is written if its property is non-null or if shouldEncodeElementDefault returns
   * true. With defaults off, a StartResponse holding only sections encodes as a structure with the
   * single key "sections".
   */
  override fun serialize(encoder: Encoder, value: StartResponse) {
    var localEncoder = encoder
    val descriptor: SerialDescriptor = descriptor
    val skip_ = StartResponse.Companion
    var tmpArr: Array<KSerializer<*>?>? = null
    val _this_ = localEncoder.beginStructure(descriptor)
    tmpArr = StartResponse.Companion.serializers
    // Reassigned before every element, because the answer is asked for each index separately.
    var tmp0 = _this_.shouldEncodeElementDefault(descriptor, 0)
    if ((tmp0 || (value.heroContent != null))) {
      _this_.encodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 0, tmpArr[0] as KSerializer<List<ContentResponse?>>, value.heroContent)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 1)
    if ((tmp0 || (value.pinnedContent != null))) {
      _this_.encodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 1, tmpArr[1] as KSerializer<List<ContentResponse?>>, value.pinnedContent)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 2)
    if ((tmp0 || (value.featureCarousel != null))) {
      _this_.encodeNullableSerializableElement<FeatureCarouselDto>(descriptor, 2, FeatureCarouselDtoSerializer, value.featureCarousel)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 3)
    if ((tmp0 || (value.videoCarousel != null))) {
      _this_.encodeNullableSerializableElement<VideoCarouselDto>(descriptor, 3, VideoCarouselDtoSerializer, value.videoCarousel)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 4)
    if ((tmp0 || (value.heroMatches != null))) {
      _this_.encodeNullableSerializableElement<List<MatchDto?>>(descriptor, 4, tmpArr[4] as KSerializer<List<MatchDto?>>, value.heroMatches)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 5)
    if ((tmp0 || (value.currentMatches != null))) {
      _this_.encodeNullableSerializableElement<List<MatchDto?>>(descriptor, 5, tmpArr[5] as KSerializer<List<MatchDto?>>, value.currentMatches)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 6)
    if ((tmp0 || (value.news != null))) {
      _this_.encodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 6, tmpArr[6] as KSerializer<List<ContentResponse?>>, value.news)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 7)
    if ((tmp0 || (value.videos != null))) {
      _this_.encodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 7, tmpArr[7] as KSerializer<List<ContentResponse?>>, value.videos)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 8)
    if ((tmp0 || (value.countdown != null))) {
      _this_.encodeNullableSerializableElement<CountdownDto>(descriptor, 8, CountdownDtoSerializer, value.countdown)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 9)
    if ((tmp0 || (value.headlines != null))) {
      _this_.encodeNullableSerializableElement<List<ContentResponse?>>(descriptor, 9, tmpArr[9] as KSerializer<List<ContentResponse?>>, value.headlines)
    }
    tmp0 = _this_.shouldEncodeElementDefault(descriptor, 10)
    if ((tmp0 || (value.sections != null))) {
      // Uses the same companion serializer at index 10 that deserialize uses, so SectionDto lists
      // are read and written the same way.
      _this_.encodeNullableSerializableElement<List<SectionDto?>>(descriptor, 10, tmpArr[10] as KSerializer<List<SectionDto?>>, value.sections)
    }
    // Ends the structure after all 11 checks; nothing may be written after it.
    _this_.endStructure(descriptor)
  }

  /**
   * Empty because StartResponse takes no type parameters.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
