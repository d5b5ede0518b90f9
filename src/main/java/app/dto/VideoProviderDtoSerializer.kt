/*
 * Converts VideoProviderDto to and from an object of four optional, nullable keys: description,
 * logoUrl, link and name. The descriptor fixes their indices 0 to 3, which childSerializers,
 * deserialize and serialize all use. Only link goes through LinkDtoSerializer.instance; the other
 * three use the built-in String serializer. Decoding accepts the keys in any order, records each
 * in a bit mask, and passes the mask and values to the VideoProviderDto constructor. Encoding
 * writes only the non-null properties unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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
object VideoProviderDtoSerializer : GeneratedSerializer<VideoProviderDto> {
    /**
     * The count 4 must match the number of addElement calls below.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.MatchDetailsResponse.MediaProviderDto.VideoProviderDto",
        VideoProviderDtoSerializer,
        4
    ).apply {
        // true marks each key optional, so input may omit any of them and the property stays null.
        addElement("description", true)
        addElement("logoUrl", true)
        addElement("link", true)
        addElement("name", true)
    }

    /**
     * No companion array is consulted here. All four element serializers are fixed, and each is
     * made nullable so that it accepts an explicit null.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable as KSerializer<*>,
            String.serializer().nullable as KSerializer<*>,
            LinkDtoSerializer.instance.nullable as KSerializer<*>,
            String.serializer().nullable as KSerializer<*>
        )
    }

    public override fun deserialize(decoder: Decoder): VideoProviderDto {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // The result is not used: elements are always read by index.
        compositeDecoder.decodeSequentially()

        var readMore = true
        // Values are held as Any? and cast to the property types only when the result is built.
        var description: Any? = null
        var logoUrl: Any? = null
        var link: Any? = null
        var name: Any? = null
        // Bit 0 is description, bit 1 logoUrl, bit 2 link and bit 3 name. For example, input with
        // only link and name gives 4 + 8 = 12.
        var seen = 0

        while (readMore) {
            // -1 ends reading. An index outside 0 to 3 throws UnknownFieldException.
            val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    readMore = false
                }
                0 -> {
                    // The earlier description is passed as the previous value, and the variable
                    // holds whatever the latest call returns.
                    description = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 0,
                        String.serializer() as DeserializationStrategy<*>, description
                    )
                    seen = seen or 1
                }
                1 -> {
                    logoUrl = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 1,
                        String.serializer() as DeserializationStrategy<*>, logoUrl
                    )
                    seen = seen or 2
                }
                2 -> {
                    // Uses the same serializer instance as childSerializers and serialize, so a
                    // link that is written reads back the same way.
                    link = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 2,
                        LinkDtoSerializer.instance as DeserializationStrategy<*>, link
                    )
                    seen = seen or 4

                }
                3 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 3,
                        String.serializer() as DeserializationStrategy<*>, name
                    )
                    seen = seen or 8

                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closes the object after the loop so that the decoder is past it before the result is
        // built.
        compositeDecoder.endStructure(descriptor)

        // The arguments after the mask follow element order. description, logoUrl and name are all
        // String?, so mixing them up would still compile.
        return VideoProviderDto(
            seen,
            description as String?,
            logoUrl as String?,
            link as LinkDto?,
            name as String?
        )
    }

    public override fun serialize(encoder: Encoder, value: VideoProviderDto) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // A property is written when the format encodes defaults or when it is non-null. Otherwise
        // a null description is omitted and reads back as null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.description != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 0, String.serializer(), value.description
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.logoUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1, String.serializer(),
                value.logoUrl
            )
        }

        // !== null compares identity, which for null gives the same answer as != null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.link !== null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 2, LinkDtoSerializer.instance,
                value.link
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.name !== null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 3, String.serializer(),
                value.name
            )
        }
        // Ends the object opened by beginStructure.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * VideoProviderDto has no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
