/*
 * Converts LinksDto to and from a structured format by hand, through one descriptor with four
 * nullable string elements: terms 0, privacy 1, feedback 2 and help 3. serialize writes a property
 * only when it is non-null or when the encoder asks for defaults. deserialize fills locals as keys
 * arrive and passes them to the LinksDto constructor after the structure closes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** All fields are optional; a null field is written only when defaults are encoded. */
@Serializer(forClass = LinksDto::class)
internal object LinksDtoSerializer : KSerializer<LinksDto> {
    /**
     * The order of these elements is the index contract that both serialize and deserialize rely
     * on. Each is optional, so any subset of the four keys may be present.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.pl.nrl.nrl_data.response.ConfigResponse.LinksDto") {
            element("terms", String.serializer().nullable.descriptor, isOptional = true)
            element("privacy", String.serializer().nullable.descriptor, isOptional = true)
            element("feedback", String.serializer().nullable.descriptor, isOptional = true)
            element("help", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: LinksDto) {
        encoder.encodeStructure(descriptor) {
            // An empty string is not null, so it is always written. For example, terms = "" with
            // the rest null and defaults off gives {"terms":""}.
            if (shouldEncodeElementDefault(descriptor, 0) || value.terms != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.terms)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.privacy != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.privacy)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.feedback != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.feedback)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.help != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.help)
            }
        }
    }

    override fun deserialize(decoder: Decoder): LinksDto {
        var terms: String? = null
        var privacy: String? = null
        var feedback: String? = null
        var help: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Indices can come in any order, and a key that is absent simply never produces
                // its index, so its local stays null. An input with no keys at all yields a
                // LinksDto whose four fields are all null.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> terms = decodeNullableSerializableElement(descriptor, 0, String.serializer(), terms)
                    1 -> privacy = decodeNullableSerializableElement(descriptor, 1, String.serializer(), privacy)
                    2 -> feedback = decodeNullableSerializableElement(descriptor, 2, String.serializer(), feedback)
                    3 -> help = decodeNullableSerializableElement(descriptor, 3, String.serializer(), help)
                    // DECODE_DONE is the only exit from the loop. Any index outside 0 to 3 aborts
                    // decoding with UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return LinksDto(
            terms = terms,
            privacy = privacy,
            feedback = feedback,
            help = help
        )
    }
}
