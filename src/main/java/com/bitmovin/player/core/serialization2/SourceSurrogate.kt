/*
 * Pairs a source id with its SourceConfig and converts the pair to and from a two-element
 * structure of "id" (a string) and "config". The config is looked up contextually through the
 * companion's Serializers array, so the format's serializers module must register one for
 * SourceConfig. Decoding reads elements in any order and demands both before building the
 * instance. Encoding always writes both, and write$Self does the same inside a structure the
 * caller has already begun.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SourceSurrogate.SourceSurrogateSerializer::class)
internal class SourceSurrogate(val id: String, val config: SourceConfig) {
    internal object SourceSurrogateSerializer : GeneratedSerializer<SourceSurrogate> {
        /**
         * Both elements are added as not optional, so an input lacking either key fails to decode.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.SourceSurrogate", this, 2).apply {
            addElement("id", false)
            addElement("config", false)
        }

        /**
         * Index 1 must match Serializers[1], and the assertion relies on that entry being
         * non-null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Serializers[1]!!)

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): SourceSurrogate {
            val dec = decoder.beginStructure(descriptor)
            val s = Serializers
            dec.decodeSequentially()
            var local0 = null as String?
            var local1 = null as SourceConfig?
            var bitCount = 0
            while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        local0 = dec.decodeStringElement(descriptor, index)
                        bitCount = bitCount or 1
                    }
                    1 -> {
                        // The cast is unchecked. It stays valid as long as Serializers[1] targets
                        // SourceConfig.
                        local1 = dec.decodeSerializableElement(descriptor, index, s[1] as KSerializer<SourceConfig>, local1)
                        bitCount = bitCount or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            dec.endStructure(descriptor)

            // With only "id" in the input, bitCount is 0b01, not 0b11. MissingFieldException is
            // therefore thrown before the assertions could run on a null.
            if (bitCount and 0b11 != 0b11) throwMissingFieldException(bitCount, 0b11, descriptor)

            return SourceSurrogate(
                id = local0!!,
                config = local1!!
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: SourceSurrogate) {
            val enc = encoder.beginStructure(descriptor)
            val surr = value
            val s = Serializers
            enc.encodeStringElement(descriptor, 0, surr.id)
            enc.encodeSerializableElement(descriptor, 1, s[1] as KSerializer<SourceConfig>, surr.config)
            enc.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object {
        /**
         * Indexed like the descriptor. Index 0 is null because the id uses the built-in String
         * serializer. This ContextualSerializer has no fallback, so encoding or decoding fails
         * when the module lacks a SourceConfig entry.
         */
        private val Serializers : Array<KSerializer<*>?> = arrayOf(
            null,
            ContextualSerializer(SourceConfig::class)
        )

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun `write$Self`(self: SourceSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeSerializableElement(serialDesc, 1, Serializers[1] as KSerializer<SourceConfig>, self.config)
        }

        fun serializer(): KSerializer<SourceSurrogate> = SourceSurrogateSerializer
    }

    /**
     * Equality and the hash use both fields, so config's own equals and hashCode decide whether
     * two instances match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceSurrogate) return false
        if (this.id != other.id) return false
        if (this.config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        var hc = this.id.hashCode()
        hc = hc * 31 + (this.config.hashCode())
        return hc
    }

    override fun toString(): String {
        val result = StringBuilder("SourceSurrogate(")
        result.append("id=")
        result.append(this.id)
        result.append(", ")
        result.append("config=")
        result.append(this.config)
        result.append(")")
        return result.toString()
    }
}
