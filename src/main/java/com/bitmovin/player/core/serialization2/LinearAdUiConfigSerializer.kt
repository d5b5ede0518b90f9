/*
 * Converts LinearAdUiConfig to and from a structure with one boolean element, requestsUi, at index
 * 0. serialize writes that element. deserialize loops over the indices the decoder reports until
 * DECODE_DONE, rejects any other index with a SerializationException, and notes each decoded
 * element in a bit mask before building the config.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.LinearAdUiConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object LinearAdUiConfigSerializer : KSerializer<LinearAdUiConfig> {
    /**
     * The serial name and the single element define the schema; index 0 in both directions refers
     * to requestsUi by this position.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.advertising.LinearAdUiConfig") {
            element<Boolean>("requestsUi")
        }

    override fun serialize(encoder: Encoder, value: LinearAdUiConfig) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.requestsUi)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): LinearAdUiConfig {
        var cheatedNullableField_requestsUi: Boolean? = null
        // Bit mask of the elements that were decoded
        var seen = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> {
                        cheatedNullableField_requestsUi = decodeBooleanElement(descriptor, index)
                        seen = seen or 1
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // If requestsUi is missing from the input, bit 1 stays clear and this throws a
        // missing-field exception, so the non-null assertion below only runs after a successful
        // read.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The next step is to convert our cheated type back to the desired type.
        return LinearAdUiConfig(cheatedNullableField_requestsUi!!)
    }
}
