/*
 * Converts StoryActionDto to and from a structure with two optional keys: text at index 0 and
 * sponsor at index 1. SponsorDtoSerializer reads and writes sponsor, so a sponsor nests as its own
 * nine-key structure. deserialize gathers the keys into locals that start null and builds the DTO
 * once the decoder reports no more. serialize skips a null field unless the encoder asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StoryActionSerializer :
    GeneratedSerializer<StoryActionDto> {
    override val descriptor: SerialDescriptor =
        run {
            // Two elements, matching the two addElement calls and the two entries of
            // childSerializers.
            val serialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.StoryActionDto", this, 2)
            serialDescriptor.addElement("text", isOptional = true)
            serialDescriptor.addElement("sponsor", isOptional = true)
            serialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, SponsorDtoSerializer.nullable)

    override fun deserialize(decoder: Decoder): StoryActionDto {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        composite.decodeSequentially()
        var sponsor: Any? = null
        var text: Any? = null
        while (true) {
            // Index 0 is text, 1 is sponsor and -1 ends the loop; anything else throws
            // UnknownFieldException. With only sponsor present, sponsor is filled and text stays
            // null.
            val decodeElementIndex = composite.decodeElementIndex(desc)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        throw UnknownFieldException(decodeElementIndex)
                    }
                    sponsor = composite.decodeNullableSerializableElement(desc, 1, SponsorDtoSerializer, sponsor)
                } else {
                    text = composite.decodeNullableSerializableElement(desc, 0, StringSerializer, text)
                }
            } else {
                break
            }
        }
        composite.endStructure(desc)
        // The arguments go in index order, text then sponsor, and a missing key arrives as null.
        return StoryActionDto(text as String?, sponsor as SponsorDto?)
    }

    override fun serialize(encoder: Encoder, value: StoryActionDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        if (composite.shouldEncodeElementDefault(desc, 0) || value.text != null) {
            composite.encodeNullableSerializableElement(desc, 0, StringSerializer, value.text)
        }
        // With defaults off, a null sponsor leaves the key out entirely rather than writing a null
        // value.
        if (composite.shouldEncodeElementDefault(desc, 1) || value.sponsor != null) {
            composite.encodeNullableSerializableElement(desc, 1, SponsorDtoSerializer, value.sponsor)
        }
        composite.endStructure(desc)
    }

    /**
     * StoryActionDto takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
