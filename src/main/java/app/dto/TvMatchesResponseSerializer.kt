/*
 * Converts TvMatchesResponse to and from any kotlinx.serialization format as five optional keys: a
 * type string, one competition, a list of competitions, a list of subTypes and a videos value. The
 * nested single values go through CompetitionFilterDtoSerializer and
 * TvCollectionResponseSerializer. The two lists use TvMatchesResponse's serializers array at their
 * own positions, 2 and 3. All methods address keys by descriptor position 0 to 4, so the
 * descriptor, that array and the code below must stay aligned. Decoding passes a mask of present
 * keys as seen1, and encoding skips null properties unless the format writes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(
    kotlinx.serialization.InternalSerializationApi::class,
)
internal class TvMatchesResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.dto.TvMatchesResponse> {
    public companion object {
        /**
         * Set before descriptor, which takes it, because the companion runs its initializers in
         * order.
         */
        @JvmField public val instance: TvMatchesResponseSerializer = TvMatchesResponseSerializer()

        /**
         * Five optional elements, matching the count argument.
         */
        public val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TvMatchesResponse", instance, 5).apply {
                addElement("type", true)
                addElement("competition", true)
                addElement("competitions", true)
                addElement("subTypes", true)
                addElement("videos", true)
            }
    }

    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() = Companion.descriptor

    public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        // Positions 2 and 3 are narrowed from this array to list serializers. Positions 0, 1 and 4
        // use serializers named directly.
        val serializers: Array<kotlinx.serialization.KSerializer<Any>> = TvMatchesResponse.serializers as Array<kotlinx.serialization.KSerializer<Any>>
        // Order follows the descriptor. Every entry is nullable because each property may be null.
        return arrayOf<kotlinx.serialization.KSerializer<*>>(String.serializer().nullable, CompetitionFilterDtoSerializer.nullable, (serializers[2] as KSerializer<List<CompetitionFilterDto?>>).nullable, (serializers[3] as KSerializer<List<IdentifierDto<String>?>>).nullable, TvCollectionResponseSerializer.nullable)
    }

    public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.dto.TvMatchesResponse {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(s)
        val serializers: Array<kotlinx.serialization.KSerializer<Any>> = TvMatchesResponse.serializers as Array<kotlinx.serialization.KSerializer<Any>>
        // Bit i marks key i. For example, type, competitions and videos present give 1 + 4 + 16 =
        // 21.
        @Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"]) var bitMask0: kotlin.Int = 0
        var local0: kotlin.String? = null
        var local1: app.dto.CompetitionFilterDto? = null
        var local2: List<CompetitionFilterDto?>? = null
        var local3: List<IdentifierDto<String>?>? = null
        var local4: app.dto.TvCollectionResponse? = null
        composite.decodeSequentially()
        var input = true
        // Loops until DECODE_DONE. Any index outside 0 to 4 throws UnknownFieldException.
        while (input) {
            val index: kotlin.Int = composite.decodeElementIndex(s)
            when (index) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    local0 = composite.decodeNullableSerializableElement<kotlin.String>(s, 0, String.serializer(), local0) as kotlin.String?
                    bitMask0 = bitMask0.or(other = 1)
                }

                1 -> {
                    // competition is a single CompetitionFilterDto. competitions, at position 2,
                    // is a list of them decoded with the array's serializer.
                    local1 = composite.decodeNullableSerializableElement<app.dto.CompetitionFilterDto>(s, 1, CompetitionFilterDtoSerializer, local1) as app.dto.CompetitionFilterDto?
                    bitMask0 = bitMask0.or(other = 2)
                }

                2 -> {
                    local2 = composite.decodeNullableSerializableElement<Any>(s, 2, (serializers[2] as KSerializer<List<CompetitionFilterDto?>>), local2) as List<CompetitionFilterDto?>?
                    bitMask0 = bitMask0.or(other = 4)
                }

                3 -> {
                    // subTypes uses the list serializer at position 3. A repeated key is decoded
                    // again with the old value passed in, and the later value is kept.
                    local3 = composite.decodeNullableSerializableElement<Any>(s, 3, (serializers[3] as KSerializer<List<IdentifierDto<String>?>>), local3) as List<IdentifierDto<String>?>?
                    bitMask0 = bitMask0.or(other = 8)
                }

                4 -> {
                    local4 = composite.decodeNullableSerializableElement<app.dto.TvCollectionResponse>(s, 4, TvCollectionResponseSerializer, local4) as app.dto.TvCollectionResponse?
                    bitMask0 = bitMask0.or(other = 16)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(s)
        // seen1 receives the mask, and keys that were not read reach the constructor as null.
        return TvMatchesResponse(seen1 = bitMask0, type = local0, competition = local1, competitions = local2, subTypes = local3, videos = local4) as app.dto.TvMatchesResponse
    }

    public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: app.dto.TvMatchesResponse) {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(s)
        val companion: app.dto.TvMatchesResponse.Companion = TvMatchesResponse.Companion
        // A property is written when it is non-null or when the format asks to encode defaults.
        // Otherwise a null type is left out.
        if (composite.shouldEncodeElementDefault(s, 0).or(other = value.type != null)) composite.encodeNullableSerializableElement(s, 0, String.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.String>, value.type as kotlin.String?)
        if (composite.shouldEncodeElementDefault(s, 1).or(other = value.competition != null)) composite.encodeNullableSerializableElement(s, 1, CompetitionFilterDtoSerializer, value.competition)
        // Lists are written with the same array entries that decode them, so each key uses one
        // serializer in both directions.
        if (composite.shouldEncodeElementDefault(s, 2).or(other = value.competitions != null)) composite.encodeNullableSerializableElement(s, 2, TvMatchesResponse.serializers[2] as kotlinx.serialization.KSerializer<Any>, value.competitions)
        if (composite.shouldEncodeElementDefault(s, 3).or(other = value.subTypes != null)) composite.encodeNullableSerializableElement(s, 3, TvMatchesResponse.serializers[3] as kotlinx.serialization.KSerializer<Any>, value.subTypes)
        if (composite.shouldEncodeElementDefault(s, 4).or(other = value.videos != null)) composite.encodeNullableSerializableElement(s, 4, TvCollectionResponseSerializer, value.videos)
        composite.endStructure(s)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
