/*
 * Converts a PlayerEvent.TimeShift to and from a structure of two required doubles: position at
 * index 0 and target at index 1. serialize writes both every time, and deserialize throws unless
 * both are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object TimeShiftEventSerializer : KSerializer<PlayerEvent.TimeShift> {
    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShift {
        val output = decoder.beginStructure(DESCRIPTOR)
        output.decodeSequentially()
        // The 0.0 starting values are never returned. If either double was not read, the mask
        // check after the loop throws before the constructor runs.
        var local0: Double = 0.0
        var local1: Double = 0.0
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val index = output.decodeElementIndex(DESCRIPTOR)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    local0 = output.decodeDoubleElement(DESCRIPTOR, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    local1 = output.decodeDoubleElement(DESCRIPTOR, 1)
                    bitMask0 = bitMask0 or 2
                }

                else -> throw UnknownFieldException(
                    index = index,
                )
            }
        }
        output.endStructure(DESCRIPTOR)
        // Example: input holding only target gives mask 2, and 2 and 3 is 2, which differs from 3,
        // so a missing-field exception naming position is thrown.
        if (0x3 != (bitMask0 and 0x3)) throwMissingFieldException(bitMask0, 3, DESCRIPTOR)
        return PlayerEvent.TimeShift(
            position = local0,
            target = local1,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShift) {
        val output = encoder.beginStructure(DESCRIPTOR)
        // Values are written in index order, 0 then 1, matching the element order registered in
        // DESCRIPTOR.
        output.encodeDoubleElement(DESCRIPTOR, 0, value.position)
        output.encodeDoubleElement(DESCRIPTOR, 1, value.target)
        output.endStructure(DESCRIPTOR)
    }

    private val DESCRIPTOR: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.TimeShift",
        generatedSerializer = null,
        elementsCount = 2,
    ).apply {
        // Both flags are false, so no element has a default that encoders may drop.
        addElement("position", false)
        addElement("target", false)
    }

    override val descriptor: SerialDescriptor = DESCRIPTOR
}
