/*
 * Encodes the FullscreenEnabled player event, which carries nothing, as an empty structure and
 * decodes it the same way. The zero-element descriptor uses the event's qualified class name. On
 * decode, the first element query must already signal completion; any real index raises
 * UnknownFieldException before the structure is closed. The file-level suppressions permit use of
 * the library's internal descriptor class.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FullscreenEnabledSerializer : KSerializer<PlayerEvent.FullscreenEnabled> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnabled", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnabled) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnabled {
        val composite = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        // The event has no elements, so any index other than DECODE_DONE is unknown
        val index = composite.decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) {
            throw UnknownFieldException(index)
        }
        composite.endStructure(descriptor)
        // Each decode returns a new FullscreenEnabled instance, since the event has no state to
        // restore.
        return PlayerEvent.FullscreenEnabled()
    }
}
