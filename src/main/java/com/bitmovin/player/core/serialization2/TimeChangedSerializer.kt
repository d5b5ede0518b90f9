/*
 * Converts the TimeChanged player event to and from a structure holding one double element, time,
 * at index 0. serialize writes the event's time. deserialize reads element indices until the
 * decoder signals DECODE_DONE, stores the value and marks bit 1 in seen, and throws on any index
 * it does not know.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent.TimeChanged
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

internal object TimeChangedSerializer : KSerializer<TimeChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeChanged") {
            element<Double>("time")
        }

    override fun serialize(encoder: Encoder, value: TimeChanged) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): TimeChanged {
        // Nullable only so the loop can start without a value; it is non-null whenever bit 1 of
        // seen is set.
        var cheatedNullableField_time: Double? = null
        // Bit mask of the elements that were decoded
        var seen = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> {
                        cheatedNullableField_time = decodeDoubleElement(descriptor, index)
                        seen = seen or 1
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // For input lacking time, seen stays 0, and 0 and 1 is 0, so the missing-field exception
        // is raised instead of the assertion below failing.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The next step is to convert our cheated type back to the desired type.
        return TimeChanged(cheatedNullableField_time!!)
    }
}
