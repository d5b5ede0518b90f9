/*
 * Maps PollAnswerDto to and from a structure of nine optional, nullable elements, covering
 * identity, text, image, theme, vote count, percentage and two flags. The descriptor sets element
 * names and indexes 0 to 8. childSerializers, the decode loop, the constructor call and the encode
 * checks all follow that order. Decoding keeps one local per element, sets one mask bit per
 * element read and builds the DTO once the decoder signals the end. Encoding writes a property
 * whenever it is non-null or the format asks for defaults. No companion serializer array is read,
 * because every element uses a built-in serializer or the ThemeDto one.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object PollAnswerDtoSerializer : GeneratedSerializer<PollAnswerDto> {
    /**
     * The count of 9 must match the nine addElement calls, and reordering those calls changes
     * which index each key decodes to.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.PollResponse.PollAnswerDto",
        this, 9).apply {
        addElement("id", true)
        addElement("text", true)
        addElement("secondaryText", true)
        addElement("imageUrl", true)
        addElement("theme", true)
        addElement("votes", true)
        addElement("percentage", true)
        // Element names are the lookup keys, so isMostSubmitted and isCorrectAnswer keep their is
        // prefix in the encoded form.
        addElement("isMostSubmitted", true)
        addElement("isCorrectAnswer", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * votes uses Int and percentage uses Double, so percentage accepts fractions while votes must
     * fit in a 32-bit Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        ThemeDtoSerializer.nullable,
        IntSerializer.nullable,
        DoubleSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable)

    override fun deserialize(decoder: Decoder): PollAnswerDto = decoder.decodeStructure(descriptor)
    {
        var id: String? = null
        var text: String? = null
        var secondaryText: String? = null
        var imageUrl: String? = null
        var theme: ThemeDto? = null
        var votes: Int? = null
        var percentage: Double? = null
        var isMostSubmitted: Boolean? = null
        var isCorrectAnswer: Boolean? = null
        // Nine elements need bits 0x1 through 0x100. For example, a payload with only id, votes
        // and isCorrectAnswer yields 0x1 or 0x20 or 0x100 = 0x121.
        var bitMask = 0
        var done = false
        while (!done)
            {
                // -1 means the decoder has no more elements, and any index above 8 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor).let { index ->
                        index
                    })
                {
                    -1 -> done = true
                    0 -> {
                        id = decodeNullableSerializableElement(descriptor, 0,
                            StringSerializer, id).apply { bitMask = bitMask or 0x1 }}
                    1 -> {
                        text = decodeNullableSerializableElement(descriptor, 1,
                            StringSerializer, text).apply { bitMask = bitMask or 0x2 }}
                    2 -> {
                        secondaryText = decodeNullableSerializableElement(descriptor, 2,
                            StringSerializer, secondaryText).apply { bitMask = bitMask or 0x4 }}
                    3 -> {
                        imageUrl = decodeNullableSerializableElement(descriptor, 3,
                            StringSerializer, imageUrl).apply { bitMask = bitMask or 0x8 }}
                    4 -> {
                        theme = decodeNullableSerializableElement(descriptor, 4,
                            ThemeDtoSerializer, theme).apply { bitMask = bitMask or 0x10 }}
                    5 -> {
                        votes = decodeNullableSerializableElement(descriptor, 5,
                            IntSerializer, votes).apply { bitMask = bitMask or 0x20 }}
                    6 -> {
                        // percentage is taken as decoded, with no range check, so values outside
                        // 0..100 pass through unchanged.
                        percentage = decodeNullableSerializableElement(descriptor, 6,
                            DoubleSerializer, percentage).apply { bitMask = bitMask or 0x40 }}
                    7 -> {
                        isMostSubmitted = decodeNullableSerializableElement(descriptor, 7,
                            BooleanSerializer, isMostSubmitted).apply { bitMask = bitMask or 0x80 }}
                    8 -> {
                        isCorrectAnswer = decodeNullableSerializableElement(descriptor, 8,
                            BooleanSerializer, isCorrectAnswer).apply { bitMask = bitMask or 0x100 }}
                    else -> throw UnknownFieldException(index)
                }
            }
        // The values follow the mask in descriptor order, from id through isCorrectAnswer.
        PollAnswerDto(bitMask, id, text, secondaryText, imageUrl, theme, votes, percentage, isMostSubmitted,
            isCorrectAnswer)
    }

    override fun serialize(encoder: Encoder, value: PollAnswerDto): Unit =
        encoder.encodeStructure(descriptor)
        {
            // Under formats that skip defaults, a null id is omitted, so readers of the output see
            // a missing key where the property was null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != null)
                {
                    encodeNullableSerializableElement(descriptor, 0, StringSerializer,
                        value.id)
                }
            if (shouldEncodeElementDefault(descriptor, 1) || value.text != null)
                {
                    encodeNullableSerializableElement(descriptor, 1, StringSerializer,
                        value.text)
                }
            if (shouldEncodeElementDefault(descriptor, 2) || value.secondaryText != null)
                {
                    encodeNullableSerializableElement(descriptor, 2, StringSerializer,
                        value.secondaryText)
                }
            if (shouldEncodeElementDefault(descriptor, 3) || value.imageUrl != null)
                {
                    encodeNullableSerializableElement(descriptor, 3, StringSerializer,
                        value.imageUrl)
                }
            if (shouldEncodeElementDefault(descriptor, 4) || value.theme != null)
                {
                    encodeNullableSerializableElement(descriptor, 4, ThemeDtoSerializer,
                        value.theme)
                }
            if (shouldEncodeElementDefault(descriptor, 5) || value.votes != null)
                {
                    // A votes count of zero is non-null and therefore always written; only a null
                    // count is skipped.
                    encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.votes)
                }
            if (shouldEncodeElementDefault(descriptor, 6) || value.percentage != null)
                {
                    encodeNullableSerializableElement(descriptor, 6, DoubleSerializer,
                        value.percentage)
                }
            // A false isMostSubmitted is still written, because the test is against null rather
            // than against false.
            if (shouldEncodeElementDefault(descriptor, 7) || value.isMostSubmitted != null)
                {
                    encodeNullableSerializableElement(descriptor, 7, BooleanSerializer,
                        value.isMostSubmitted)
                }
            if (shouldEncodeElementDefault(descriptor, 8) || value.isCorrectAnswer != null)
                {
                    encodeNullableSerializableElement(descriptor, 8, BooleanSerializer,
                        value.isCorrectAnswer)
                }
        }

}
