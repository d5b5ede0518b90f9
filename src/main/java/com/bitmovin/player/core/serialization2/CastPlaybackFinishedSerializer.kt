/*
 * Encodes the CastPlaybackFinished player event as a structure with no elements, and decodes it by
 * accepting only the end marker, throwing UnknownFieldException for any element index. Because the
 * event carries no data, decoding always builds a new event instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object CastPlaybackFinishedSerializer : KSerializer<PlayerEvent.CastPlaybackFinished> {
    /**
     * There are zero elements and no linked generated serializer, so the serial name is the only
     * identifying data.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.CastPlaybackFinished",
        generatedSerializer = null,
        elementsCount = 0
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastPlaybackFinished) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Opening and closing the structure still lets a format write an empty object, such as {}
        // in JSON.
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastPlaybackFinished {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        input.decodeSequentially()
        var index: Int
        // The event has no elements, so any index other than the end marker is unknown
        var reading = true
        while (reading) {
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> {
                    reading = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // Nothing was read, so the result is a default-constructed event.
        return PlayerEvent.CastPlaybackFinished()
    }
}
