/*
 * Reads and writes LeaderboardFilterDto as a three-element structure of name, value and theme, all
 * optional and nullable. deserialize loops over whatever element indexes the decoder reports,
 * fills one local per element and marks the seen indexes in a mask for the DTO constructor.
 * serialize emits each property only when it is non-null or the format wants defaults. The element
 * order must stay the same in the descriptor, childSerializers, both methods and the constructor
 * call.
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

public object LeaderboardFilterDtoSerializer : GeneratedSerializer<LeaderboardFilterDto> {
    /**
     * The count argument, 3, has to match the three addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.LeaderboardFilterDto",
        this, 3).apply {
        addElement("name", true)
        addElement("value", true)
        addElement("theme", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * Index 1 is a nullable Long and index 2 a nullable ThemeDto, matching what deserialize
     * decodes at those indexes.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        LongSerializer.nullable,
        ThemeDtoSerializer.nullable)

    override fun deserialize(decoder: Decoder): LeaderboardFilterDto = decoder.decodeStructure(descriptor)
    {
        var name: String? = null
        var value: Long? = null
        var theme: ThemeDto? = null
        // With value and theme present but name absent, the mask ends as 0x2 or 0x4 = 0x6.
        var bitMask = 0
        var done = false
        while (!done)
            {
                // Any index above 2, or any other negative index, throws UnknownFieldException.
                // Only -1 ends the loop normally.
                when (val index = decodeElementIndex(descriptor).let { index ->
                        index
                    })
                {
                    -1 -> done = true
                    0 -> {
                        name = decodeNullableSerializableElement(descriptor, 0, StringSerializer,
                            name).apply { bitMask = bitMask or 0x1 }}
                    1 -> {
                        value = decodeNullableSerializableElement(descriptor, 1, LongSerializer,
                            value).apply { bitMask = bitMask or 0x2 }}
                    2 -> {
                        theme = decodeNullableSerializableElement(descriptor, 2,
                            ThemeDtoSerializer, theme).apply { bitMask = bitMask or 0x4 }}
                    else -> throw UnknownFieldException(index)
                }
            }
        // The mask precedes name, value and theme, in that order.
        LeaderboardFilterDto(bitMask, name, value, theme)
    }

    override fun serialize(encoder: Encoder, value: LeaderboardFilterDto): Unit = encoder.encodeStructure(descriptor)
    {
        // Each property is tested separately, so under formats that skip defaults a filter with
        // only value set writes just element 1.
        if (shouldEncodeElementDefault(descriptor, 0) || value.name != null)
            {
                encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.name)
            }
        if (shouldEncodeElementDefault(descriptor, 1) || value.value != null)
            {
                encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.value)
            }
        if (shouldEncodeElementDefault(descriptor, 2) || value.theme != null)
            {
                encodeNullableSerializableElement(descriptor, 2, ThemeDtoSerializer, value.theme)
            }
    }

}
