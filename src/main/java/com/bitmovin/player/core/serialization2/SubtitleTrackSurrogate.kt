/*
 * Mirrors a subtitle track as a serializable data class with eight required elements and supplies
 * its serializer by hand. Serializing opens a structure and hands the instance to writeSelf, which
 * writes the elements in descriptor order. Deserializing reads elements by index into locals,
 * records each one in an eight-bit mask, and passes the mask and values to the secondary
 * constructor, which throws unless every bit is set. The companion's serializer array caches the
 * list serializer for roles, and writeSelf, childSerializers and deserialize all read it from
 * there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Serializer lookups for this class resolve to the nested object below.
 */
@Serializable(with = SubtitleTrackSurrogate.SubtitleTrackSurrogateSerializer::class)
internal data class SubtitleTrackSurrogate(
    val lang: String?,
    val mimeType: String?,
    val isForced: Boolean,
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val roles: List<MediaTrackRole>,
) {

    /**
     * Entry point for deserialize: seen1 is the bitmask of decoded elements, and id and roles
     * arrive nullable; deserialize passes null for the final marker argument.
     */
    constructor(
        seen1: Int,
        lang: String?,
        mimeType: String?,
        isForced: Boolean,
        url: String?,
        label: String?,
        id: String?,
        default: Boolean,
        roles: List<MediaTrackRole>?,
        serializationConstructorMarker: Any?,
    ) : this(
        lang.also {
            // All eight elements are required
            if (255 != (seen1 and 0xff)) {
                // The check runs while lang, the first argument, is evaluated, so id!! and roles!!
                // are only reached with a full mask. Example: without roles, seen1 is 127, and 127
                // and 0xff is 127, not 255, so this throws.
                throwMissingFieldException(seen1, 255, SubtitleTrackSurrogateSerializer.descriptor)
            }
        },
        mimeType,
        isForced,
        url,
        label,
        id!!,
        default,
        roles!!
    )

    internal companion object SubtitleTrackSurrogateCompanion {
        // Only the roles element needs a cached serializer
        private val serializers: Array<KSerializer<*>?> = arrayOfNulls(8)

        init {
            // Roles are a list whose items use a ContextualSerializer, so a MediaTrackRole
            // serializer must be registered in the format's module; the other seven slots stay
            // null.
            serializers[7] = ListSerializer(ContextualSerializer(MediaTrackRole::class))
        }

        internal fun getSerializers() = serializers

        // Writes all eight elements in index order. The four nullable strings go through
        // encodeNullableSerializableElement so a null is written explicitly, while id uses
        // encodeStringElement because it is non-null.
        internal fun writeSelf(
            self: SubtitleTrackSurrogate,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            val serializers = getSerializers()
            output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.lang)
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.mimeType)
            output.encodeBooleanElement(serialDesc, 2, self.isForced)
            output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.url)
            output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.label)
            output.encodeStringElement(serialDesc, 5, self.id)
            output.encodeBooleanElement(serialDesc, 6, self.default)
            // The cached slot is typed KSerializer<*>, so it is cast back to the list type for
            // encoding.
            output.encodeSerializableElement(
                serialDesc,
                7,
                serializers[7] as KSerializer<List<MediaTrackRole>>,
                self.roles
            )
        }
    }

    internal object SubtitleTrackSurrogateSerializer : GeneratedSerializer<SubtitleTrackSurrogate> {
        /**
         * Passing this object as the generated serializer lets the descriptor take element
         * descriptors from childSerializers; the element order here must match the indexes in
         * writeSelf and deserialize.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.json.serializers.SubtitleTrackSurrogate",
            this,
            8
        ).apply {
            addElement("lang", false)
            addElement("mimeType", false)
            addElement("isForced", false)
            addElement("url", false)
            addElement("label", false)
            addElement("id", false)
            addElement("default", false)
            addElement("roles", false)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Returned in element order, with nullable wrappers exactly where the elements accept
         * null; index 7 reuses the cached roles serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = getSerializers()
            return arrayOf(
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer(),
                Boolean.serializer(),
                serializers[7]!!
            )
        }

        override fun deserialize(decoder: Decoder): SubtitleTrackSurrogate {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            val serializers = getSerializers()
            input.decodeSequentially()
            var index: Int
            // Bit n is set when element n is decoded, from 1 for lang up to 128 for roles; a full
            // read leaves 255.
            var bitMask0 = 0
            var lang: String? = null
            var mimeType: String? = null
            var isForced = false
            var url: String? = null
            var label: String? = null
            var id: String? = null
            var isDefault = false
            var roles: List<MediaTrackRole>? = null
            var reading = true
            while (reading) {
                // -1 ends the loop; an index outside 0 to 7 throws UnknownFieldException.
                index = input.decodeElementIndex(serialDesc)
                when (index) {
                    -1 -> {
                        reading = false
                    }
                    0 -> {
                        // An explicit null still sets the bit, so a null lang counts as present.
                        lang = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), lang) as String?;
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        mimeType = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), mimeType) as String?;
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        isForced = input.decodeBooleanElement(serialDesc, 2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        url = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), url) as String?;
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        label = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), label) as String?;
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        // id is read as a plain string, so the constructor's id!! is only reached
                        // once the mask check has confirmed this element arrived.
                        id = input.decodeStringElement(serialDesc, 5);
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        isDefault = input.decodeBooleanElement(serialDesc, 6)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        roles = input.decodeSerializableElement(serialDesc, 7, serializers[7]!!, roles) as List<MediaTrackRole>?;
                        bitMask0 = bitMask0 or 128
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(serialDesc)
            // Validation is left to the constructor, which receives the raw mask.
            return SubtitleTrackSurrogate(
                bitMask0,
                lang,
                mimeType,
                isForced,
                url,
                label,
                id,
                isDefault,
                roles,
                null
            )
        }

        override fun serialize(encoder: Encoder, value: SubtitleTrackSurrogate) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
