// PluginGeneratedSerialDescriptor and createSimpleEnumSerializer are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.media.MediaFilter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Serializer for PlaybackConfig with eleven optional elements. During decoding a bitmask records
 * which elements were present, and absent ones take hard-coded defaults. serialize leaves out
 * values equal to those same defaults unless the encoder asks for defaults. The defaults appear
 * twice, once in deserialize and once in serialize, and must stay identical for values to survive
 * a round trip.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object PlaybackConfigSerializer : KSerializer<PlaybackConfig> {
    /**
     * Element order fixes the indices used by both when branches and the bit positions in seen0,
     * so adding or reordering an element means changing all three together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.PlaybackConfig", null, 11)
            .apply {
                // true marks every element optional, so a missing element never raises a
                // missing-field error.
                addElement("autoplay", true)
                addElement("muted", true)
                addElement("timeShift", true)
                addElement("videoCodecPriority", true)
                addElement("audioCodecPriority", true)
                addElement("tunneledPlaybackEnabled", true)
                addElement("seekMode", true)
                addElement("audioFilter", true)
                addElement("videoFilter", true)
                addElement("handleAudioFocus", true)
                addElement("handleAudioBecomingNoisy", true)
            }

    override fun deserialize(decoder: Decoder): PlaybackConfig {
        // These starting values are placeholders. The real defaults are chosen at construction
        // from the seen0 bits, which matters where the two differ, as for timeShift.
        var autoplay: Boolean = false
        var muted: Boolean = false
        var timeShift: Boolean = false
        var videoCodecPriority: List<String>? = null
        var audioCodecPriority: List<String>? = null
        var tunneledPlaybackEnabled: Boolean = false
        var seekMode: SeekMode? = null
        var audioFilter: MediaFilter? = null
        var videoFilter: MediaFilter? = null
        var handleAudioFocus: Boolean = false
        var handleAudioBecomingNoisy: Boolean = false
        // Bit n is set when element n was decoded, and all eleven elements fit in one Int.
        var seen0 = 0

        val descriptor = this.descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        decoder2.decodeSequentially()

        var canLoop = true
        while (canLoop) {
            // Index -1 ends decoding. Elements may arrive in any order, and an index above 10
            // throws UnknownFieldException.
            val index: Int = decoder2.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    canLoop = false
                }

                0 -> {
                    autoplay = decoder2.decodeBooleanElement(descriptor, 0)
                    seen0 = seen0 or 1
                }

                1 -> {
                    muted = decoder2.decodeBooleanElement(descriptor, 1)
                    seen0 = seen0 or (1 shl 1)
                }

                2 -> {
                    timeShift = decoder2.decodeBooleanElement(descriptor, 2)
                    seen0 = (seen0 or (1 shl 2))
                }

                3 -> {
                    // The list replaces the default only when the element is present. An
                    // explicitly empty list is kept as empty rather than falling back to the
                    // default order.
                    videoCodecPriority = decoder2.decodeSerializableElement(
                        descriptor,
                        3,
                        ListSerializer(String.serializer()),
                        videoCodecPriority,
                    )
                    seen0 = (seen0 or (1 shl 3))
                }

                4 -> {
                    audioCodecPriority = decoder2.decodeSerializableElement(
                        descriptor,
                        4,
                        ListSerializer(String.serializer()),
                        audioCodecPriority,
                    )
                    seen0 = seen0 or (1 shl 4)
                }

                5 -> {
                    tunneledPlaybackEnabled = decoder2.decodeBooleanElement(descriptor, 5)
                    seen0 = (seen0 or (1 shl 5))
                }

                6 -> {
                    // Enum elements use a plain enum serializer that is rebuilt on each call from
                    // SeekMode.values(), so constants are matched by name.
                    seekMode = decoder2.decodeSerializableElement(
                        descriptor,
                        6,
                        createSimpleEnumSerializer("com.bitmovin.player.api.SeekMode", SeekMode.values()),
                        seekMode,
                    )
                    seen0 = (seen0 or (1 shl 6))
                }

                7 -> {
                    // audioFilter and videoFilter share the MediaFilter serializer but occupy
                    // separate indices and bits, 7 and 8.
                    audioFilter = decoder2.decodeSerializableElement(
                        descriptor,
                        7,
                        createSimpleEnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()),
                        audioFilter,
                    )
                    seen0 = seen0 or (1 shl 7)
                }

                8 -> {
                    videoFilter = decoder2.decodeSerializableElement(
                        descriptor,
                        8,
                        createSimpleEnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()),
                        videoFilter,
                    )
                    seen0 = (seen0 or (1 shl 8))
                }

                9 -> {
                    handleAudioFocus = decoder2.decodeBooleanElement(descriptor, 9)
                    seen0 = (seen0 or (1 shl 9))
                }

                10 -> {
                    handleAudioBecomingNoisy = decoder2.decodeBooleanElement(descriptor, 10)
                    seen0 = seen0 or (1 shl 10)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        decoder2.endStructure(descriptor)
        // Each field takes the decoded local only if its bit is set, and the default otherwise.
        // Example: input containing only muted = true leaves seen0 = 2, so isMuted is true and
        // seekMode is Exact. isTimeShiftEnabled is true because bit 2 is clear, even though the
        // local timeShift is false. The unnamed null fills the parameter between seekMode and
        // audioFilter, which has no descriptor element and is never serialized.
        return PlaybackConfig(
            isAutoplayEnabled = autoplay.takeIf { seen0 and 1 != 0 } ?: false,
            isMuted = muted.takeIf { seen0 and (1 shl 1) != 0 } ?: false,
            isTimeShiftEnabled = timeShift.takeIf { seen0 and (1 shl 2) != 0 } ?: true,
            videoCodecPriority = videoCodecPriority.takeIf { seen0 and (1 shl 3) != 0 }
                ?: listOf("av1", "hevc", "hvc", "vp9", "avc"),
            audioCodecPriority = audioCodecPriority.takeIf { seen0 and (1 shl 4) != 0 }
                ?: listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"),
            isTunneledPlaybackEnabled = tunneledPlaybackEnabled.takeIf { seen0 and (1 shl 5) != 0 } ?: false,
            seekMode = seekMode.takeIf { seen0 and (1 shl 6) != 0 } ?: SeekMode.Exact,
            null,
            audioFilter = audioFilter.takeIf { seen0 and (1 shl 7) != 0 } ?: MediaFilter.Loose,
            videoFilter = videoFilter.takeIf { seen0 and (1 shl 8) != 0 } ?: MediaFilter.Loose,
            handleAudioFocus = handleAudioFocus.takeIf { seen0 and (1 shl 9) != 0 } ?: false,
            handleAudioBecomingNoisy = handleAudioBecomingNoisy.takeIf { seen0 and (1 shl 10) != 0 } ?: false,
        )
    }

    /**
     * Each element is written when the encoder is set to encode defaults or when the value differs
     * from the decode-side default, so omitted elements read back as the same value.
     */
    override fun serialize(encoder: Encoder, value: PlaybackConfig) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Example: isAutoplayEnabled false with defaults not encoded skips element 0. Decoding
        // then finds bit 0 clear and restores false.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.isAutoplayEnabled != false) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.isAutoplayEnabled)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.isMuted != false) {
            compositeEncoder.encodeBooleanElement(descriptor, 1, value.isMuted)
        }
        // The default for timeShift is true, so only false is written when defaults are skipped.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.isTimeShiftEnabled != true) {
            compositeEncoder.encodeBooleanElement(descriptor, 2, value.isTimeShiftEnabled)
        }
        // Lists are compared by content and order, so the same codecs in another order differ from
        // the default and are written.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                3,
            ) || value.videoCodecPriority != listOf("av1", "hevc", "hvc", "vp9", "avc")
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                3,
                ListSerializer(String.serializer()),
                value.videoCodecPriority,
            )
        }
        // This list must match the audio default in deserialize exactly, or an omitted element
        // would read back as a different list.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                4,
            ) || value.audioCodecPriority != listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40")
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                4,
                ListSerializer(String.serializer()),
                value.audioCodecPriority,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                5,
            ) || value.isTunneledPlaybackEnabled != false
        ) {
            compositeEncoder.encodeBooleanElement(
                descriptor,
                5,
                value.isTunneledPlaybackEnabled,
            )
        }
        // Exact is the default seek mode, and any other constant is written by name.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.seekMode != SeekMode.Exact) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                6,
                createSimpleEnumSerializer("com.bitmovin.player.api.SeekMode", SeekMode.values()),
                value.seekMode,
            )
        }
        // Both filters default to Loose on the write side and the read side.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.audioFilter != MediaFilter.Loose) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                7,
                createSimpleEnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()),
                value.audioFilter,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.videoFilter != MediaFilter.Loose) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                8,
                createSimpleEnumSerializer("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()),
                value.videoFilter,
            )
        }
        // Audio focus handling and noisy-audio handling both default to false, so they are written
        // only when enabled, unless defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.handleAudioFocus != false) {
            compositeEncoder.encodeBooleanElement(descriptor, 9, value.handleAudioFocus)
        }
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                10,
            ) || value.handleAudioBecomingNoisy != false
        ) {
            compositeEncoder.encodeBooleanElement(
                descriptor,
                10,
                value.handleAudioBecomingNoisy,
            )
        }
        // With defaults skipped, a config made only of default values produces an empty structure.
        compositeEncoder.endStructure(descriptor)
    }
}
