/*
 * Holds a text information frame as four strings and supplies the serializer written out by hand
 * for it. The description may be null, but all four fields must be present on the wire. The nested
 * serializer object defines the element layout once in its descriptor. Its deserialize fills
 * locals by element index and tracks them in a four-bit mask, while its serialize delegates to the
 * companion's writeSelf, which writes the same indices in order. The companion's serializer()
 * returns that object, and equals, hashCode and toString cover all four fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Points serializer lookups for this class at the nested object below.
 */
@Serializable(with = TextInformationFrameSurrogate.TextInformationFrameSurrogateSerializer::class)
internal class TextInformationFrameSurrogate(
    private val description: String?,
    private val value: String,
    private val id: String,
    private val type: String,
) {
    public object TextInformationFrameSurrogateSerializer : GeneratedSerializer<TextInformationFrameSurrogate> {
        /**
         * The serial name does not follow this class's package; it is what the descriptor reports,
         * so changing it changes any output or lookup that uses the name.
         */
        private val internalSerialDescriptor: SerialDescriptor = buildClassSerialDescriptor(
            "com.bitmovin.player.json.serializers.TextInformationFrameSurrogate",
        ) {
            // isOptional = false means an absent description key is an error, even though an
            // explicit null value is accepted.
            element("description", String.serializer().nullable.descriptor, isOptional = false)
            element("value", String.serializer().descriptor, isOptional = false)
            element("id", String.serializer().descriptor, isOptional = false)
            element("type", String.serializer().descriptor, isOptional = false)
        }

        override val descriptor: SerialDescriptor
            get() = internalSerialDescriptor

        /**
         * The order must match descriptor indices 0 to 3, and only the first entry is nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )

        override fun deserialize(decoder: Decoder): TextInformationFrameSurrogate {
            val desc = descriptor
            return decoder.decodeStructure(desc) {
                var description: String? = null
                var value: String? = null
                var id: String? = null
                var type: String? = null
                var readDone = false
                // Bit 0x1, 0x2, 0x4 and 0x8 mark description, value, id and type as read; 0xf
                // means all four were read.
                var flag0 = 0
                while (!readDone) {
                    when (val idx = decodeElementIndex(desc)) {
                        0 -> {
                            // The value is read with the nullable wrapper, so an explicit null
                            // decodes to null instead of failing as it would for the other three.
                            description = decodeNullableSerializableElement(
                                desc,
                                0,
                                String.serializer(),
                                description,
                            )
                            flag0 = flag0 or 0x1
                        }
                        1 -> {
                            value = decodeStringElement(desc, 1)
                            flag0 = flag0 or 0x2
                        }
                        2 -> {
                            id = decodeStringElement(desc, 2)
                            flag0 = flag0 or 0x4
                        }
                        3 -> {
                            type = decodeStringElement(desc, 3)
                            flag0 = flag0 or 0x8
                        }
                        CompositeDecoder.DECODE_DONE -> readDone = true
                        else -> throw UnknownFieldException(idx)
                    }
                }
                // Example: input with value, id and type but no description key gives flag0 = 0xe,
                // not 0xf, so the error reports description as missing despite it being nullable.
                if (flag0 != 0xf) {
                    throwMissingFieldException(flag0, 0xf, desc)
                }
                // The mask check guarantees value, id and type were each decoded with a non-null
                // string decoder, so these assertions hold.
                TextInformationFrameSurrogate(
                    description = description,
                    value = value!!,
                    id = id!!,
                    type = type!!,
                )
            }
        }

        override fun serialize(encoder: Encoder, value: TextInformationFrameSurrogate) {
            val desc = descriptor
            encoder.encodeStructure(desc) {
                // writeSelf only writes elements; encodeStructure opens the structure before it
                // and closes it afterwards.
                TextInformationFrameSurrogate.writeSelf(value, this, desc)
            }
        }

        /**
         * The class has no type parameters, so there are no parameter serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    public companion object {
        public fun serializer(): KSerializer<TextInformationFrameSurrogate> = TextInformationFrameSurrogateSerializer

        @JvmStatic
        public fun writeSelf(self: TextInformationFrameSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.description)
            output.encodeStringElement(serialDesc, 1, self.value)
            output.encodeStringElement(serialDesc, 2, self.id)
            output.encodeStringElement(serialDesc, 3, self.type)
        }
    }

    /**
     * Compares the same four fields, in the same order, that hashCode folds in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextInformationFrameSurrogate) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null description contributes 0; each later field is folded in with multiplier 31, so
        // equal instances always share a hash.
        var result = description?.hashCode() ?: 0
        result = 31 * result + value.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextInformationFrameSurrogate(description=$description, value=$value, id=$id, type=$type)"
    }
}
