/*
 * Converts PlayerEvent.PictureInPictureExit, an event with no properties, to and from an empty
 * structure. Serialization opens and closes the structure with nothing in between. Deserialization
 * reads one element index and accepts only the end marker, so any key in the input raises
 * UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

object PictureInPictureExitSerializer : KSerializer<PlayerEvent.PictureInPictureExit> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PictureInPictureExit")

    /**
     * decodeStructure opens the structure, runs the block, and then ends the structure.
     */
    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureExit = decoder.decodeStructure(descriptor) {
        // Result ignored: elements are always read by index.
        decodeSequentially()
        // Because the descriptor has no elements, the first index must already be DECODE_DONE.
        val index = decodeElementIndex(descriptor)
        if (index == CompositeDecoder.DECODE_DONE) {
            return@decodeStructure PlayerEvent.PictureInPictureExit(
            )
        } else {
            throw UnknownFieldException(index)
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureExit) {
        // Nothing is encoded between begin and end, which yields the empty structure that
        // deserialize expects.
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.endStructure(descriptor)
    }
}
