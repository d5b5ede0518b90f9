/*
 * Converts LiveLadderResponse to and from any kotlinx.serialization format as a structure with
 * three optional elements: value, dependencies and duration. Decoding reads whatever element
 * indices the decoder reports, keeps each in a local, and records which ones were seen in a bit
 * mask that goes to the LiveLadderResponse constructor with the values. Encoding writes an element
 * only when it is non-null or the format asks for defaults. The dependencies serializer is taken
 * from position 1 of LiveLadderResponse.serializers, so that array's order must match the element
 * order here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LiveLadderResponseSerializer : GeneratedSerializer<LiveLadderResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.pl.nrl.nrl_data.response.LiveLadderResponse",
            this, 3
        ).also {
            // Passing true marks each element optional, so input without that key still decodes
            // and leaves the local null.
            it.addElement("value", true)
            it.addElement("dependencies", true)
            it.addElement("duration", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val d = LiveLadderResponse.serializers
        return arrayOf(
            LadderResponseSerializer.nullable,
            (d[1] as KSerializer<Any>).nullable,
            Long.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): LiveLadderResponse {
        val b = descriptor
        val a1: CompositeDecoder = decoder.beginStructure(b)
        val d = LiveLadderResponse.serializers
        a1.decodeSequentially()

        var value: LadderResponse? = null
        var dependencies: List<String?>? = null
        var duration: Long? = null

        var i = 1
        var i1 = 0

        // Runs until decodeElementIndex returns -1 (decoding done); any index other than 0 to 2
        // throws UnknownFieldException, and a repeated key gets the earlier decoded value passed
        // back as the previous value.
        while (i != 0) {
            val i2 = a1.decodeElementIndex(b)
            when (i2) {
                -1 -> i = 0
                0 -> {
                    value = a1.decodeNullableSerializableElement(b, 0, LadderResponseSerializer, value)
                    // Each branch sets one bit: 0x01 for value, 0x02 for dependencies, 0x04 for
                    // duration, so input holding only duration gives i1 = 4.
                    i1 = i1 or 0x01
                }
                1 -> {
                    dependencies = a1.decodeNullableSerializableElement(b, 1, d[1] as KSerializer<List<String?>>, dependencies) as List<String?>?
                    i1 = i1 or 0x02
                }
                2 -> {
                    duration = a1.decodeNullableSerializableElement(b, 2, Long.serializer(), duration)
                    i1 = i1 or 0x04
                }
                else -> throw UnknownFieldException(i2)
            }
        }

        a1.endStructure(b)
        return LiveLadderResponse(i1, value, dependencies, duration)
    }

    override fun serialize(encoder: Encoder, value: LiveLadderResponse) {
        val b = descriptor
        val b_: CompositeEncoder = encoder.beginStructure(b)
        var p: Boolean
        var p1: Boolean
        var p2: Boolean
        var a1: LadderResponse? = value.value
        // Nulls are the defaults, so a null element is written only when the format asks for
        // defaults to be encoded; otherwise its key is left out.
        p = b_.shouldEncodeElementDefault(b, 0)
        if (p || a1 != null) {
            b_.encodeNullableSerializableElement(b, 0, LadderResponseSerializer, a1)
        }

        p1 = b_.shouldEncodeElementDefault(b, 1)
        val b1 = value.dependencies
        if (p1 || b1 != null) {
            b_.encodeNullableSerializableElement(b, 1, LiveLadderResponse.serializers[1] as KSerializer<Any>, b1)
        }

        p2 = b_.shouldEncodeElementDefault(b, 2)
        val c = value.duration
        if (p2 || c != null) {
            b_.encodeNullableSerializableElement(b, 2, Long.serializer(), c)
        }

        b_.endStructure(b)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
