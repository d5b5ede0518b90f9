// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.LicenseData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer with one required element, data, whose LicenseData serializer is looked up in the
 * format's serializers module each time it is used.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object LicenseValidatedSerializer : KSerializer<PlayerEvent.LicenseValidated> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.LicenseValidated",
            null,
            1,
        ).apply {
            // false marks data as not optional, so input without it fails decoding instead of
            // falling back to a default.
            addElement("data", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.LicenseValidated {
        var data: LicenseData? = null
        // Bit 0 records whether data was read, and the check after the loop requires it to be set.
        var seen0 = 0

        val descriptor = this.descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        decoder2.decodeSequentially()

        var canLoop = true
        while (canLoop) {
            // Index -1 signals the end of the structure, and any index other than 0 is rejected as
            // unknown.
            val index: Int = decoder2.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    canLoop = false
                }

                0 -> {
                    // ContextualSerializer resolves LicenseData at runtime and fails if no
                    // serializer is registered for it; the value read so far is passed in if the
                    // key repeats.
                    data = decoder2.decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(LicenseData::class, null, emptyArray()),
                        data,
                    )
                    seen0 = seen0 or (1 shl 0)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder2.endStructure(descriptor)
        // Example: input {} ends the loop with seen0 = 0, so 0 and 1 gives 0 and a
        // MissingFieldException naming data is thrown.
        if ((seen0 and 1) != 1) {
            throwMissingFieldException(seen0, 1, descriptor)
        }
        // The bit check above ensures data was assigned a decoded value before the !!.
        return PlayerEvent.LicenseValidated(
            data = data!!,
        )
    }

    /**
     * data is always written because it is required, using the same contextual lookup as decoding.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.LicenseValidated) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(LicenseData::class, null, emptyArray()),
            value.data,
        )
        compositeEncoder.endStructure(descriptor)
    }
}
