/*
 * Converts PlayerEvent.AudioPlaybackQualityChanged to and from a two-element structure whose
 * elements hold the old and new AudioQuality, each nullable. The AudioQuality serializer is
 * contextual, so it is looked up at run time in the format's serializers module and must be
 * registered there. The wire names "sourceQuality" and "targetQuality" differ from the property
 * names oldAudioQuality and newAudioQuality. Decoding accepts the elements in any order, records
 * each in a two-bit mask, and fails unless both appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AudioPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.AudioPlaybackQualityChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged") {
            // Marking the contextual descriptor nullable is what lets either quality be written or
            // read as null.
            element("sourceQuality", ContextualSerializer(AudioQuality::class).descriptor.nullable)
            element("targetQuality", ContextualSerializer(AudioQuality::class).descriptor.nullable)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AudioPlaybackQualityChanged {
        val compositeInput = decoder.beginStructure(descriptor)
        // Result ignored: elements are always read by index.
        compositeInput.decodeSequentially()
        var index: Int
        // Bit 0 tracks sourceQuality (index 0) and bit 1 tracks targetQuality (index 1).
        var mask0 = 0
        var field0: AudioQuality? = null
        var field1: AudioQuality? = null
        while (true) {
            when (compositeInput.decodeElementIndex(descriptor).also { index = it }) {
                -1 -> break
                0 -> {
                    // An explicit null is accepted here and still sets the bit, so only an absent
                    // key counts as missing.
                    field0 = compositeInput.decodeNullableSerializableElement<AudioQuality>(
                        descriptor, 0, ContextualSerializer(AudioQuality::class), field0
                    )
                    mask0 = mask0 or 0x1
                }
                1 -> {
                    field1 = compositeInput.decodeNullableSerializableElement<AudioQuality>(
                        descriptor, 1, ContextualSerializer(AudioQuality::class), field1
                    )
                    mask0 = mask0 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // Example: input with only sourceQuality gives mask0 = 0x1; 0x1 and 0x3 is 0x1, not 0x3,
        // and the filter keeps index 1, so the exception lists ["targetQuality"].
        if ((mask0 and 0x3) != 0x3) {
            throw MissingFieldException(
                (0 until descriptor.elementsCount).filter { (mask0 and (1 shl it)) == 0 }
                    .map { descriptor.getElementName(it) },
                descriptor.serialName,
            )
        }
        // Index 0 maps to the old quality and index 1 to the new one; swapping these would invert
        // the event's meaning without any error.
        return PlayerEvent.AudioPlaybackQualityChanged(
            oldAudioQuality = field0,
            newAudioQuality = field1,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AudioPlaybackQualityChanged) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The old quality is always written as element 0 and the new one as element 1, matching
        // the indices deserialize expects.
        compositeOutput.encodeNullableSerializableElement<AudioQuality>(
            descriptor, 0, ContextualSerializer(AudioQuality::class), value.oldAudioQuality
        )
        compositeOutput.encodeNullableSerializableElement<AudioQuality>(
            descriptor, 1, ContextualSerializer(AudioQuality::class), value.newAudioQuality
        )
        compositeOutput.endStructure(descriptor)
    }
}
