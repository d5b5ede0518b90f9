/*
 * Maps TimelineReferencePoint to the strings start and end and back, describing the value as a
 * primitive string.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TimelineReferencePointSerializer : KSerializer<TimelineReferencePoint> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "TimelineReferencePoint",
            PrimitiveKind.STRING,
        )

    override fun deserialize(decoder: Decoder): TimelineReferencePoint {
        // Matching is exact and case-sensitive, so any other string, for example END, decodes to
        // Start instead of failing.
        return when (decoder.decodeString()) {
            "start" -> TimelineReferencePoint.Start
            "end" -> TimelineReferencePoint.End
            else -> TimelineReferencePoint.Start
        }
    }

    override fun serialize(encoder: Encoder, value: TimelineReferencePoint) {
        // The when has no else branch, so adding a TimelineReferencePoint case stops this from
        // compiling until the new case gets a string.
        val timelineReferencePoint = when (value) {
            TimelineReferencePoint.Start -> "start"
            TimelineReferencePoint.End -> "end"
        }
        encoder.encodeString(timelineReferencePoint)
    }
}
