/*
 * Reads and writes TimelineDto by hand through kotlinx.serialization's GeneratedSerializer
 * interface. The descriptor lists thirteen optional elements, and their order is the contract:
 * childSerializers, the decode switch and the encode sequence all refer to an element by its
 * position. Adding or moving a field therefore means changing all four places in step.
 * Deserialization gathers each element into a local as the decoder yields its index, in whatever
 * order the input has, then constructs the DTO after DECODE_DONE. Serialization writes the
 * elements in index order, and only element 6 nests another structure, through
 * ContentResponseSerializer.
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

internal object TimelineDtoSerializer : GeneratedSerializer<TimelineDto> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDto.TimelineDto", this, 13).apply {
        addElement("title", true)
        addElement("statId", true)
        addElement("type", true)
        addElement("gameSeconds", true)
        addElement("teamId", true)
        addElement("timeStamp", true)
        addElement("content", true)
        addElement("contentId", true)
        addElement("playerId", true)
        addElement("offPlayerId", true)
        addElement("homeScore", true)
        addElement("awayScore", true)
        addElement("description", true)
      }

  /**
   * Index i here serves descriptor element i: for example, index 6, content, is
   * ContentResponseSerializer made nullable, indexes 10 and 11, the scores, are Int, and the id
   * and gameSeconds elements are Long.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      Long.serializer().nullable,
      String.serializer().nullable,
      Long.serializer().nullable,
      Long.serializer().nullable,
      String.serializer().nullable,
      ContentResponseSerializer.nullable,
      Long.serializer().nullable,
      Long.serializer().nullable,
      Long.serializer().nullable,
      Int.serializer().nullable,
      Int.serializer().nullable,
      String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): TimelineDto {
    val desc = descriptor
    val input = decoder.beginStructure(desc)
    input.decodeSequentially()
    var title: String? = null
    var statId: Long? = null
    var type: String? = null
    var gameSeconds: Long? = null
    var teamId: Long? = null
    var timeStamp: String? = null
    var content: ContentResponse? = null
    var contentId: Long? = null
    var playerId: Long? = null
    var offPlayerId: Long? = null
    var homeScore: Int? = null
    var awayScore: Int? = null
    var description: String? = null
    // Each pass asks for the next present element; with input {"awayScore":12,"title":"Try"} the
    // loop sets awayScore at index 11, then title at index 0, then gets DECODE_DONE and leaves the
    // other eleven locals null. An index beyond 12 throws UnknownFieldException.
    loop@while (true) {
      when (val index = input.decodeElementIndex(desc)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> title = input.decodeNullableSerializableElement(desc, 0, String.serializer(), title)
        1 -> statId = input.decodeNullableSerializableElement(desc, 1, Long.serializer(), statId)
        2 -> type = input.decodeNullableSerializableElement(desc, 2, String.serializer(), type)
        3 -> gameSeconds = input.decodeNullableSerializableElement(desc, 3, Long.serializer(), gameSeconds)
        4 -> teamId = input.decodeNullableSerializableElement(desc, 4, Long.serializer(), teamId)
        5 -> timeStamp = input.decodeNullableSerializableElement(desc, 5, String.serializer(), timeStamp)
        // content is a nested object, so ContentResponseSerializer decodes its whole structure,
        // and the current local is handed over as the previous value if the key appears again.
        6 -> content = input.decodeNullableSerializableElement(desc, 6, ContentResponseSerializer, content)
        7 -> contentId = input.decodeNullableSerializableElement(desc, 7, Long.serializer(), contentId)
        8 -> playerId = input.decodeNullableSerializableElement(desc, 8, Long.serializer(), playerId)
        9 -> offPlayerId = input.decodeNullableSerializableElement(desc, 9, Long.serializer(), offPlayerId)
        10 -> homeScore = input.decodeNullableSerializableElement(desc, 10, Int.serializer(), homeScore)
        11 -> awayScore = input.decodeNullableSerializableElement(desc, 11, Int.serializer(), awayScore)
        12 -> description = input.decodeNullableSerializableElement(desc, 12, String.serializer(), description)
        else -> throw UnknownFieldException(index)
      }
    }
    // Pairs the beginStructure above and must come after the loop has consumed every element.
    input.endStructure(desc)
    // Named arguments tie each local to its property regardless of the parameter order in
    // TimelineDto.
    return TimelineDto(
        title = title,
        statId = statId,
        type = type,
        gameSeconds = gameSeconds,
        teamId = teamId,
        timeStamp = timeStamp,
        content = content,
        contentId = contentId,
        playerId = playerId,
        offPlayerId = offPlayerId,
        homeScore = homeScore,
        awayScore = awayScore,
        description = description
    )
  }

  /**
   * With a format that does not encode defaults, TimelineDto(title = "Try", homeScore = 6) writes
   * only elements 0 and 10, title first because the checks run in index order.
   */
  override fun serialize(encoder: Encoder, value: TimelineDto) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    // Null elements are written only when the format asks for default values.
    if (output.shouldEncodeElementDefault(desc, 0) || value.title != null)
      output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.title)
    if (output.shouldEncodeElementDefault(desc, 1) || value.statId != null)
      output.encodeNullableSerializableElement(desc, 1, Long.serializer(), value.statId)
    if (output.shouldEncodeElementDefault(desc, 2) || value.type != null)
      output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.type)
    if (output.shouldEncodeElementDefault(desc, 3) || value.gameSeconds != null)
      output.encodeNullableSerializableElement(desc, 3, Long.serializer(), value.gameSeconds)
    if (output.shouldEncodeElementDefault(desc, 4) || value.teamId != null)
      output.encodeNullableSerializableElement(desc, 4, Long.serializer(), value.teamId)
    if (output.shouldEncodeElementDefault(desc, 5) || value.timeStamp != null)
      output.encodeNullableSerializableElement(desc, 5, String.serializer(), value.timeStamp)
    // The same ContentResponseSerializer that reads content writes it, so a round trip keeps the
    // nested shape.
    if (output.shouldEncodeElementDefault(desc, 6) || value.content != null)
      output.encodeNullableSerializableElement(desc, 6, ContentResponseSerializer, value.content)
    if (output.shouldEncodeElementDefault(desc, 7) || value.contentId != null)
      output.encodeNullableSerializableElement(desc, 7, Long.serializer(), value.contentId)
    if (output.shouldEncodeElementDefault(desc, 8) || value.playerId != null)
      output.encodeNullableSerializableElement(desc, 8, Long.serializer(), value.playerId)
    if (output.shouldEncodeElementDefault(desc, 9) || value.offPlayerId != null)
      output.encodeNullableSerializableElement(desc, 9, Long.serializer(), value.offPlayerId)
    if (output.shouldEncodeElementDefault(desc, 10) || value.homeScore != null)
      output.encodeNullableSerializableElement(desc, 10, Int.serializer(), value.homeScore)
    if (output.shouldEncodeElementDefault(desc, 11) || value.awayScore != null)
      output.encodeNullableSerializableElement(desc, 11, Int.serializer(), value.awayScore)
    if (output.shouldEncodeElementDefault(desc, 12) || value.description != null)
      output.encodeNullableSerializableElement(desc, 12, String.serializer(), value.description)
    output.endStructure(desc)
  }

  /**
   * TimelineDto has no type parameters, so there are none to report.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
