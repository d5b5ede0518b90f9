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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps ConfigResponse to and from any kotlinx.serialization format by element index. The
 * descriptor fixes an index from 0 to 10 for each key, and childSerializers, deserialize and
 * serialize all address elements by those same numbers, so a change to one element has to be made
 * in all four places.
 */
public object ConfigResponseSerializer : GeneratedSerializer<ConfigResponse> {
  /**
   * Registers 11 elements, and the position of each addElement call is its index. Inserting or
   * reordering one shifts every later index in the when branches and in serialize. Every element
   * is optional, so input missing any key still decodes and leaves that field null. The descriptor
   * is given this object and takes its element descriptors from childSerializers.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ConfigResponse", this, 11).apply {
    addElement("forceUpdateMessage", isOptional = true)
    addElement("forceUpdateVersion", isOptional = true)
    addElement("links", isOptional = true)
    addElement("velmenixVideoPCode", isOptional = true)
    addElement("sponsors", isOptional = true)
    addElement("cover", isOptional = true)
    addElement("competitions", isOptional = true)
    addElement("membershipConnect", isOptional = true)
    addElement("theme", isOptional = true)
    addElement("topics", isOptional = true)
    addElement("navigation", isOptional = true)
  }

  /**
   * Returns one serializer per element in descriptor order, each made nullable because every field
   * may be null. Elements 4, 6, 9 and 10 (a map, a list, a list and a map) are read from
   * ConfigResponse.SERIALIZERS at the same index through an unchecked cast. The other positions of
   * that array are not read here.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = ConfigResponse.SERIALIZERS.let {
      arrayOf(
      StringSerializer.nullable,
      ForceUpdateVersionSerializer.nullable,
      LinksDto.serializer().nullable,
      StringSerializer.nullable,
      (it[4] as KSerializer<Any>).nullable,
      StartResponseSerializer.nullable,
      (it[6] as KSerializer<Any>).nullable,
      BooleanSerializer.nullable,
      ThemeDtoSerializer.nullable,
      (it[9] as KSerializer<Any>).nullable,
      (it[10] as KSerializer<Any>).nullable,
    )
  }

  /**
   * Reads keys in whatever order the input supplies them until the decoder reports DECODE_DONE,
   * then builds ConfigResponse from the collected locals. Every local starts as null, so a key
   * that never appears gives a null field. For example, input holding only theme and links decodes
   * with the other nine fields null.
   */
  public override fun deserialize(decoder: Decoder): ConfigResponse {
    val result = run {
      val values = ConfigResponse.SERIALIZERS
      var forceUpdateMessage: String? = null
      var forceUpdateVersion: ForceUpdateVersion? = null
      var links: LinksDto? = null
      var velmenixVideoPCode: String? = null
      var sponsors: Map<String?, SponsorDto?>? = null
      var cover: StartResponse? = null
      var competitions: List<CompetitionDto?>? = null
      var membershipConnect: Boolean? = null
      var theme: ThemeDto? = null
      var topics: List<TopicDto?>? = null
      var navigation: Map<String?, List<NavigationGroupDto?>?>? = null
      var bitMask0 = 0
      // beginStructure pairs with the endStructure call after the loop, and elements are read only
      // between the two.
      val input = decoder.beginStructure(descriptor)
      do {
        // The index comes from matching the key against the descriptor's element names, not from
        // its position in the input, so keys may arrive in any order.
        when(val index = input.decodeElementIndex(descriptor)) {
          // DECODE_DONE (-1) ends the loop. Any other index outside 0..10, such as
          // CompositeDecoder.UNKNOWN_NAME, reaches the else branch and throws
          // UnknownFieldException.
          DECODE_DONE-> break
          0-> {
            // The current value is passed as the previous value, so if a key repeats, the decoder
            // is handed what it read the first time. Every branch follows this pattern.
            forceUpdateMessage = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, forceUpdateMessage)
            bitMask0 = bitMask0.or(1)
          }
          1-> {
            forceUpdateVersion = input.decodeNullableSerializableElement(descriptor, 1, ForceUpdateVersionSerializer, forceUpdateVersion)
            bitMask0 = bitMask0.or(2)
          }
          2-> {
            links = input.decodeNullableSerializableElement(descriptor, 2, LinksDto.serializer(), links)
            bitMask0 = bitMask0.or(4)
          }
          3-> {
            velmenixVideoPCode = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, velmenixVideoPCode)
            bitMask0 = bitMask0.or(8)
          }
          4-> {
            // The map serializer is taken from SERIALIZERS at index 4 and cast to the type this
            // local holds, so that array entry must produce a Map<String?, SponsorDto?>.
            sponsors = input.decodeNullableSerializableElement(descriptor, 4, (values[4] as KSerializer<Map<String?, SponsorDto?>>), sponsors)
            bitMask0 = bitMask0.or(16)
          }
          5-> {
            cover = input.decodeNullableSerializableElement(descriptor, 5, StartResponseSerializer, cover)
            bitMask0 = bitMask0.or(32)
          }
          6-> {
            competitions = input.decodeNullableSerializableElement(descriptor, 6, (values[6] as KSerializer<List<CompetitionDto?>>), competitions)
            bitMask0 = bitMask0.or(64)
          }
          7-> {
            membershipConnect = input.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, membershipConnect)
            bitMask0 = bitMask0.or(128)
          }
          8-> {
            theme = input.decodeNullableSerializableElement(descriptor, 8, ThemeDtoSerializer, theme)
            bitMask0 = bitMask0.or(256)
          }
          9-> {
            topics = input.decodeNullableSerializableElement(descriptor, 9, (values[9] as KSerializer<List<TopicDto?>>), topics)
            bitMask0 = bitMask0.or(512)
          }
          10-> {
            navigation = input.decodeNullableSerializableElement(descriptor, 10, (values[10] as KSerializer<Map<String?, List<NavigationGroupDto?>?>>), navigation)
            bitMask0 = bitMask0.or(1024)
          }
          else -> throw UnknownFieldException(index)
        }
      } while (true)
      // Reached only by breaking out on DECODE_DONE; an exception thrown inside the loop skips
      // this call.
      input.endStructure(descriptor)
      // Arguments are passed positionally in descriptor order, index 0 first, so they must follow
      // the order of ConfigResponse's constructor parameters.
      ConfigResponse(forceUpdateMessage, forceUpdateVersion, links, velmenixVideoPCode, sponsors, cover, competitions, membershipConnect, theme, topics, navigation)
    }
    return result
  }

  /**
   * Writes an element when it is non-null, or when the encoder asks for defaults as well;
   * otherwise a null field is left out. With JSON's encodeDefaults off, a ConfigResponse with only
   * theme set comes out as an object holding just the theme key. deserialize reads that back with
   * the other ten fields null again.
   */
  public override fun serialize(encoder: Encoder, `value`: ConfigResponse) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.forceUpdateMessage != null) {
      output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, `value`.forceUpdateMessage)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.forceUpdateVersion != null) {
      output.encodeNullableSerializableElement(descriptor, 1, ForceUpdateVersionSerializer, `value`.forceUpdateVersion)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.links != null) {
      output.encodeNullableSerializableElement(descriptor, 2, LinksDto.serializer(), `value`.links)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.velmenixCode != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, `value`.velmenixCode)
    }
    // Fetched once, just before index 4, the first element whose serializer comes from that array;
    // indices 6, 9 and 10 reuse it.
    val serializers = ConfigResponse.SERIALIZERS
    if (output.shouldEncodeElementDefault(descriptor, 4) || `value`.sponsors != null) {
      output.encodeNullableSerializableElement(descriptor, 4, (serializers[4] as KSerializer<Map<String?, SponsorDto?>>), `value`.sponsors)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || `value`.cover != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StartResponseSerializer, `value`.cover)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || `value`.competitions != null) {
      output.encodeNullableSerializableElement(descriptor, 6, (serializers[6] as KSerializer<List<CompetitionDto?>>), `value`.competitions)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || `value`.membershipConnect != null) {
      output.encodeNullableSerializableElement(descriptor, 7, BooleanSerializer, `value`.membershipConnect)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || `value`.theme != null) {
      output.encodeNullableSerializableElement(descriptor, 8, ThemeDtoSerializer, `value`.theme)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || `value`.topics != null) {
      output.encodeNullableSerializableElement(descriptor, 9, (serializers[9] as KSerializer<List<TopicDto?>>), `value`.topics)
    }
    if (output.shouldEncodeElementDefault(descriptor, 10) || `value`.navigation != null) {
      output.encodeNullableSerializableElement(descriptor, 10, (serializers[10] as KSerializer<Map<String?, List<NavigationGroupDto?>?>>), `value`.navigation)
    }
    // Closes the structure after all 11 elements have been considered, whether or not each was
    // written.
    output.endStructure(descriptor)
  }

  /**
   * Returns an empty array, so no type-argument serializers are reported for ConfigResponse.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
