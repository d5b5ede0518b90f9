/*
 * Converts TweaksConfig to and from a structure of sixteen optional elements, using a hand-built
 * descriptor that both directions share. Deserialization reads elements in any order into locals
 * and marks each one in the seen bitmask. After the loop it puts a fixed default in place of every
 * element that was not marked. Serialization leaves out an element whose value equals that same
 * default, unless the encoder asks for defaults, so an omitted value decodes back unchanged. For
 * each property, the descriptor index, the decode branch, the bit and the encode call must stay in
 * step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.TweaksConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
object TweaksConfigSerializer : KSerializer<TweaksConfig> {
    /**
     * The count 16 must equal the number of addElement calls below. Indices are assigned in call
     * order, so timeChangedInterval is element 0 and useBitmovinAdvertisingForAdSourceTypeUnknown
     * is element 15.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.TweaksConfig", null, 16
    ).apply {
        // Every element is marked optional, which matches deserialize giving each absent element a
        // default; no element here is required.
        addElement("timeChangedInterval", isOptional = true)
        addElement("bandwidthEstimateWeightLimit", isOptional = true)
        addElement("languagePropertyNormalization", isOptional = true)
        addElement("localDynamicDashWindowUpdateInterval", isOptional = true)
        addElement("useFiletypeExtractorFallbackForHls", isOptional = true)
        addElement("useDrmSessionForClearPeriods", isOptional = true)
        addElement("useDrmSessionForClearSources", isOptional = true)
        addElement("shouldApplyTtmlRegionWorkaround", isOptional = true)
        addElement("devicesThatRequireSurfaceWorkaround", isOptional = true)
        addElement("enableImageMediaPlaylistThumbnailParsingForLive", isOptional = true)
        addElement("enableExoPlayerDebugLogging", isOptional = true)
        addElement("discardAdsWhileCasting", isOptional = true)
        addElement("preferSoftwareDecodingForAds", isOptional = true)
        addElement("allowChunklessPreparationForHls", isOptional = true)
        addElement("enableFrameAboutToBeRenderedEvent", isOptional = true)
        addElement("useBitmovinAdvertisingForAdSourceTypeUnknown", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): TweaksConfig {
        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially()
        // bit n is set once element n was read
        var seen = 0
        var reading = true
        // These starting values only hold until an element is read. An absent element gets the
        // default chosen at the return, which for some properties differs from the starting value,
        // for example 0.2 rather than 0.0.
        var timeChangedInterval = 0.0
        var bandwidthEstimateWeightLimit = 0
        var languagePropertyNormalization = false
        var localDynamicDashWindowUpdateInterval: Double? = null
        var useFiletypeExtractorFallbackForHls = false
        var useDrmSessionForClearPeriods = false
        var useDrmSessionForClearSources = false
        var shouldApplyTtmlRegionWorkaround = false
        // Starts as null and is passed as the previous value to decodeSerializableElement; it
        // changes only when element 8 is present.
        var devicesThatRequireSurfaceWorkaround: List<DeviceDescription>? = null
        var enableImageMediaPlaylistThumbnailParsingForLive = false
        var enableExoPlayerDebugLogging = false
        var discardAdsWhileCasting = false
        var preferSoftwareDecodingForAds = false
        var allowChunklessPreparationForHls = false
        var enableFrameAboutToBeRenderedEvent = false
        var useBitmovinAdvertisingForAdSourceTypeUnknown = false
        while (reading) {
            // Any index outside 0..15, other than DECODE_DONE, throws UnknownFieldException rather
            // than being ignored.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    timeChangedInterval = input.decodeDoubleElement(descriptor, 0)
                    // Each bit equals 1 shl index, so element 0 uses 0x1, element 8 uses 0x100 and
                    // element 15 uses 0x8000.
                    seen = seen or 0x1
                }
                1 -> {
                    bandwidthEstimateWeightLimit = input.decodeIntElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    languagePropertyNormalization = input.decodeBooleanElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    // Accepts an explicit null and still sets the bit, so an explicit null and an
                    // absent element both end up as null.
                    localDynamicDashWindowUpdateInterval = input.decodeNullableSerializableElement(
                        descriptor, 3, Double.serializer(), localDynamicDashWindowUpdateInterval
                    )
                    seen = seen or 0x8
                }
                4 -> {
                    useFiletypeExtractorFallbackForHls = input.decodeBooleanElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    useDrmSessionForClearPeriods = input.decodeBooleanElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    useDrmSessionForClearSources = input.decodeBooleanElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    shouldApplyTtmlRegionWorkaround = input.decodeBooleanElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    // Each DeviceDescription is decoded through a ContextualSerializer with no
                    // fallback, so the decoder's serializers module must supply one for
                    // DeviceDescription or this element fails to decode.
                    devicesThatRequireSurfaceWorkaround = input.decodeSerializableElement(
                        descriptor, 8,
                        ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())),
                        devicesThatRequireSurfaceWorkaround
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    enableImageMediaPlaylistThumbnailParsingForLive = input.decodeBooleanElement(descriptor, 9)
                    seen = seen or 0x200
                }
                10 -> {
                    enableExoPlayerDebugLogging = input.decodeBooleanElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    discardAdsWhileCasting = input.decodeBooleanElement(descriptor, 11)
                    seen = seen or 0x800
                }
                12 -> {
                    preferSoftwareDecodingForAds = input.decodeBooleanElement(descriptor, 12)
                    seen = seen or 0x1000
                }
                13 -> {
                    allowChunklessPreparationForHls = input.decodeBooleanElement(descriptor, 13)
                    seen = seen or 0x2000
                }
                14 -> {
                    enableFrameAboutToBeRenderedEvent = input.decodeBooleanElement(descriptor, 14)
                    seen = seen or 0x4000
                }
                15 -> {
                    useBitmovinAdvertisingForAdSourceTypeUnknown = input.decodeBooleanElement(descriptor, 15)
                    seen = seen or 0x8000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure before the object is built, so an error the format reports at the
        // end surfaces before any TweaksConfig is returned.
        input.endStructure(descriptor)
        // Each argument tests its bit: a clear bit gives the default, and a set bit gives the
        // decoded value. For example, input holding only bandwidthEstimateWeightLimit = 500 leaves
        // seen = 0x2. That gives 500 for that property and 0.2 for timeChangedInterval.
        // languagePropertyNormalization and shouldApplyTtmlRegionWorkaround are true, the device
        // list is empty, and the rest are false or null.
        return TweaksConfig(
            timeChangedInterval = if ((seen and 0x1) == 0) 0.2 else timeChangedInterval,
            bandwidthEstimateWeightLimit = if ((seen and 0x2) == 0) 2000 else bandwidthEstimateWeightLimit,
            languagePropertyNormalization = if ((seen and 0x4) == 0) true else languagePropertyNormalization,
            localDynamicDashWindowUpdateInterval = if ((seen and 0x8) == 0) null else localDynamicDashWindowUpdateInterval,
            useFiletypeExtractorFallbackForHls = if ((seen and 0x10) == 0) false else useFiletypeExtractorFallbackForHls,
            useDrmSessionForClearPeriods = if ((seen and 0x20) == 0) false else useDrmSessionForClearPeriods,
            useDrmSessionForClearSources = if ((seen and 0x40) == 0) false else useDrmSessionForClearSources,
            shouldApplyTtmlRegionWorkaround = if ((seen and 0x80) == 0) true else shouldApplyTtmlRegionWorkaround,
            devicesThatRequireSurfaceWorkaround = if ((seen and 0x100) == 0) emptyList() else devicesThatRequireSurfaceWorkaround!!,
            enableImageMediaPlaylistThumbnailParsingForLive = if ((seen and 0x200) == 0) false else enableImageMediaPlaylistThumbnailParsingForLive,
            enableExoPlayerDebugLogging = if ((seen and 0x400) == 0) false else enableExoPlayerDebugLogging,
            discardAdsWhileCasting = if ((seen and 0x800) == 0) false else discardAdsWhileCasting,
            preferSoftwareDecodingForAds = if ((seen and 0x1000) == 0) false else preferSoftwareDecodingForAds,
            allowChunklessPreparationForHls = if ((seen and 0x2000) == 0) false else allowChunklessPreparationForHls,
            enableFrameAboutToBeRenderedEvent = if ((seen and 0x4000) == 0) false else enableFrameAboutToBeRenderedEvent,
            useBitmovinAdvertisingForAdSourceTypeUnknown = if ((seen and 0x8000) == 0) false else useBitmovinAdvertisingForAdSourceTypeUnknown
        )
    }


    override fun serialize(encoder: Encoder, value: TweaksConfig) {
        // Each element below is written only when the format wants defaults or the value differs
        // from the default used in deserialize. The two sets of defaults must match, or a round
        // trip changes values.
        val output = encoder.beginStructure(descriptor)

        // region Default property checks and serialization
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.timeChangedInterval != 0.2) {
            // With shouldEncodeElementDefault false, 0.2 is skipped and decodes back as 0.2, while
            // 0.5 is written and read back as 0.5.
            output.encodeDoubleElement(descriptor, 0, value.timeChangedInterval)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.bandwidthEstimateWeightLimit != 2000) {
            output.encodeIntElement(descriptor, 1, value.bandwidthEstimateWeightLimit)
        }
        // The two properties that default to true, this one and shouldApplyTtmlRegionWorkaround,
        // are written when false; the booleans that default to false are written when true.
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.languagePropertyNormalization) {
            output.encodeBooleanElement(descriptor, 2, value.languagePropertyNormalization)
        }
        // A non-null interval is always written. Null is skipped unless defaults are requested, in
        // which case an explicit null is encoded.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.localDynamicDashWindowUpdateInterval != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.localDynamicDashWindowUpdateInterval)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.useFiletypeExtractorFallbackForHls) {
            output.encodeBooleanElement(descriptor, 4, value.useFiletypeExtractorFallbackForHls)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.useDrmSessionForClearPeriods) {
            output.encodeBooleanElement(descriptor, 5, value.useDrmSessionForClearPeriods)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.useDrmSessionForClearSources) {
            output.encodeBooleanElement(descriptor, 6, value.useDrmSessionForClearSources)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || !value.shouldApplyTtmlRegionWorkaround) {
            output.encodeBooleanElement(descriptor, 7, value.shouldApplyTtmlRegionWorkaround)
        }
        // List equality compares contents, so any empty list counts as the default and is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.devicesThatRequireSurfaceWorkaround != emptyList<DeviceDescription>()) {
            // Uses the same contextual element serializer as decoding, so the encoder's
            // serializers module also needs DeviceDescription registered.
            output.encodeSerializableElement(descriptor, 8, ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())), value.devicesThatRequireSurfaceWorkaround)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.enableImageMediaPlaylistThumbnailParsingForLive) {
            output.encodeBooleanElement(descriptor, 9, value.enableImageMediaPlaylistThumbnailParsingForLive)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.enableExoPlayerDebugLogging) {
            output.encodeBooleanElement(descriptor, 10, value.enableExoPlayerDebugLogging)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.discardAdsWhileCasting) {
            output.encodeBooleanElement(descriptor, 11, value.discardAdsWhileCasting)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.preferSoftwareDecodingForAds) {
            output.encodeBooleanElement(descriptor, 12, value.preferSoftwareDecodingForAds)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.allowChunklessPreparationForHls) {
            output.encodeBooleanElement(descriptor, 13, value.allowChunklessPreparationForHls)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.enableFrameAboutToBeRenderedEvent) {
            output.encodeBooleanElement(descriptor, 14, value.enableFrameAboutToBeRenderedEvent)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.useBitmovinAdvertisingForAdSourceTypeUnknown) {
            // Index 15 is the last slot the descriptor declares, and it pairs with bit 0x8000 on
            // the decode side.
            output.encodeBooleanElement(descriptor, 15, value.useBitmovinAdvertisingForAdSourceTypeUnknown)
        }
        // endregion

        output.endStructure(descriptor)
    }
}
