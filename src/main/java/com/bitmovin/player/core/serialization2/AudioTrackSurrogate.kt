/*
 * Holds the fields of an audio track in flat form and converts it to and from a six-element
 * structure: url, label, id, "default" (read into isDefault), lang and roles. The nested
 * serializer reads elements in any order into locals and marks each one in a bitmask. It builds
 * the instance only after checking that all six were present. The companion's Serializers array
 * supplies the roles list serializer at index 5, and childSerializers, deserialize, serialize and
 * write$Self all take it from there. equals, hashCode and toString cover all six fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AudioTrackSurrogate.AudioTrackSurrogateSerializer::class)
internal class AudioTrackSurrogate(
    val url: String?,
    val label: String?,
    val id: String,
    val isDefault: Boolean,
    val lang: String?,
    val roles: List<MediaTrackRole>
) {
    internal object AudioTrackSurrogateSerializer : GeneratedSerializer<AudioTrackSurrogate> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.AudioTrackSurrogate", this, 6).apply {
                addElement("url", false)
                addElement("label", false)
                addElement("id", false)
                addElement("default", false)
                addElement("lang", false)
                addElement("roles", false)
            }

        /**
         * Lists element serializers in descriptor index order. Index 5 comes from Serializers and
         * so must be non-null there.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            Serializers[5]!!
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): AudioTrackSurrogate {
            val dec = decoder.beginStructure(descriptor)
            val s = Serializers
            dec.decodeSequentially()
            var local0 = null as String?
            var local1 = null as String?
            var local2 = null as String?
            var local3 = false
            var local4 = null as String?
            var local5 = null as List<MediaTrackRole>?
            var bitCount = 0
            while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                        bitCount = bitCount or 1
                    }
                    1 -> {
                        local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                        bitCount = bitCount or 2
                    }
                    2 -> {
                        local2 = dec.decodeStringElement(descriptor, 2)
                        bitCount = bitCount or 4
                    }
                    3 -> {
                        local3 = dec.decodeBooleanElement(descriptor, 3)
                        bitCount = bitCount or 8
                    }
                    4 -> {
                        local4 = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
                        bitCount = bitCount or 16
                    }
                    5 -> {
                        // The cast is unchecked, so Serializers[5] has to stay a serializer of
                        // List<MediaTrackRole>.
                        local5 = dec.decodeSerializableElement(descriptor, 5, s[5] as KSerializer<List<MediaTrackRole>>, local5)
                        bitCount = bitCount or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            dec.endStructure(descriptor)

            // All six bits are required. For example, an input without "lang" leaves bitCount at
            // 0b101111 (47), which is not 63, so a MissingFieldException is thrown instead of
            // building the object.
            if (bitCount and 0b111111 != 0b111111) throwMissingFieldException(bitCount, 0b111111, descriptor)

            return AudioTrackSurrogate(
                url = local0,
                label = local1,
                id = local2!!,
                isDefault = local3,
                lang = local4,
                roles = local5!!
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: AudioTrackSurrogate) {
            val enc = encoder.beginStructure(descriptor)
            val surr = value
            val s = Serializers
            // Writes every element, nulls included, so the output always carries all six keys and
            // passes the required-field check when read back.
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), surr.url)
            enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), surr.label)
            enc.encodeStringElement(descriptor, 2, surr.id)
            enc.encodeBooleanElement(descriptor, 3, surr.isDefault)
            enc.encodeNullableSerializableElement(descriptor, 4, String.serializer(), surr.lang)
            enc.encodeSerializableElement(descriptor, 5, s[5] as KSerializer<List<MediaTrackRole>>, surr.roles)
            enc.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object {
        /**
         * Per-element serializers indexed like the descriptor; null entries are elements served by
         * built-in serializers. The roles list uses a ContextualSerializer for MediaTrackRole with
         * no fallback, so the format's serializers module must register one or roles fail to
         * encode or decode.
         */
        private val Serializers : Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            ListSerializer(ContextualSerializer(MediaTrackRole::class))
        )

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun `write$Self`(self: AudioTrackSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.url)
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.label)
            output.encodeStringElement(serialDesc, 2, self.id)
            output.encodeBooleanElement(serialDesc, 3, self.isDefault)
            output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.lang)
            output.encodeSerializableElement(serialDesc, 5, Serializers[5] as KSerializer<List<MediaTrackRole>>, self.roles)
        }

        fun serializer(): KSerializer<AudioTrackSurrogate> = AudioTrackSurrogateSerializer
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioTrackSurrogate) return false
        if (this.url != other.url) return false
        if (this.label != other.label) return false
        if (this.id != other.id) return false
        if (this.isDefault != other.isDefault) return false
        if (this.lang != other.lang) return false
        if (this.roles != other.roles) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with multiplier 31, counting a null field as 0,
        // so equal instances hash alike.
        var hc = (this.url?.hashCode() ?: 0)
        hc = hc * 31 + (this.label?.hashCode() ?: 0)
        hc = hc * 31 + (this.id.hashCode())
        hc = hc * 31 + (this.isDefault.hashCode())
        hc = hc * 31 + (this.lang?.hashCode() ?: 0)
        hc = hc * 31 + (this.roles.hashCode())
        return hc
    }

    override fun toString(): String {
        val result = StringBuilder("AudioTrackSurrogate(")
        result.append("url=")
        result.append(this.url)
        result.append(", ")
        result.append("label=")
        result.append(this.label)
        result.append(", ")
        result.append("id=")
        result.append(this.id)
        result.append(", ")
        // Prints the flag under its serial name "default" rather than the property name.
        result.append("default=")
        result.append(this.isDefault)
        result.append(", ")
        result.append("lang=")
        result.append(this.lang)
        result.append(", ")
        result.append("roles=")
        result.append(this.roles)
        result.append(")")
        return result.toString()
    }
}
