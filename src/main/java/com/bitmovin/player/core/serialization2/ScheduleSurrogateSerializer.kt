/*
 * Writes a ScheduleSurrogate as a structure whose elements are named by list position ("0", "1"
 * and so on), each encoded with AdItemSerializer. The element count depends on the list, so
 * serialize builds a fresh descriptor on every call and encodes against it. It does not use the
 * descriptor property, which has no elements. Decoding always throws.
 */
package com.bitmovin.player.core.serialization2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ScheduleSurrogateSerializer : KSerializer<ScheduleSurrogate> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ScheduleSurrogateDescriptor")

    override fun deserialize(decoder: Decoder): Nothing = error("Deserializing ScheduleSurrogate not implemented")

    override fun serialize(encoder: Encoder, value: ScheduleSurrogate) {
        // For three ad items this yields elements "0", "1" and "2"; an empty schedule yields a
        // structure with no elements. The name matches the one on the descriptor property.
        val descriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {
            value.schedule.forEachIndexed { index, adItem ->
                element("$index", AdItemSerializer.descriptor)
            }
        }
        encoder.encodeStructure(descriptor) {
            value.schedule.forEachIndexed { index, adItem ->
                encodeSerializableElement(descriptor, index, AdItemSerializer, adItem)
            }
        }
    }
}
