/*
 * Converts HistoryDto to and from any kotlinx.serialization format as a structure of six optional
 * keys. The companion holds one shared serializer and the descriptor, which lists the keys in
 * constructor order. childSerializers, deserialize and serialize all address elements by that same
 * position, 0 to 5, so the three must change together. deserialize reads keys in any order into
 * locals, records each key it sees as a bit, and passes that mask to HistoryDto's seen0
 * constructor. serialize writes only non-null properties unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * GeneratedSerializer and PluginGeneratedSerialDescriptor are internal serialization API, so using
 * them needs this opt-in along with the file-level suppression.
 */
@OptIn(
    kotlinx.serialization.InternalSerializationApi::class,
)
internal class HistoryDtoSerializer : kotlinx.serialization.internal.GeneratedSerializer<HistoryDto> {
    public companion object {
        /**
         * Declared before descriptor because the companion initializes its properties in order, so
         * the descriptor receives a serializer that already exists rather than null.
         */
        @JvmField public val instance: HistoryDtoSerializer = HistoryDtoSerializer()

        /**
         * The count 6 must equal the number of addElement calls. The true flag marks each key
         * optional, so input that lacks a key still decodes and leaves that property null.
         */
        public val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDto.MatchStatsDto.HistoryDto", instance, 6).apply {
                addElement("played", true)
                addElement("draws", true)
                addElement("homeWins", true)
                addElement("awayWins", true)
                addElement("recentMatches", true)
                addElement("dateModified", true)
            }
    }

    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() = Companion.descriptor

    public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        // Position 4 of HistoryDto's serializers array supplies the list serializer for
        // recentMatches. The other elements use the built-in Int and String serializers.
        val serializers: Array<kotlinx.serialization.KSerializer<Any>> = HistoryDto.Companion.serializers as Array<kotlinx.serialization.KSerializer<Any>>
        return arrayOf<kotlinx.serialization.KSerializer<*>>(Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, (serializers[4] as KSerializer<List<MatchDto?>>).nullable, String.serializer().nullable)
    }

    public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.dto.HistoryDto {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(s)
        val serializers: Array<kotlinx.serialization.KSerializer<Any>> = HistoryDto.Companion.serializers as Array<kotlinx.serialization.KSerializer<Any>>
        // Bit i is set when key i is read. For example, a payload with only played and
        // recentMatches gives 1 or 16, which is 17.
        @Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"]) var bitMask0: kotlin.Int = 0
        var local0: kotlin.Int? = null
        var local1: kotlin.Int? = null
        var local2: kotlin.Int? = null
        var local3: kotlin.Int? = null
        var local4: List<MatchDto?>? = null
        var local5: kotlin.String? = null
        composite.decodeSequentially()
        var input = true
        // Keys arrive in whatever order the input holds. The decoder returns each key's descriptor
        // position until it returns DECODE_DONE, and any other index throws UnknownFieldException.
        while (input) {
            val index: kotlin.Int = composite.decodeElementIndex(s)
            when (index) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    // The current value is passed in as the old one, so a repeated key is decoded
                    // again. The later value is kept, and the bit, already set, stays set.
                    local0 = composite.decodeNullableSerializableElement<kotlin.Int>(s, 0, Int.serializer(), local0) as kotlin.Int?
                    bitMask0 = bitMask0.or(other = 1)
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement<kotlin.Int>(s, 1, Int.serializer(), local1) as kotlin.Int?
                    bitMask0 = bitMask0.or(other = 2)
                }

                2 -> {
                    local2 = composite.decodeNullableSerializableElement<kotlin.Int>(s, 2, Int.serializer(), local2) as kotlin.Int?
                    bitMask0 = bitMask0.or(other = 4)
                }

                3 -> {
                    local3 = composite.decodeNullableSerializableElement<kotlin.Int>(s, 3, Int.serializer(), local3) as kotlin.Int?
                    bitMask0 = bitMask0.or(other = 8)
                }

                4 -> {
                    local4 = composite.decodeNullableSerializableElement<Any>(s, 4, (serializers[4] as KSerializer<List<MatchDto?>>), local4) as List<MatchDto?>?
                    bitMask0 = bitMask0.or(other = 16)
                }

                5 -> {
                    local5 = composite.decodeNullableSerializableElement<kotlin.String>(s, 5, String.serializer(), local5) as kotlin.String?
                    bitMask0 = bitMask0.or(other = 32)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(s)
        // The mask goes in as seen0. Keys that were never read reach the constructor as null,
        // which matches their defaults.
        return HistoryDto(seen0 = bitMask0, played = local0, draws = local1, homeWins = local2, awayWins = local3, recentMatches = local4, dateModified = local5) as app.dto.HistoryDto
    }

    public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: app.dto.HistoryDto) {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(s)
        val companion: app.dto.HistoryDto.Companion = HistoryDto.Companion
        // A property is written when the format asks to encode defaults or when it holds a value.
        // Otherwise a null played is left out, because null is its default.
        if (composite.shouldEncodeElementDefault(s, 0).or(other = value.played != null)) composite.encodeNullableSerializableElement(s, 0, Int.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.Int>, value.played as kotlin.Int?)
        if (composite.shouldEncodeElementDefault(s, 1).or(other = value.draws != null)) composite.encodeNullableSerializableElement(s, 1, Int.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.Int>, value.draws as kotlin.Int?)
        if (composite.shouldEncodeElementDefault(s, 2).or(other = value.homeWins != null)) composite.encodeNullableSerializableElement(s, 2, Int.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.Int>, value.homeWins as kotlin.Int?)
        if (composite.shouldEncodeElementDefault(s, 3).or(other = value.awayWins != null)) composite.encodeNullableSerializableElement(s, 3, Int.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.Int>, value.awayWins as kotlin.Int?)
        // Uses the same position-4 entry that childSerializers and deserialize use, so
        // recentMatches round-trips through one serializer.
        if (composite.shouldEncodeElementDefault(s, 4).or(other = value.recentMatches != null)) composite.encodeNullableSerializableElement(s, 4, HistoryDto.serializers[4] as kotlinx.serialization.KSerializer<Any>, value.recentMatches)
        if (composite.shouldEncodeElementDefault(s, 5).or(other = value.dateModified != null)) composite.encodeNullableSerializableElement(s, 5, String.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.String>, value.dateModified as kotlin.String?)
        composite.endStructure(s)
    }

    /**
     * The serializer takes no type arguments, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
