/*
 * Writes Metadata by copying its entries, together with its start time, into a MetadataSurrogate
 * and handing that to the surrogate's serializer. It exposes the surrogate's descriptor so formats
 * see that shape. Reading Metadata back always throws.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MetadataSerializer : KSerializer<Metadata> {
    private val surrogateDescriptor = MetadataSurrogate.serializer().descriptor

    override val descriptor: SerialDescriptor get() = surrogateDescriptor

    override fun serialize(encoder: Encoder, value: Metadata) {
        // Indexes 0 until length(), so an empty Metadata yields an empty list.
        val entries = MutableList<Metadata.Entry>(value.length()) { index -> value[index]  }
        val surrogate = MetadataSurrogate(entries,value.startTime)
        encoder.encodeSerializableValue(MetadataSurrogate.serializer(),surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw UnsupportedOperationException("Deserializing Metadata not implemented")
    }
}
