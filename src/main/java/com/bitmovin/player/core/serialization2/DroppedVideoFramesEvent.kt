/*
 * Converts PlayerEvent.DroppedVideoFrames to and from a structure of an int dropped-frame count
 * and a double elapsed time. serialize writes both elements by index. deserialize accepts them in
 * any order and marks each in a bit mask. It builds the event only when both were seen, so the
 * starting values of 0 and 0.0 never reach the result.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object DroppedVideoFramesEvent : KSerializer<PlayerEvent.DroppedVideoFrames> {
    /**
     * Element 0 is droppedFrames and element 1 is elapsedTime; the indices in both methods must
     * follow this order.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DroppedVideoFrames") {
        element<Int>("droppedFrames")
        element<Double>("elapsedTime")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.DroppedVideoFrames {
        // These starting values only satisfy definite assignment; the mask check below makes sure
        // decoded values replace them.
        var droppedFrames = 0
        var elapsedTime = 0.0
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                // An index seen twice keeps the last value read. Any index other than 0, 1 or
                // DECODE_DONE ends decoding with an exception.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        droppedFrames = decodeIntElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        elapsedTime = decodeDoubleElement(descriptor, index)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unknown index $index")
                }
            }
        }
        // Bit 1 marks droppedFrames and bit 2 marks elapsedTime. For example, input holding only
        // elapsedTime leaves seen = 2, and 2 and 3 = 2 differs from 3, so decoding fails with a
        // missing-field exception.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedTime)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DroppedVideoFrames) {
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(descriptor, 0, value.droppedFrames)
            encodeDoubleElement(descriptor,1, value.elapsedTime)
            // The structure is closed inside apply, after both elements are written.
            endStructure(descriptor)
        }
    }
}
