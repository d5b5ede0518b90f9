/*
 * Converts a CountdownDto to and from any kotlinx.serialization format, with three optional,
 * nullable elements: sponsor, text and time. The descriptor fixes the element indices that
 * deserialize, serialize and childSerializers all rely on, so a change to one must be matched in
 * the others. Decoding walks the keys the format reports, sets one mask bit per element found and
 * passes the mask with the values to CountdownDto's four-argument constructor. Encoding writes an
 * element only when it is non-null or the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CountdownDtoSerializer : GeneratedSerializer<CountdownDto> {

    /**
     * Formats see the serial name given here, not the Kotlin class name. Passing true to each
     * addElement marks that element optional, so a missing key is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.StartResponse.CountdownDto", CountdownDtoSerializer, 3
    )
        .apply {
            addElement("sponsor", true)
            addElement("text", true)
            addElement("time", true)
        }

    /**
     * The descriptor takes its element descriptors from this array. Index 0 must stay the sponsor
     * serializer, and indices 1 and 2 the string ones.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(SponsorDtoSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): CountdownDto {
        var seenMask: Int
        var sponsor: SponsorDto? = null
        var text: String? = null
        var time: String? = null
        var readNext: Boolean
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // The result is not used, so every element is read through the decodeElementIndex loop
        // below.
        composite.decodeSequentially()
        readNext = true
        seenMask = 0
        while (readNext) {
            // The format returns -1 once the object has no more keys. An index outside 0..2 throws
            // UnknownFieldException.
            val index: Int = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readNext = false
                0 -> {
                    sponsor = composite.decodeNullableSerializableElement(descriptor, 0, SponsorDtoSerializer, sponsor) as SponsorDto?
                    seenMask = seenMask or 1
                }
                1 -> {
                    text = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, text) as String?
                    seenMask = seenMask or 2
                }
                2 -> {
                    time = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, time) as String?
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Bits 1, 2 and 4 stand for sponsor, text and time. For example, input holding only text
        // and time gives a mask of 2 or 4, which is 6.
        return CountdownDto(seenMask, sponsor, text, time)
    }

    override fun serialize(encoder: Encoder, value: CountdownDto) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // If the format does not encode defaults, a value whose only non-null field is text is
        // written with just the text key.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.sponsor != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, SponsorDtoSerializer, value.sponsor)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.text != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.text)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.time != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.time)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
