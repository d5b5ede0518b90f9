/*
 * Writes an AudioTrack by copying six of its properties into an AudioTrackSurrogate and handing
 * that to the surrogate's generated serializer, whose descriptor it also exposes; reading one back
 * is not supported.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AudioTrackSerializer : KSerializer<AudioTrack> {
    override val descriptor: SerialDescriptor = AudioTrackSurrogate.serializer().descriptor

    /**
     * Always throws, so this serializer can only encode.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw RuntimeException("Deserializing AudioTrack is not implemented")
    }

    override fun serialize(encoder: Encoder, value: AudioTrack) {
        val surrogate = AudioTrackSurrogate(value.url, value.label, value.id, value.isDefault, value.language, value.roles)
        encoder.encodeSerializableValue(AudioTrackSurrogate.serializer(), surrogate)
    }
}
