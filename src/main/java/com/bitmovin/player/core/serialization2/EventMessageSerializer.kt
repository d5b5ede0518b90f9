/*
 * Writes an EventMessage by copying its six fields into an EventMessageSurrogate and delegating to
 * that surrogate's generated serializer. It reuses the surrogate's descriptor so the schema
 * matches, and reading is unsupported.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.emsg.EventMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object EventMessageSerializer : KSerializer<EventMessage> {
    override val descriptor = EventMessageSurrogate.serializer().descriptor
    override fun serialize(encoder: Encoder, value: EventMessage) {
        encoder.encodeSerializableValue(EventMessageSurrogate.serializer(), EventMessageSurrogate(value.schemeIdUri, value.value, value.durationMs, value.id, value.messageData, value.type))
    }

    /**
     * Always throws, so decoding an EventMessage fails.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw PluginDescriptors.createException(decoder, "decoder", "Deserializing EventMessage not implemented", 0)
    }
}
