/*
 * Converts a VideoProvidersDto to and from a kotlinx.serialization format, with two optional,
 * nullable string elements: name and url. The descriptor, childSerializers, deserialize and
 * serialize all share the same element order, 0 for name and 1 for url. Decoding records each key
 * found as a mask bit and passes the mask and both strings to VideoProvidersDto's three-argument
 * constructor. Encoding leaves out a null string unless the format encodes defaults.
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

object VideoProvidersDtoSerializer : GeneratedSerializer<VideoProvidersDto> {

    /**
     * Formats see this serial name. Both elements are marked optional, so an empty object decodes
     * with both fields null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.MatchDto.VideoProvidersDto", VideoProvidersDtoSerializer, 2
    )
        .apply {
            addElement("name", true)
            addElement("url", true)
        }

    /**
     * The descriptor derives its element descriptors from this array, so both entries must stay
     * nullable string serializers in element order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): VideoProvidersDto {
        var seenMask: Int
        var name: String? = null
        var url: String? = null
        var readNext: Boolean
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        readNext = true
        seenMask = 0
        while (readNext) {
            // A value of -1 ends the loop. An index above 1 throws UnknownFieldException. For a
            // repeated key, the later string replaces the earlier one.
            val index: Int = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readNext = false
                0 -> {
                    name = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, name) as String?
                    seenMask = seenMask or 1
                }
                1 -> {
                    url = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, url) as String?
                    seenMask = seenMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Bit 1 marks name and bit 2 marks url. Input with only url gives a mask of 2.
        return VideoProvidersDto(seenMask, name, url)
    }

    override fun serialize(encoder: Encoder, value: VideoProvidersDto) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // For example, a value with name null and url set is written with only the url key when
        // defaults are not encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.name != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.name)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.url != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.url)
        }
        // This closes the structure opened above, and must come after both elements are written.
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
