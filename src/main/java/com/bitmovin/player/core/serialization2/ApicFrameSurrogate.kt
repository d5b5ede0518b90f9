/*
 * Holds six values (mimeType, an optional description, pictureType, the pictureData bytes, id and
 * type) and serializes them as a six-element structure. Encoding goes from the serializer's encode
 * to the companion's write, which emits elements 0 to 5 in order. Decoding reads elements in
 * whatever order the decoder reports them, sets one bit per element in a mask, and passes that
 * mask to the second constructor, which fails unless all six bits are set. equals, hashCode and
 * toString treat the byte array by its content rather than by reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

internal class ApicFrameSurrogate {
    val mimeType: String
    /**
     * Nullable, yet still required on input: element 1 must be present, possibly as null, for its
     * bit to be set.
     */
    val description: String?
    val pictureType: Int
    /**
     * Stored exactly as passed with no copy, so later changes the caller makes to the array show
     * through this object.
     */
    val pictureData: ByteArray
    val id: String
    val type: String

    constructor(
        mimeType: String,
        description: String?,
        pictureType: Int,
        pictureData: ByteArray,
        id: String,
        type: String
    ) {
        this.mimeType = mimeType
        this.description = description
        this.pictureType = pictureType
        this.pictureData = pictureData
        this.id = id
        this.type = type
    }

    /** Used by [ApicFrameSurrogateSerializer]; [seen1] has one bit set per decoded element. */
    constructor(
        seen1: Int,
        mimeType: String?,
        description: String?,
        pictureType: Int,
        pictureData: ByteArray?,
        id: String?,
        type: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // 63 is binary 111111, one bit for each index 0 to 5. For example, seen1 = 47 lacks bit 16
        // (id), so 47 and 63 is 47, not 63, and throwMissingFieldException reports id as absent.
        if (63 != (seen1 and 63)) {
            throwMissingFieldException(seen1, 63, ApicFrameSurrogateSerializer.descriptor)
            throw null as Throwable
        }
        // Once the mask check passes, every required element has been decoded, so these non-null
        // assertions rely only on the decoder having returned non-null values.
        this.mimeType = mimeType!!
        this.description = description
        this.pictureType = pictureType
        this.pictureData = pictureData!!
        this.id = id!!
        this.type = type!!
    }

    /**
     * Combines the fields in declaration order with multiplier 31. contentHashCode keeps the hash
     * consistent with equals, which compares the bytes.
     */
    override fun hashCode(): Int {
        var result = mimeType.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + pictureType.hashCode()
        result = 31 * result + pictureData.contentHashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApicFrameSurrogate) return false
        return mimeType == other.mimeType &&
            description == other.description &&
            pictureType == other.pictureType &&
            pictureData.contentEquals(other.pictureData) &&
            id == other.id &&
            type == other.type
    }

    override fun toString(): String = StringBuilder("ApicFrameSurrogate(mimeType=")
        .append(mimeType).append(", description=").append(description)
        .append(", pictureType=").append(pictureType)
        .append(", pictureData=").append(pictureData.contentToString())
        .append(", id=").append(id)
        .append(", type=").append(type)
        .append(')').toString()

    companion object {
        fun serializer(): KSerializer<ApicFrameSurrogate> = ApicFrameSurrogateSerializer

        // The element indices here must match the addElement order in the descriptor and the index
        // branches in deserialize.
        @JvmStatic
        fun write(self: ApicFrameSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.apply {
                encodeStringElement(serialDesc, 0, self.mimeType)
                encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.description)
                encodeIntElement(serialDesc, 2, self.pictureType)
                encodeSerializableElement(serialDesc, 3, ByteArraySerializer(), self.pictureData)
                encodeStringElement(serialDesc, 4, self.id)
                encodeStringElement(serialDesc, 5, self.type)
            }
        }
    }

    object ApicFrameSurrogateSerializer : GeneratedSerializer<ApicFrameSurrogate> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.json.serializers.ApicFrameSurrogate",
            this,
            6
        ).apply {
            // The second argument, false, marks each element as non-optional, which is why the
            // constructor demands all six bits.
            addElement("mimeType", false)
            addElement("description", false)
            addElement("pictureType", false)
            addElement("pictureData", false)
            addElement("id", false)
            addElement("type", false)
        }

        override fun serialize(encoder: Encoder, value: ApicFrameSurrogate) {
            encode(encoder, value)
        }

        fun encode(encoder: Encoder, value: ApicFrameSurrogate) {
            val output = encoder.beginStructure(descriptor)
            ApicFrameSurrogate.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): ApicFrameSurrogate {
            val d = decoder.beginStructure(descriptor)
            d.decodeSequentially()
            var decoding = true
            // Starts at 0 because an Int cannot be null; whether pictureType actually arrived is
            // tracked by its seen bit, not by this value.
            var pictureType = 0
            // One bit per decoded element, checked by the constructor
            var seen = 0
            var mimeType: String? = null
            var description: String? = null
            var pictureData: ByteArray? = null
            var id: String? = null
            var type: String? = null
            while (decoding) {
                val decodeElementIndex = d.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    mimeType = d.decodeStringElement(descriptor, 0)
                    // If an element repeats, the later value overwrites the earlier one and sets
                    // the same bit again.
                    seen = seen or 1
                } else if (decodeElementIndex == 1) {
                    description = d.decodeNullableSerializableElement(descriptor, 1, String.serializer(), description)
                    seen = seen or 2
                } else if (decodeElementIndex == 2) {
                    pictureType = d.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                } else if (decodeElementIndex == 3) {
                    pictureData = d.decodeSerializableElement(descriptor, 3, ByteArraySerializer(), pictureData)
                    seen = seen or 8
                } else if (decodeElementIndex == 4) {
                    id = d.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                } else if (decodeElementIndex != 5) {
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    type = d.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
            }
            d.endStructure(descriptor)
            // The marker argument is null; only seen decides whether construction succeeds.
            return ApicFrameSurrogate(
                seen,
                mimeType,
                description,
                pictureType,
                pictureData,
                id,
                type,
                null as SerializationConstructorMarker?
            )
        }

        /**
         * Lists the element serializers in index order, with description the only nullable one.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer().nullable,
            Int.serializer(),
            ByteArraySerializer(),
            String.serializer(),
            String.serializer()
        )
    }
}
