/*
 * Converts PlayerEvent.VideoSizeChanged to and from a structure with three required elements:
 * width and height as Int, and aspectRatio as Float. Each direction uses the primitive element
 * calls, with index 0 for width, 1 for height and 2 for aspectRatio, matching the descriptor
 * order. Decoding accepts the keys in any order, sets one mask bit per element, and after ending
 * the structure throws MissingFieldException listing every element that did not appear. The
 * suppression lets the file use library members outside their normal visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VideoSizeChangedSerializer : KSerializer<PlayerEvent.VideoSizeChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoSizeChanged") {
            element<Int>("width")
            element<Int>("height")
            element<Float>("aspectRatio")
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoSizeChanged {
        val compositeInput = decoder.beginStructure(descriptor)
        // Result ignored: elements are always read by index.
        compositeInput.decodeSequentially()
        var index: Int
        var mask0 = 0
        // These zero defaults are placeholders; the mask check ensures the event is never built
        // from them.
        var field0 = 0
        var field1 = 0
        var field2 = 0.toFloat()
        while (true) {
            when (compositeInput.decodeElementIndex(descriptor).also { index = it }) {
                -1 -> break
                0 -> {
                    // Width and height are read as plain ints, so a null or non-integer value
                    // fails inside the decoder rather than here.
                    field0 = compositeInput.decodeIntElement(descriptor, 0)
                    mask0 = mask0 or 0x1
                }
                1 -> {
                    field1 = compositeInput.decodeIntElement(descriptor, 1)
                    mask0 = mask0 or 0x2
                }
                2 -> {
                    field2 = compositeInput.decodeFloatElement(descriptor, 2)
                    mask0 = mask0 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // 0x7 covers bits 0 to 2. Example: input with only width and height gives mask0 = 0x3, and
        // the filter keeps index 2, so the exception lists ["aspectRatio"].
        if ((mask0 and 0x7) != 0x7) {
            throw MissingFieldException(
                (0 until descriptor.elementsCount).filter { (mask0 and (1 shl it)) == 0 }
                    .map { descriptor.getElementName(it) },
                descriptor.serialName,
            )
        }
        // The aspect ratio is taken as decoded and is not recomputed from width and height.
        return PlayerEvent.VideoSizeChanged(
            width = field0,
            height = field1,
            aspectRatio = field2,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoSizeChanged) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // All three values are always written, in index order, so serialized output always passes
        // the mask check on the way back.
        compositeOutput.encodeIntElement(descriptor, 0, value.width)
        compositeOutput.encodeIntElement(descriptor, 1, value.height)
        compositeOutput.encodeFloatElement(descriptor, 2, value.aspectRatio)
        compositeOutput.endStructure(descriptor)
    }
}
