/*
 * Serializes PlayerEvent.FullscreenDisabled as a structure with no elements. Because the
 * descriptor declares zero elements, decoding accepts only the end of the structure, and any
 * element index the decoder reports raises UnknownFieldException. On success it builds a fresh
 * FullscreenDisabled with no arguments. The file-level Suppress gives access to the
 * library-internal PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object FullscreenDisabledSerializer : KSerializer<PlayerEvent.FullscreenDisabled> {
    /**
     * The element count of 0 must stay in step with the empty encode block below and with the
     * decode loop, which has no element branches.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenDisabled", null, 0)
    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenDisabled {
        val descriptor = descriptor
        decoder.decodeStructure(descriptor) {
            // The result is ignored: elements are always read by index
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return PlayerEvent.FullscreenDisabled()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenDisabled) {
        val descriptor = descriptor
        // The structure is opened and closed with nothing written between, giving an empty
        // structure that the decode loop ends on at once.
        encoder.encodeStructure(descriptor) {
        }
    }
}
