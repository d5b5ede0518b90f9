/*
 * Defines a data class that carries an event message's six fields through kotlinx.serialization,
 * with a nested `$serializer` object and companion helpers. Writing goes from
 * `$serializer`.serialize to the companion write, which emits elements 0 to 5 between the
 * structure's begin and end. Reading happens in `$serializer`.deserialize, which tracks each
 * decoded index in a six-bit mask and needs all of them before building the instance. The
 * descriptor, childSerializers and write must keep the same index order, since each refers to
 * elements by position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * As in any data class, the generated equals and hashCode treat the messageData array by identity,
 * not by its bytes.
 */
internal data class EventMessageSurrogate internal constructor(
    val schemeIdUri: kotlin.String,
    val value: kotlin.String,
    val durationMs: kotlin.Long?,
    val id: kotlin.Long,
    val messageData: kotlin.ByteArray,
    val type: kotlin.String,
) {
    @OptIn(InternalSerializationApi::class)
    public object `$serializer` : GeneratedSerializer<EventMessageSurrogate> {
        /**
         * Passing this as the generated serializer lets the descriptor take element descriptors
         * from childSerializers, whereas the standalone serializers here pass null.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.EventMessageSurrogate", this, 6).apply {
            addElement("schemeIdUri", false)
            addElement("value", false)
            addElement("durationMs", false)
            addElement("id", false)
            addElement("messageData", false)
            addElement("type", false)
        }

        /**
         * There is one serializer per element, in descriptor index order, and durationMs is the
         * only nullable one.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            return arrayOf<KSerializer<*>>(
              stringSerializer,
              stringSerializer,
              Long.serializer().nullable,
              Long.serializer(),
              ByteArraySerializer(),
              stringSerializer,
            )
        }

        override fun deserialize(decoder: Decoder): EventMessageSurrogate {
            val descriptor: SerialDescriptor = descriptor
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            composite.decodeSequentially()
            var bitField0: Int = 0
            var messageData: ByteArray? = null
            var durationMs: Long? = null
            // id is a primitive Long, so 0 stands in until it is decoded; the mask check rejects
            // input where it never arrives.
            var id: Long = 0
            var schemeIdUri: kotlin.String? = null
            var value: kotlin.String? = null
            var type: kotlin.String? = null
            var loop = true
            while (loop) {
                val i: Int = composite.decodeElementIndex(descriptor)
                when(i) {
                    -1 -> {
                        loop = false
                    }
                    0 -> {
                        schemeIdUri = composite.decodeStringElement(descriptor, 0)
                        bitField0 = bitField0 or 1
                    }
                    1 -> {
                        value = composite.decodeStringElement(descriptor, 1)
                        bitField0 = bitField0 or 2
                    }
                    2 -> {
                        durationMs = composite.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), durationMs)
                        // An explicit null for durationMs still sets bit 4, so null is accepted
                        // but an absent key is not.
                        bitField0 = bitField0 or 4
                    }
                    3 -> {
                        id = composite.decodeLongElement(descriptor, 3)
                        bitField0 = bitField0 or 8
                    }
                    4 -> {
                        messageData = composite.decodeSerializableElement(descriptor, 4, ByteArraySerializer(), messageData)
                        bitField0 = bitField0 or 16
                    }
                    5 -> {
                        type = composite.decodeStringElement(descriptor, 5)
                        bitField0 = bitField0 or 32
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            composite.endStructure(descriptor)
            // All six fields are required
            if (63 != (bitField0 and 63)) {
                // For example, input without messageData leaves bit 16 clear: 63 minus 16 is 47,
                // not 63, so this throws.
                throwMissingFieldException(bitField0, 63, descriptor)
            }
            // After the mask check, each field with !! has been assigned from a non-null decode
            // result.
            return EventMessageSurrogate(
              schemeIdUri!!,
              value!!,
              durationMs,
              id,
              messageData!!,
              type!!,
            )
        }

        override fun serialize(encoder: Encoder, value: EventMessageSurrogate) {
            val descriptor: SerialDescriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            EventMessageSurrogate.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so this keeps the interface's default.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }
    public companion object {
        /**
         * write only encodes elements; the caller must already have begun the structure on output
         * and must end it afterwards, as serialize does.
         */
        public fun write(self: EventMessageSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.schemeIdUri)
            output.encodeStringElement(serialDesc, 1, self.value)
            output.encodeNullableSerializableElement(serialDesc, 2, Long.serializer(), self.durationMs)
            output.encodeLongElement(serialDesc, 3, self.id)
            output.encodeSerializableElement(serialDesc, 4, ByteArraySerializer(), self.messageData)
            output.encodeStringElement(serialDesc, 5, self.type)
        }

        /**
         * Returns the single `$serializer` object, so every caller shares one instance.
         */
        public fun serializer(): KSerializer<EventMessageSurrogate> {
            return EventMessageSurrogate.`$serializer`
        }
    }
}
