/*
 * Holds a key, a nullable value and a type, with a hand-written serializer for them. serialize
 * hands the instance to writeSelf, which always writes all three elements. deserialize reads
 * elements by index into nullable locals and records each seen index as a bit. It then passes the
 * values and that mask to the secondary constructor, which throws when any element was absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ScteMessageSurrogate.ScteMessageSurrogateSerializer::class)
data class ScteMessageSurrogate(val key: String, val value: String?, val type: String) {

    /**
     * This is the decoding entry point. Nulls for key and type are replaced before the primary
     * constructor runs, because it needs non-null strings and Kotlin runs the delegated call
     * before this body's presence check.
     */
    constructor(
        seen1: Int,
        key: String?,
        value: String?,
        type: String?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) : this(key ?: "", value, type ?: "") {
        // all three fields are required; a missing one is reported here
        if (7 != (seen1 and 7)) {
            // Example: input lacking value gives seen1 = 0b101 = 5, and 5 and 7 = 5, which is not
            // 7, so this throws even though value is nullable. An explicit null for value sets bit
            // 1 and passes.
            throwMissingFieldException(seen1, 7, ScteMessageSurrogateSerializer.descriptor)
        }
    }

    companion object {
        /**
         * Value is written even when null, since it is declared non-optional and decoding requires
         * its bit.
         */
        fun writeSelf(self: ScteMessageSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.key)

            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.value)

            output.encodeStringElement(serialDesc, 2, self.type)
        }

        fun serializer(): KSerializer<ScteMessageSurrogate> = ScteMessageSurrogateSerializer
    }

    internal object ScteMessageSurrogateSerializer : GeneratedSerializer<ScteMessageSurrogate> {
        /**
         * All three elements are marked non-optional, matching the mask 7 (bits 0 to 2) checked in
         * the decoding constructor.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.ScteMessageSurrogate", this, 3).apply {
                addElement("key", false)
                addElement("value", false)
                addElement("type", false)
            }

        override fun serialize(encoder: Encoder, value: ScteMessageSurrogate) {
            val compositeOutput = encoder.beginStructure(descriptor)

            writeSelf(value, compositeOutput, descriptor)

            compositeOutput.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        /**
         * The order matches the descriptor, and only value is wrapped as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer,
                StringSerializer.nullable,
                StringSerializer,
            )
        }

        override fun deserialize(decoder: Decoder): ScteMessageSurrogate {
            val compositeInput = decoder.beginStructure(descriptor)

            var bitField: Int = 0
            var key: String? = null
            var value: String? = null
            var type: String? = null

            compositeInput.decodeSequentially()
            // Unknown indices throw; a repeated index overwrites the local and sets the same bit
            // again.
            while (true) {
                val index = compositeInput.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> {
                        key = compositeInput.decodeStringElement(descriptor, 0)
                        bitField = bitField or (1 shl index)
                    }
                    1 -> {
                        value = compositeInput.decodeNullableSerializableElement(descriptor, 1, StringSerializer, value)
                        bitField = bitField or (1 shl index)
                    }
                    2 -> {
                        type = compositeInput.decodeStringElement(descriptor, 2)
                        bitField = bitField or (1 shl index)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            compositeInput.endStructure(descriptor)
            return ScteMessageSurrogate(
                seen1 = bitField,
                key = key,
                value = value,
                type = type,
                serializationConstructorMarker = null,
            )
        }
    }
}
