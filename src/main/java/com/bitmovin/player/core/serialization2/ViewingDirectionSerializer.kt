/*
 * Serializes a VR viewing direction by copying pitch, roll and yaw into a
 * ViewingDirectionSurrogate and delegating to that surrogate's serializer. It reuses the
 * surrogate's descriptor so formats see the same layout, and decoding reverses the copy.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.vr.orientation.ViewingDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ViewingDirectionSerializer : KSerializer<ViewingDirection> {
    /**
     * The descriptor is borrowed from the surrogate, so it has to match what serialize and
     * deserialize pass through.
     */
    override val descriptor = ViewingDirectionSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ViewingDirection) {
        val surrogate = ViewingDirectionSurrogate(
            pitch = value.pitch,
            roll = value.roll,
            yaw = value.yaw,
        )
        encoder.encodeSerializableValue(ViewingDirectionSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): ViewingDirection {
        val surrogate = decoder.decodeSerializableValue(ViewingDirectionSurrogate.serializer())
        // Values are passed positionally in pitch, roll, yaw order, the same order in which
        // serialize reads them.
        return ViewingDirection(surrogate.pitch, surrogate.roll, surrogate.yaw)
    }
}
