/*
 * Encodes a ScalingModeChanged event as a two-element structure holding the from and to scaling
 * modes, each through the same enum serializer, and decodes it back. Both elements are registered
 * as non-optional, so serialize always writes both and deserialize rejects input that lacks
 * either.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ScalingModeChangedSerializer : KSerializer<PlayerEvent.ScalingModeChanged> {
    override val descriptor = PluginDescriptors.createDescriptor("com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged", null, 2, "from", false).apply {
        addElement("to", false)
    }
    override fun serialize(encoder: Encoder, value: PlayerEvent.ScalingModeChanged) {
        val o = encoder.beginStructure(descriptor)
        o.encodeSerializableElement(descriptor, 0, EnumSerializers.enumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), value.from)
        o.encodeSerializableElement(descriptor, 1, EnumSerializers.enumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), value.to)
        o.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): PlayerEvent.ScalingModeChanged {
        var seen = 0
        var from: ScalingMode? = null
        var to: ScalingMode? = null

        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially().let { s ->
            var cont = true
            while(cont) {
                // Reads elements until decodeElementIndex reports -1. A repeated key overwrites
                // the earlier value, and an index outside 0 to 1 raises UnknownFieldException.
                when(val i = input.decodeElementIndex(descriptor)) {
                    -1 -> cont = false
                    0 -> { from = input.decodeSerializableElement<ScalingMode?>(descriptor, i, EnumSerializers.enumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), from); seen = seen or 0x1 }
                    1 -> { to = input.decodeSerializableElement<ScalingMode?>(descriptor, i, EnumSerializers.enumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()), to); seen = seen or 0x2 }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        input.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // seen is compared against the mask 3, which covers both bits. Input with only from
            // gives seen 1, so the thrown exception names to as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check above guarantees both variables were assigned before these non-null
        // assertions.
        return PlayerEvent.ScalingModeChanged(from!!, to!!)
    }

}
