/*
 * Converts Advertiser values to and from a two-element structure whose name and id elements are
 * both nullable strings. serialize writes the elements in descriptor index order. deserialize
 * accepts indices in whatever order the decoder reports them and records each one seen as a bit.
 * After closing the structure it checks that both bits are set before building the Advertiser. The
 * shared descriptor fixes which index means which field in both directions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.vast.Advertiser
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdvertiserSerializer : KSerializer<Advertiser> {
    /**
     * Both elements are added as non-optional, which matches the mask check in deserialize: input
     * lacking either key is rejected rather than defaulted.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.vast.Advertiser", null, 2).apply {
        addElement("name", false)
        addElement("id", false)
    }

    override fun serialize(encoder: Encoder, value: Advertiser) {
        val descriptor: SerialDescriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.id)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Advertiser {
        val descriptor: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var loop = true
        var bitField0: Int = 0
        var name: String? = null
        var id: String? = null
        while (loop) {
            val i: Int = composite.decodeElementIndex(descriptor)
            when(i) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    name = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
                    // Bit 1 marks name and bit 2 marks id; input holding only name leaves
                    // bitField0 at 1, so 1 and 3 gives 1, not 3, and the missing-field error
                    // reports id.
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                    bitField0 = bitField0 or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // Both fields must be present, even when null
        if (3 != (bitField0 and 3)) {
            throwMissingFieldException(bitField0, 3, descriptor)
        }
        return Advertiser(name, id)
    }
}
