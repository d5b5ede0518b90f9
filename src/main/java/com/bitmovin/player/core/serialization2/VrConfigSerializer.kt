/*
 * Converts VrConfig to and from a structure of six optional elements: content type, stereo flag,
 * start position, viewing-direction change event interval and threshold, and viewing window. Each
 * element has a default: VrContentType.None, false, 0.0, 0.25, 5.0 and a newly constructed
 * VrViewingWindowConfig. Deserialize substitutes the default when an element is absent, and
 * serialize compares against it to decide whether to leave the element out. A six-bit mask records
 * which elements were read. The defaults appear as literals in both methods, and they must stay
 * identical for omitted values to make the round trip unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VrConfigSerializer : KSerializer<VrConfig> {

    /**
     * The order of these entries fixes the indices used below, from 0 for contentType to 5 for
     * viewingWindow. Reordering or inserting an entry shifts every index and mask bit in both
     * methods.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.vr.VrConfig",
        null,
        6,
    ).apply {
        addElement("contentType", true)
        addElement("stereo", true)
        addElement("startPosition", true)
        addElement("viewingDirectionChangeEventInterval", true)
        addElement("viewingDirectionChangeThreshold", true)
        addElement("viewingWindow", true)
    }

    override fun deserialize(decoder: Decoder): VrConfig {
        // The locals start at the defaults, but the return statement reads each one only when its
        // mask bit is set, and otherwise uses its own literals.
        var vrContentType: VrContentType? = null
        var isStereo: Boolean = false
        var startPosition: Double = 0.0
        var viewingDirectionChangeEventInterval: Double = 0.25
        var viewingDirectionChangeThreshold: Double = 5.0
        var viewingWindow: VrViewingWindowConfig? = null
        // Values 1, 2, 4, 8, 16 and 32 mark indices 0 through 5.
        var readFields = 0

        decoder.decodeStructure(descriptor) {
            // The result is not used; elements are always read by index.
            decodeSequentially()
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> { break }
                    0 -> {
                        // VrContentType supplies its own serializer, so it needs no contextual
                        // registration.
                        vrContentType = decodeNullableSerializableElement(
                            descriptor,
                            i,
                            VrContentType.serializer(),
                            vrContentType,
                        )
                        readFields = readFields or 1
                    }
                    1 -> {
                        isStereo = decodeBooleanElement(descriptor, i)
                        readFields = readFields or 2
                    }
                    2 -> {
                        startPosition = decodeDoubleElement(descriptor, i)
                        readFields = readFields or 4
                    }
                    3 -> {
                        viewingDirectionChangeEventInterval = decodeDoubleElement(descriptor, i)
                        readFields = readFields or 8
                    }
                    4 -> {
                        viewingDirectionChangeThreshold = decodeDoubleElement(descriptor, i)
                        readFields = readFields or 16
                    }
                    5 -> {
                        // Unlike the content type, the viewing window needs a contextual
                        // serializer for VrViewingWindowConfig in the format's module, because no
                        // fallback is given.
                        viewingWindow =
                            decodeSerializableElement(
                                descriptor,
                                i,
                                ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()),
                                viewingWindow,
                            )
                        readFields = readFields or 32
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Example: input holding only stereo true gives readFields 2. isStereo is then true, and
        // every other argument takes its literal default, such as 0.25 for the event interval and
        // 5.0 for the threshold.
        return VrConfig(
            if (readFields and 1 != 0) vrContentType!! else VrContentType.None,
            if (readFields and 2 != 0) isStereo else false,
            if (readFields and 4 != 0) startPosition else 0.0,
            if (readFields and 8 != 0) viewingDirectionChangeEventInterval else 0.25,
            if (readFields and 16 != 0) viewingDirectionChangeThreshold else 5.0,
            if (readFields and 32 != 0) viewingWindow!! else VrViewingWindowConfig(),
        )
    }

    override fun serialize(encoder: Encoder, value: VrConfig) {
        val it = value
        val output = encoder.beginStructure(descriptor)
        // Each element is skipped when it equals the default used by deserialize, unless the
        // format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || it.vrContentType != VrContentType.None) {
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                VrContentType.serializer(),
                it.vrContentType,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || it.isStereo !=
            false
        ) {
            output.encodeBooleanElement(descriptor, 1, it.isStereo)
        }
        // Doubles are compared with compareTo against the same literals that deserialize falls
        // back to.
        if (output.shouldEncodeElementDefault(descriptor, 2) || it.startPosition
            .compareTo(0.0) != 0
        ) {
            output.encodeDoubleElement(descriptor, 2, it.startPosition)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || it.viewingDirectionChangeEventInterval
            .compareTo(0.25) != 0
        ) {
            output.encodeDoubleElement(descriptor, 3, it.viewingDirectionChangeEventInterval)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || it.viewingDirectionChangeThreshold
            .compareTo(5.0) != 0
        ) {
            output.encodeDoubleElement(descriptor, 4, it.viewingDirectionChangeThreshold)
        }
        // Omission relies on VrViewingWindowConfig equality. A window that equals a new default
        // instance is left out, and decoding rebuilds it with the same constructor.
        if (output.shouldEncodeElementDefault(descriptor, 5) || it.viewingWindow !=
            VrViewingWindowConfig()
        ) {
            output.encodeSerializableElement(
                descriptor,
                5,
                ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()),
                it.viewingWindow,
            )
        }
        // Closes the structure opened at the start of serialize. Every element write must come
        // before this call.
        output.endStructure(descriptor)
    }

}
