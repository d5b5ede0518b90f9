/*
 * Serializes the fullscreen-enter player event as an empty structure and reads it back from one.
 * The event carries no fields, so the descriptor declares zero elements and deserialize only
 * builds a fresh event.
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

internal object FullscreenEnterSerializer : KSerializer<PlayerEvent.FullscreenEnter> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnter", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnter) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnter {
        val compositeDecoder = decoder.beginStructure(descriptor)
        compositeDecoder.decodeSequentially()
        // With zero declared elements, any index other than DECODE_DONE means the input held a
        // field this type cannot accept, so it is rejected as unknown.
        compositeDecoder.decodeElementIndex(descriptor).takeIf { it != CompositeDecoder.DECODE_DONE }
            ?.let { throw UnknownFieldException(it) }

        compositeDecoder.endStructure(descriptor)

        return PlayerEvent.FullscreenEnter()
    }
}
