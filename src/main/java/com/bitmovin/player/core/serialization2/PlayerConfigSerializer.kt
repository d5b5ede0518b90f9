// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * KSerializer for PlayerConfig with ten optional elements, where index n is tracked by bit 1 shl n
 * of bitMask1. Nine config sections are nested objects resolved through ContextualSerializer, so
 * the serializers module must supply each type. key is a plain nullable String. networkConfig has
 * no element, so it is neither written nor read back.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PlayerConfigSerializer : KSerializer<PlayerConfig> {
    /**
     * The order of addElement calls fixes the indexes used by deserialize's when branches and by
     * serialize's calls. The serial names, such as "remotecontrol" for remoteControlConfig, are
     * what appear in the output, so reordering or renaming an element must be mirrored in both
     * methods.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.PlayerConfig",
        null,
        10,
    ).apply {
        // Every element is flagged optional (true), so an absent one is not an error and
        // deserialize substitutes a default instead.
        addElement("key", true)
        addElement("style", true)
        addElement("playback", true)
        addElement("licensing", true)
        addElement("advertising", true)
        addElement("remotecontrol", true)
        addElement("adaptation", true)
        addElement("live", true)
        addElement("tweaks", true)
        addElement("buffer", true)
    }

    /**
     * Reads whichever elements appear, in any order, and records each one in bitMask1. It then
     * builds a PlayerConfig, using a freshly constructed default for each section whose bit is
     * clear.
     */
    override fun deserialize(decoder: Decoder): PlayerConfig {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially() // sequential decoding protocol
        var loop = true
        var key: String? = null
        var styleConfig: StyleConfig? = null
        var playbackConfig: PlaybackConfig? = null
        var licensingConfig: LicensingConfig? = null
        var advertisingConfig: AdvertisingConfig? = null
        var remoteControlConfig: RemoteControlConfig? = null
        var adaptationConfig: AdaptationConfig? = null
        var liveConfig: LiveConfig? = null
        var tweaksConfig: TweaksConfig? = null
        var bufferConfig: BufferConfig? = null
        // Bit layout: key 1, style 2, playback 4, licensing 8, advertising 16, remoteControl 32,
        // adaptation 64, live 128, tweaks 256, buffer 512. For example, input holding only
        // "playback" and "live" ends with bitMask1 = 4 or 128 = 132.
        var bitMask1 = 0
        while (loop) {
            when (val it = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                // key can decode to an explicit null. The bit is still set, and the result is null
                // either way.
                0 -> {
                    // key: kotlin.String?
                    key = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        key,
                    )
                    bitMask1 = bitMask1 or 1
                }
                // Fails at decode time if the serializers module has no contextual entry for
                // StyleConfig. The same holds for every section below.
                1 -> {
                    // styleConfig: com.bitmovin.player.api.ui.StyleConfig
                    styleConfig = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        ContextualSerializer(StyleConfig::class, null, emptyArray()),
                        styleConfig,
                    )
                    bitMask1 = bitMask1 or 2
                }
                2 -> {
                    // playbackConfig: com.bitmovin.player.api.PlaybackConfig
                    playbackConfig = composite.decodeSerializableElement(
                        descriptor,
                        2,
                        ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
                        playbackConfig,
                    )
                    bitMask1 = bitMask1 or 4
                }
                3 -> {
                    // licensingConfig: com.bitmovin.player.api.LicensingConfig
                    licensingConfig = composite.decodeSerializableElement(
                        descriptor,
                        3,
                        ContextualSerializer(LicensingConfig::class, null, emptyArray()),
                        licensingConfig,
                    )
                    bitMask1 = bitMask1 or 8
                }
                4 -> {
                    // advertisingConfig: com.bitmovin.player.api.advertising.AdvertisingConfig
                    advertisingConfig = composite.decodeSerializableElement(
                        descriptor,
                        4,
                        ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
                        advertisingConfig,
                    )
                    bitMask1 = bitMask1 or 16
                }
                5 -> {
                    // remoteControlConfig: com.bitmovin.player.api.casting.RemoteControlConfig
                    remoteControlConfig = composite.decodeSerializableElement(
                        descriptor,
                        5,
                        ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
                        remoteControlConfig,
                    )
                    bitMask1 = bitMask1 or 32
                }
                6 -> {
                    // adaptationConfig: com.bitmovin.player.api.media.AdaptationConfig
                    adaptationConfig = composite.decodeSerializableElement(
                        descriptor,
                        6,
                        ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
                        adaptationConfig,
                    )
                    bitMask1 = bitMask1 or 64
                }
                7 -> {
                    // liveConfig: com.bitmovin.player.api.live.LiveConfig
                    liveConfig = composite.decodeSerializableElement(
                        descriptor,
                        7,
                        ContextualSerializer(LiveConfig::class, null, emptyArray()),
                        liveConfig,
                    )
                    bitMask1 = bitMask1 or 128
                }
                8 -> {
                    // tweaksConfig: com.bitmovin.player.api.TweaksConfig
                    tweaksConfig = composite.decodeSerializableElement(
                        descriptor,
                        8,
                        ContextualSerializer(TweaksConfig::class, null, emptyArray()),
                        tweaksConfig,
                    )
                    bitMask1 = bitMask1 or 256
                }
                9 -> {
                    // bufferConfig: com.bitmovin.player.api.buffer.BufferConfig
                    bufferConfig = composite.decodeSerializableElement(
                        descriptor,
                        9,
                        ContextualSerializer(BufferConfig::class, null, emptyArray()),
                        bufferConfig,
                    )
                    bitMask1 = bitMask1 or 512
                }
                else -> throw UnknownFieldException(it)
            }
        }
        // Closing the structure before construction ensures the decoder has consumed the whole
        // object, including any trailing tokens.
        composite.endStructure(descriptor)
        // With bitMask1 = 132, playbackConfig and liveConfig come from the input and the other
        // eight sections are default-constructed; key stays null. Casts on set bits hold because
        // the non-nullable element decoders return non-null values. networkConfig is always
        // NetworkConfig().
        return PlayerConfig(
            key = if ((bitMask1 and 1) == 0) null else key,
            styleConfig = if ((bitMask1 and 2) == 0) StyleConfig() else styleConfig as StyleConfig,
            playbackConfig = if ((bitMask1 and 4) == 0) PlaybackConfig() else playbackConfig as PlaybackConfig,
            licensingConfig = if ((bitMask1 and 8) == 0) LicensingConfig() else licensingConfig as LicensingConfig,
            advertisingConfig = if ((bitMask1 and 16) == 0) AdvertisingConfig() else advertisingConfig as AdvertisingConfig,
            remoteControlConfig = if ((bitMask1 and 32) == 0) RemoteControlConfig() else remoteControlConfig as RemoteControlConfig,
            adaptationConfig = if ((bitMask1 and 64) == 0) AdaptationConfig() else adaptationConfig as AdaptationConfig,
            networkConfig = NetworkConfig(),
            liveConfig = if ((bitMask1 and 128) == 0) LiveConfig() else liveConfig as LiveConfig,
            tweaksConfig = if ((bitMask1 and 256) == 0) TweaksConfig() else tweaksConfig as TweaksConfig,
            bufferConfig = if ((bitMask1 and 512) == 0) BufferConfig() else bufferConfig as BufferConfig,
        )
    }

    /**
     * Each element is written only when the format asks for defaults via
     * shouldEncodeElementDefault, or when the value differs from its default. Omission therefore
     * relies on each config type's equals, matched against the defaults deserialize recreates.
     */
    override fun serialize(encoder: Encoder, value: PlayerConfig) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // key defaults to null, so any non-null key is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || (value.key != null)) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
        }
        // A styleConfig equal to StyleConfig() is skipped unless defaults are encoded. Decoding
        // the output then rebuilds StyleConfig(), giving an equal value.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || (value.styleConfig != StyleConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(StyleConfig::class, null, emptyArray()),
                value.styleConfig,
            )
        }
        // Same rule for playbackConfig: skipped when equal to PlaybackConfig(), restored as that
        // default on decode.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || (value.playbackConfig != PlaybackConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                2,
                ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
                value.playbackConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || (value.licensingConfig != LicensingConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                3,
                ContextualSerializer(LicensingConfig::class, null, emptyArray()),
                value.licensingConfig,
            )
        }
        // A fresh AdvertisingConfig() is constructed on every call purely for this comparison.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || (value.advertisingConfig != AdvertisingConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                4,
                ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
                value.advertisingConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || (value.remoteControlConfig != RemoteControlConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                5,
                ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
                value.remoteControlConfig,
            )
        }
        // adaptationConfig follows the same default-skip rule at index 6.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || (value.adaptationConfig != AdaptationConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                6,
                ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
                value.adaptationConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || (value.liveConfig != LiveConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                7,
                ContextualSerializer(LiveConfig::class, null, emptyArray()),
                value.liveConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || (value.tweaksConfig != TweaksConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                8,
                ContextualSerializer(TweaksConfig::class, null, emptyArray()),
                value.tweaksConfig,
            )
        }
        // bufferConfig is the last element, at index 9, matching bit 512 in deserialize.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || (value.bufferConfig != BufferConfig())) {
            composite.encodeSerializableElement(
                descriptor,
                9,
                ContextualSerializer(BufferConfig::class, null, emptyArray()),
                value.bufferConfig,
            )
        }
        // Closes the object once all ten conditional writes are done. networkConfig is never
        // emitted.
        composite.endStructure(descriptor)
    }
}
