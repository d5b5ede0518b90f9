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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps SurveyDataDto to and from a kotlinx.serialization format through 15 indexed elements. The
 * descriptor's element order gives the index that childSerializers, deserialize and serialize all
 * use, so a change to one element must be made in all four places.
 */
public object SurveyDataDtoSerializer : GeneratedSerializer<SurveyDataDto> {
  /**
   * Each addElement call takes the next index, from type at 0 to title at 14. All elements are
   * optional, so any subset of keys decodes, including none at all. This object is passed to the
   * descriptor, which takes its element descriptors from childSerializers.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ContentResponse.ArticleBodyDto.SurveyDataDto", this, 15).apply {
    addElement("type", isOptional = true)
    addElement("confirmation", isOptional = true)
    addElement("callToAction", isOptional = true)
    addElement("enabled", isOptional = true)
    addElement("id", isOptional = true)
    addElement("imageUrl", isOptional = true)
    addElement("instruction", isOptional = true)
    addElement("numberQuestions", isOptional = true)
    addElement("questionCount", isOptional = true)
    addElement("sections", isOptional = true)
    addElement("showResults", isOptional = true)
    addElement("sponsor", isOptional = true)
    addElement("sponsorLarge", isOptional = true)
    addElement("sponsorOptInEnabled", isOptional = true)
    addElement("title", isOptional = true)
  }

  /**
   * Gives one nullable serializer per element in index order. Only element 9, the sections list,
   * comes from SurveyDataDto.serializers, looked up at the same index. The rest are fixed
   * primitive or sponsor serializers.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = SurveyDataDto.serializers.let {
      arrayOf(
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      BooleanSerializer.nullable,
      LongSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      BooleanSerializer.nullable,
      IntSerializer.nullable,
      (it[9] as KSerializer<Any>).nullable,
      BooleanSerializer.nullable,
      SponsorDtoSerializer.nullable,
      SponsorDtoSerializer.nullable,
      BooleanSerializer.nullable,
      StringSerializer.nullable,
    )
  }

  /**
   * Loops over the keys the decoder reports, in input order, and stores each into its local;
   * SurveyDataDto is constructed once DECODE_DONE arrives. Locals start null, so an absent key
   * gives null. For example, input with only title and questionCount 5 sets those two fields and
   * leaves the other 13 null.
   */
  public override fun deserialize(decoder: Decoder): SurveyDataDto {
    val result = run {
      // Read once before the loop; only index 9 uses it.
      val values = SurveyDataDto.serializers
      var type: String? = null
      var confirmation: String? = null
      var callToAction: String? = null
      var enabled: Boolean? = null
      var id: Long? = null
      var imageUrl: String? = null
      var instruction: String? = null
      var numberQuestions: Boolean? = null
      var questionCount: Int? = null
      var sections: List<SectionsDto?>? = null
      var showResults: Boolean? = null
      var sponsor: SponsorDto? = null
      var sponsorLarge: SponsorDto? = null
      var sponsorOptInEnabled: Boolean? = null
      var title: String? = null
      var bitMask0 = 0
      // Must be paired with the endStructure call after the loop; all elements are read between
      // the two.
      val input = decoder.beginStructure(descriptor)
      do {
        when(val index = input.decodeElementIndex(descriptor)) {
          // DECODE_DONE ends the loop. Any index outside 0..14, such as
          // CompositeDecoder.UNKNOWN_NAME, falls to the else branch, which throws
          // UnknownFieldException.
          DECODE_DONE-> break
          0-> {
            // Passing the current value as the previous one means a repeated key is decoded with
            // what was read before; the other 14 branches do the same.
            type = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, type)
            bitMask0 = bitMask0.or(1)
          }
          1-> {
            confirmation = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, confirmation)
            bitMask0 = bitMask0.or(2)
          }
          2-> {
            callToAction = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, callToAction)
            bitMask0 = bitMask0.or(4)
          }
          3-> {
            enabled = input.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, enabled)
            bitMask0 = bitMask0.or(8)
          }
          4-> {
            // id is read as Long, while questionCount further down is read as Int. With JSON, a
            // count above 2147483647 is therefore a decoding error rather than a wrapped value.
            id = input.decodeNullableSerializableElement(descriptor, 4, LongSerializer, id)
            bitMask0 = bitMask0.or(16)
          }
          5-> {
            imageUrl = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, imageUrl)
            bitMask0 = bitMask0.or(32)
          }
          6-> {
            instruction = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, instruction)
            bitMask0 = bitMask0.or(64)
          }
          7-> {
            numberQuestions = input.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, numberQuestions)
            bitMask0 = bitMask0.or(128)
          }
          8-> {
            questionCount = input.decodeNullableSerializableElement(descriptor, 8, IntSerializer, questionCount)
            bitMask0 = bitMask0.or(256)
          }
          9-> {
            // The cast fixes the element type to List<SectionsDto?>, so the entry at index 9 of
            // SurveyDataDto.serializers must produce that type.
            sections = input.decodeNullableSerializableElement(descriptor, 9, (values[9] as KSerializer<List<SectionsDto?>>), sections)
            bitMask0 = bitMask0.or(512)
          }
          10-> {
            showResults = input.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer, showResults)
            bitMask0 = bitMask0.or(1024)
          }
          11-> {
            // sponsor and sponsorLarge, at indices 11 and 12, share SponsorDtoSerializer, so both
            // keys must carry the same nested shape.
            sponsor = input.decodeNullableSerializableElement(descriptor, 11, SponsorDtoSerializer, sponsor)
            bitMask0 = bitMask0.or(2048)
          }
          12-> {
            sponsorLarge = input.decodeNullableSerializableElement(descriptor, 12, SponsorDtoSerializer, sponsorLarge)
            bitMask0 = bitMask0.or(4096)
          }
          13-> {
            sponsorOptInEnabled = input.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer, sponsorOptInEnabled)
            bitMask0 = bitMask0.or(8192)
          }
          14-> {
            title = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, title)
            bitMask0 = bitMask0.or(16384)
          }
          else -> throw UnknownFieldException(index)
        }
      } while (true)
      // Reached only through DECODE_DONE; a thrown exception skips it.
      input.endStructure(descriptor)
      // Arguments are positional in index order, type first and title last, and must match the
      // parameter order of SurveyDataDto's constructor.
      SurveyDataDto(type, confirmation, callToAction, enabled, id, imageUrl, instruction, numberQuestions, questionCount, sections, showResults, sponsor, sponsorLarge, sponsorOptInEnabled, title)
    }
    return result
  }

  /**
   * Each element is written when the encoder wants defaults or the field is non-null. With JSON's
   * encodeDefaults off, nulls are omitted: a survey with only id 7 set encodes as the single key
   * id, and decoding that restores the same values with every other field null.
   */
  public override fun serialize(encoder: Encoder, `value`: SurveyDataDto) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.type != null) {
      output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, `value`.type)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.confirmation != null) {
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, `value`.confirmation)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.callToAction != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, `value`.callToAction)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.enabled != null) {
      output.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer, `value`.enabled)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || `value`.id != null) {
      output.encodeNullableSerializableElement(descriptor, 4, LongSerializer, `value`.id)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || `value`.imageUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, `value`.imageUrl)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || `value`.instruction != null) {
      output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, `value`.instruction)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || `value`.numberQuestions != null) {
      output.encodeNullableSerializableElement(descriptor, 7, BooleanSerializer, `value`.numberQuestions)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || `value`.questionCount != null) {
      output.encodeNullableSerializableElement(descriptor, 8, IntSerializer, `value`.questionCount)
    }
    // Fetched just before index 9, the only element that needs it.
    val serializers = SurveyDataDto.serializers
    if (output.shouldEncodeElementDefault(descriptor, 9) || `value`.sections != null) {
      output.encodeNullableSerializableElement(descriptor, 9, (serializers[9] as KSerializer<List<SectionsDto?>>), `value`.sections)
    }
    if (output.shouldEncodeElementDefault(descriptor, 10) || `value`.showResults != null) {
      output.encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, `value`.showResults)
    }
    if (output.shouldEncodeElementDefault(descriptor, 11) || `value`.sponsor != null) {
      output.encodeNullableSerializableElement(descriptor, 11, SponsorDtoSerializer, `value`.sponsor)
    }
    if (output.shouldEncodeElementDefault(descriptor, 12) || `value`.sponsorLarge != null) {
      output.encodeNullableSerializableElement(descriptor, 12, SponsorDtoSerializer, `value`.sponsorLarge)
    }
    if (output.shouldEncodeElementDefault(descriptor, 13) || `value`.sponsorOptInEnabled != null) {
      output.encodeNullableSerializableElement(descriptor, 13, BooleanSerializer, `value`.sponsorOptInEnabled)
    }
    if (output.shouldEncodeElementDefault(descriptor, 14) || `value`.title != null) {
      output.encodeNullableSerializableElement(descriptor, 14, StringSerializer, `value`.title)
    }
    // Closes the structure after all 15 elements have been considered.
    output.endStructure(descriptor)
  }

  /**
   * Empty, since no type-argument serializers are reported for SurveyDataDto.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
