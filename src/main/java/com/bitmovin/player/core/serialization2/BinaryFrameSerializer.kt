/*
 * Serializes a BinaryFrame by copying its data, id and type into a BinaryFrameSurrogate and
 * delegating to that surrogate's generated serializer. The descriptor is reused from the surrogate
 * unchanged, so the written shape matches it exactly.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.BinaryFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BinaryFrameSerializer : KSerializer<BinaryFrame> {

    override val descriptor: SerialDescriptor =
        BinaryFrameSurrogate.serializer().descriptor

    override fun deserialize(
        decoder: Decoder,
    ): Nothing = TODO("Deserializing of BinaryFrame not implemented")

    override fun serialize(encoder: Encoder, value: BinaryFrame) = encoder
        .encodeSerializableValue(BinaryFrameSurrogate.serializer(), BinaryFrameSurrogate(value.data, value.id, value.type))
}
