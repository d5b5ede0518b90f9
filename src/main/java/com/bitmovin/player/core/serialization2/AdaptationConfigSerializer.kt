/*
 * Hand-written serializer that turns AdaptationConfig into a four-element structure and back.
 * Decoding starts from the default values and overwrites only the elements it finds, so partial
 * input yields defaults for the rest. Encoding skips an element whose value equals its default,
 * unless the format reports through shouldEncodeElementDefault that defaults must be written. The
 * indices 0 to 3 used on both sides must follow the descriptor's element order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.AdaptationConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object AdaptationConfigSerializer : KSerializer<AdaptationConfig> {
    /**
     * Element order here fixes the indices 0 to 3 that deserialize and serialize use. Reordering
     * it without updating both methods would assign values to the wrong fields. Only element 0 is
     * nullable.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.media.AdaptationConfig") {
            element("initialBandwidthEstimateOverride", Long.serializer().nullable.descriptor, isOptional = true)
            element("maxSelectableVideoBitrate", Int.serializer().descriptor, isOptional = true)
            element("allowRebuffering", Boolean.serializer().descriptor, isOptional = true)
            element("preload", Boolean.serializer().descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): AdaptationConfig {
        val composite = decoder.beginStructure(descriptor)
        // The return value is ignored, so the loop below always reads by element index, even for
        // formats that allow sequential decoding.
        composite.decodeSequentially()
        // Absent elements keep the AdaptationConfig defaults
        var initialBandwidthEstimateOverride: Long? = null
        var maxSelectableVideoBitrate = AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE
        // Hard-coded to true, matching serialize, which writes element 2 only when rebuffering is
        // disallowed.
        var allowRebuffering = true
        var preload = AdaptationConfig.DEFAULT_PRELOAD

        loop@ while (true) {
            // Elements may arrive in any order. If an index repeats, the later value overwrites
            // the earlier one.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> initialBandwidthEstimateOverride = composite.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    Long.serializer(),
                    initialBandwidthEstimateOverride,
                )
                1 -> maxSelectableVideoBitrate = composite.decodeIntElement(descriptor, 1)
                2 -> allowRebuffering = composite.decodeBooleanElement(descriptor, 2)
                3 -> preload = composite.decodeBooleanElement(descriptor, 3)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        return AdaptationConfig(initialBandwidthEstimateOverride, maxSelectableVideoBitrate, allowRebuffering, preload)
    }

    override fun serialize(encoder: Encoder, value: AdaptationConfig) = encoder.encodeStructure(descriptor) {
        // With a null override and defaults not requested, nothing is written for index 0.
        // Decoding then keeps its own null starting value, so the round trip still gives null.
        if (shouldEncodeElementDefault(descriptor, 0) || value.initialBandwidthEstimateOverride != null) {
            encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.initialBandwidthEstimateOverride)
        }

        if (shouldEncodeElementDefault(descriptor, 1) || value.maxSelectableVideoBitrate != AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE) {
            encodeIntElement(descriptor, 1, value.maxSelectableVideoBitrate)
        }

        // Written only when false, or when defaults are requested, because true is what decoding
        // assumes when the element is absent.
        if (shouldEncodeElementDefault(descriptor, 2) || !value.isRebufferingAllowed) {
            encodeBooleanElement(descriptor, 2, value.isRebufferingAllowed)
        }

        if (shouldEncodeElementDefault(descriptor, 3) || value.preload != AdaptationConfig.DEFAULT_PRELOAD) {
            encodeBooleanElement(descriptor, 3, value.preload)
        }
    }
}
