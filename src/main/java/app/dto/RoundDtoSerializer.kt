/*
 * Reads and writes RoundDto as a structure whose elements are a list of matches, an id and a name,
 * all optional and nullable. The matches list serializer comes from slot 0 of
 * RoundDto.serializers, and that same slot feeds childSerializers, deserialize and serialize.
 * Decoding tracks the present elements in a bit mask passed to the constructor. Encoding leaves
 * out null properties unless defaults are requested.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object RoundDtoSerializer : GeneratedSerializer<RoundDto> {
    /**
     * Three elements are declared here. The count argument and the index used in every when branch
     * and encode call depend on this order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.CurrentCompetitionDto.RoundDto",
        this, 3).apply {
        addElement("matches", true)
        addElement("id", true)
        addElement("name", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * The order is matches, id, name, and each is nullable because the matching property may be
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (RoundDto.serializers[0] as KSerializer<List<MatchesDto?>>).nullable,
        LongSerializer.nullable,
        StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): RoundDto = decoder.decodeStructure(descriptor)
    {
        val serializers = RoundDto.serializers
        var matches: List<MatchesDto?>? = null
        var id: Long? = null
        var name: String? = null
        // Bits 0x1, 0x2 and 0x4 mark matches, id and name, so a round with only a name decodes to
        // mask 0x4.
        var bitMask = 0
        var done = false
        while (!done)
            {
                when (val index = decodeElementIndex(descriptor).let { index ->
                        index
                    })
                {
                    -1 -> done = true
                    0 -> {
                        // A matches key holding null sets bit 0x1 while leaving the local null. It
                        // then differs from an absent key only in the mask.
                        matches = decodeNullableSerializableElement(descriptor, 0, (serializers[0] as KSerializer<List<MatchesDto?>>),
                            matches).apply { bitMask = bitMask or 0x1 }}
                    1 -> {
                        id = decodeNullableSerializableElement(descriptor, 1, LongSerializer,
                            id).apply { bitMask = bitMask or 0x2 }}
                    2 -> {
                        name = decodeNullableSerializableElement(descriptor, 2, StringSerializer,
                            name).apply { bitMask = bitMask or 0x4 }}
                    else -> throw UnknownFieldException(index)
                }
            }
        // The mask is passed before the three values, which follow in descriptor order.
        RoundDto(bitMask, matches, id, name)
    }

    override fun serialize(encoder: Encoder, value: RoundDto): Unit = encoder.encodeStructure(descriptor)
    {
        val serializers = RoundDto.serializers
        val companion = RoundDto.Companion
        // An empty matches list counts as non-null and is written; only a null list is skipped
        // when the format leaves out defaults.
        if (shouldEncodeElementDefault(descriptor, 0) || value.matches != null)
            {
                encodeNullableSerializableElement(descriptor, 0, (serializers[0] as KSerializer<List<MatchesDto?>>), value.matches)
            }
        if (shouldEncodeElementDefault(descriptor, 1) || value.id != null)
            {
                encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.id)
            }
        if (shouldEncodeElementDefault(descriptor, 2) || value.name != null)
            {
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.name)
            }
    }

}
