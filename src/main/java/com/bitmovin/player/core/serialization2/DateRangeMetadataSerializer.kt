/*
 * Write-only serializer for DateRangeMetadata. serialize copies eight fields into a
 * DateRangeMetadataSurrogate and hands it to the surrogate's generated serializer. The descriptor
 * is taken from that same serializer, so both describe one shape. Deserialization always fails.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateRangeMetadataSerializer : KSerializer<DateRangeMetadata> {
    override val descriptor: SerialDescriptor = DateRangeMetadataSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DateRangeMetadata) {
        val surrogate = with(value) {
            DateRangeMetadataSurrogate(id, classLabel, startDate, duration, plannedDuration, endOnNext, clientAttributes, type)
        }
        val surrogateSerializer = DateRangeMetadataSurrogate.serializer()
        encoder.encodeSerializableValue(surrogateSerializer, surrogate)
    }

    /**
     * Declared as returning Nothing because it can only throw.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing DateRangeMetadata not implemented")
    }
}
