/*
 * Writes a VttPosition as a bare value rather than a structure, reusing the generated VttPosition
 * descriptor; reading one back always throws.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.media.subtitle.vtt.VttPosition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import support.PluginDescriptors

object VttPositionSerializer : KSerializer<VttPosition> {
    override val descriptor: SerialDescriptor = VttPosition.serializer().descriptor

    /**
     * The Nothing return type reflects that this method always throws the exception returned by
     * PluginDescriptors.notImplemented.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw PluginDescriptors.notImplemented(decoder, "decoder", "Deserializing VttPosition not implemented", 0)
    }

    // A numeric position is written as a plain number, anything else as "auto".
    public override fun serialize(encoder: Encoder, value: VttPosition) {
        // For example, a PositionValue with number 50.0 is written as 50.0.
        if (value is VttPosition.PositionValue) {
            encoder.encodeDouble(value.number)
        } else {
            encoder.encodeString("auto")
        }
    }
}
