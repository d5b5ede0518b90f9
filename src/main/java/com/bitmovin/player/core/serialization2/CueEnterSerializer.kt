/*
 * Serializes PlayerEvent.CueEnter by flattening its cue into a CueEnterSurrogate, carrying start,
 * end, text, html, image and the positioning from toVttProperties. That surrogate is then written
 * with its generated serializer.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object CueEnterSerializer : KSerializer<PlayerEvent.CueEnter> {

    /**
     * The surrogate's layout is reused but renamed to "PlayerEvent.CueEnter", so formats that read
     * descriptors see the event's name while the fields stay the surrogate's.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("PlayerEvent.CueEnter", CueEnterSurrogate.serializer().descriptor)

    override fun deserialize(
        decoder: Decoder,
    ): Nothing = TODO("Deserializing PlayerEvent.CueEnter not implemented")

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueEnter) = encoder
        .encodeSerializableValue(
            CueEnterSurrogate.serializer(),
            CueEnterSurrogate(
                startTime = value.cue.start,
                endTime = value.cue.end,
                text = value.cue.text,
                html = value.cue.html,
                image = value.cue.image,
                position = value.cue.toVttProperties(),
            ),
        )
}
