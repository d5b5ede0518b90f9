/*
 * Converts GameDayResponse to and from any kotlinx.serialization format as an object with six
 * optional, nullable keys. The descriptor fixes each key's index. childSerializers, deserialize
 * and serialize all address elements by those same indices, so all three must keep the order
 * competition, match, name, text, sponsor, items. Decoding collects values in locals, records in a
 * bit mask which keys appeared, and hands the mask and values to the GameDayResponse constructor.
 * Encoding writes each non-null property, or every property when the format asks for defaults to
 * be encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GameDayResponseSerializer : GeneratedSerializer<GameDayResponse> {
    /**
     * The third argument, 6, is the element count and must equal the number of addElement calls
     * below. The serial name is what the descriptor reports, not the Kotlin class name.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.GameDayResponse",
        GameDayResponseSerializer,
        6
    ).apply {
        // Passing true marks the key optional, so input without it still decodes and the property
        // stays null. The order of these calls sets the element index: competition is 0 and items
        // is 5.
        addElement("competition", true)
        addElement("match", true)
        addElement("name", true)
        addElement("text", true)
        addElement("sponsor", true)
        addElement("items", true)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 5 of this companion array is read, for the items list. The other elements use
        // fixed object or built-in serializers.
        val childSerializers = GameDayResponse.serializers
        // Each entry is wrapped with nullable so that an explicit null in the input is accepted
        // for every key.
        return arrayOf(
            CompetitionDtoSerializer.nullable as KSerializer<*>,
            MatchDtoSerializer.nullable as KSerializer<*>,
            String.serializer().nullable as KSerializer<*>,
            String.serializer().nullable as KSerializer<*>,
            SponsorDtoSerializer.nullable as KSerializer<*>,
            (childSerializers[5] as KSerializer<Any>).nullable as KSerializer<*>
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): GameDayResponse {
        // beginStructure opens the object. Every decode call below passes the same descriptor, and
        // endStructure closes it.
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = GameDayResponse.serializers
        // The result is not used: elements are always read by index.
        compositeDecoder.decodeSequentially()

        var readMore = true
        // Values are held as Any? until the loop ends, and each is cast to its property type only
        // when the result is built.
        var competition: Any? = null
        var match: Any? = null
        var name: Any? = null
        var text: Any? = null
        var sponsor: Any? = null
        var items: List<GameDayStoryDto?>? = null
        // Bit i is set once element i has been read. For example, input with only name and items
        // gives 4 or 32 = 36.
        var seen = 0

        while (readMore) {
            // -1 ends the loop. Any index the descriptor does not define throws
            // UnknownFieldException.
            val index: Int = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readMore = false
                }

                0 -> {
                    // The current competition value is passed as the previous value, so a repeated
                    // key is decoded with the earlier result at hand. The variable holds whatever
                    // the latest call returns.
                    competition = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 0,
                        CompetitionDtoSerializer as DeserializationStrategy<*>, competition
                    )
                    seen = seen or 1
                }

                1 -> {
                    match = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 1,
                        MatchDtoSerializer as DeserializationStrategy<*>, match
                    )
                    seen = seen or 2
                }

                2 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 2,
                        String.serializer() as DeserializationStrategy<*>, name
                    )
                    seen = seen or 4
                }

                3 -> {
                    text = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 3,
                        String.serializer() as DeserializationStrategy<*>, text
                    )
                    seen = seen or 8
                }

                4 -> {
                    sponsor = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 4,
                        SponsorDtoSerializer as DeserializationStrategy<*>, sponsor
                    )
                    seen = seen or 16
                }

                5 -> {
                    // Reads with the same companion serializer that childSerializers and serialize
                    // use, so the items list has one shape in all three.
                    items = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 5,
                        childSerializers[5] as KSerializer<List<GameDayStoryDto?>>, items
                    )
                    seen = seen or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // Must run after the loop and before the result is built, so that the decoder finishes the
        // object and is positioned for what follows.
        compositeDecoder.endStructure(descriptor)
        // The mask goes first to the mask-taking constructor, and the values follow in element
        // order.
        return GameDayResponse(
            seen,
            competition as CompetitionDto?,
            match as MatchDto?,
            name as String?,
            text as String?,
            sponsor as SponsorDto?,
            items as List<GameDayStoryDto>?
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: GameDayResponse) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // An element is written when the format encodes defaults or when it is non-null. With
        // defaults off, a null competition is left out, and reading that output back gives null
        // again.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.competition != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 0, CompetitionDtoSerializer, value.competition
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.match != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1, MatchDtoSerializer, value.match
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 2, String.serializer(),
                value.name
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.text != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 3, String.serializer(),
                value.text
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.sponsor != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 4, SponsorDtoSerializer,
                value.sponsor
            )
        }

        // Writes with GameDayResponse.serializers[5], the same serializer deserialize reads the
        // list with, so items round-trip in the same shape.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.items != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 5, GameDayResponse.serializers[5] as SerializationStrategy<Any>,
                value.items
            )
        }

        // Closes the object opened by beginStructure, which lets the format finish its output.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * GameDayResponse takes no type parameters, so there are no argument serializers to report.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
