/*
 * Converts SectionDto to and from a structure of fourteen optional, nullable keys: five strings, a
 * link, a sponsor, a theme, a long id, three more strings, a second link and a list of section
 * items. Decoding reads keys in whatever order the input yields them, fills one local per key and
 * sets bit i of a mask for each key i it saw. It then calls the SectionDto constructor with the
 * mask and the fourteen values in descriptor order. Encoding walks the same order and skips a null
 * value unless the format encodes defaults. Only items takes its serializer from
 * SectionDto.serializers rather than a fixed one.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object SectionDtoSerializer : GeneratedSerializer<SectionDto> {
    /**
     * Element positions here are the indices that childSerializers, deserialize and serialize use,
     * so inserting, removing or reordering a key means changing all of them in step, including the
     * mask bits and the slot 13 lookups.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.StartResponse.SectionDto", this, 14)
            .apply {
                // Every key is added as optional, so any subset, even an empty object, decodes
                // with the missing fields left null.
                addElement("type", true)
                addElement("headline", true)
                addElement("subtitle", true)
                addElement("imageUrl", true)
                addElement("logoUrl", true)
                addElement("callToAction", true)
                addElement("sponsor", true)
                addElement("theme", true)
                addElement("id", true)
                addElement("name", true)
                addElement("summary", true)
                addElement("layout", true)
                addElement("more", true)
                addElement("items", true)
            }

    /**
     * The returned serializers give the descriptor each element's type, and they must match the
     * addElement order one for one; the last entry wraps the items list serializer from the
     * companion array as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        @Suppress("DEPRECATION")
        val serializers =
            SectionDto.serializers
        @Suppress("DEPRECATION")
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LinkDto.serializer().nullable,
            SponsorDto.serializer().nullable,
            ThemeDto.serializer().nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LinkDto.serializer().nullable,
            (serializers[13] as KSerializer<List<SectionItemDto?>>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): SectionDto {
        val dec = decoder.beginStructure(descriptor)
        @Suppress("DEPRECATION")
        val serializers =
            SectionDto.serializers
        dec.decodeSequentially()
        // Bit i is 2 to the power i: type sets 1, headline 2 and items 8192. If only type and
        // items arrive the mask is 8193, and all fourteen keys give 16383.
        var seen0 = 0
        // Every local starts null, which is also what the constructor receives for a key the input
        // never names.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: LinkDto? = null
        var local6: SponsorDto? = null
        var local7: ThemeDto? = null
        var local8: Long? = null
        var local9: String? = null
        var local10: String? = null
        var local11: String? = null
        var local12: LinkDto? = null
        var local13: List<SectionItemDto?>? = null
        var done = true
        // The loop asks the decoder for the next key index; done stays true while keys remain and
        // is cleared only when the index is -1.
        while (done) {
            // Any index other than -1 and 0 through 13, such as one a format reports for an
            // unrecognised key, ends decoding with UnknownFieldException.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                -1 -> done = false
                0 -> {
                    // The current value is passed back as the previous one, so a key that appears
                    // twice is decoded again, and for these strings the later value is kept.
                    local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    seen0 = seen0 or 1
                }
                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    seen0 = seen0 or 2
                }
                2 -> {
                    local2 = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    seen0 = seen0 or 4
                }
                3 -> {
                    local3 = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                    seen0 = seen0 or 8
                }
                4 -> {
                    local4 = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, local4)
                    seen0 = seen0 or 16
                }
                5 -> {
                    local5 = dec.decodeNullableSerializableElement(descriptor, 5, LinkDto.serializer(), local5)
                    seen0 = seen0 or 32
                }
                6 -> {
                    local6 = dec.decodeNullableSerializableElement(descriptor, 6, SponsorDto.serializer(), local6)
                    seen0 = seen0 or 64
                }
                7 -> {
                    local7 = dec.decodeNullableSerializableElement(descriptor, 7, ThemeDto.serializer(), local7)
                    seen0 = seen0 or 128
                }
                8 -> {
                    local8 = dec.decodeNullableSerializableElement(descriptor, 8, LongSerializer, local8)
                    seen0 = seen0 or 256
                }
                9 -> {
                    local9 = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, local9)
                    seen0 = seen0 or 512
                }
                10 -> {
                    local10 = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, local10)
                    seen0 = seen0 or 1024
                }
                11 -> {
                    local11 = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, local11)
                    seen0 = seen0 or 2048
                }
                12 -> {
                    local12 = dec.decodeNullableSerializableElement(descriptor, 12, LinkDto.serializer(), local12)
                    seen0 = seen0 or 4096
                }
                13 -> {
                    // The list serializer comes from slot 13 of SectionDto.serializers and is cast
                    // unchecked, so that slot must hold a serializer whose elements are
                    // SectionItemDto?; a null slot fails the cast.
                    local13 = dec.decodeNullableSerializableElement(descriptor, 13, (serializers[13] as KSerializer<List<SectionItemDto?>>), local13)
                    seen0 = seen0 or 8192
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        // endStructure runs only after -1, closing the structure in the decoder before the
        // collected values are used.
        dec.endStructure(descriptor)
        // The mask goes first, then the values in element order; name, summary and layout are all
        // String?, so swapping any two of them still compiles but fills the wrong fields.
        return SectionDto(
            seen0,
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
            local8,
            local9,
            local10,
            local11,
            local12,
            local13,
        )
    }

    /**
     * Each field is read from value and written under its element index, in the same order as the
     * descriptor.
     */
    override fun serialize(encoder: Encoder, value: SectionDto) {
        val enc = encoder.beginStructure(descriptor)
        @Suppress("DEPRECATION")
        val serializers =
            SectionDto.serializers
        val local0 = value.type
        // shouldEncodeElementDefault is asked first; when it returns false, a null field is
        // skipped, so with default settings a section with only headline set writes one key.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || local0 != null) {
            enc.encodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
        }
        val local1 = value.headline
        if (enc.shouldEncodeElementDefault(descriptor, 1) || local1 != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
        }
        val local2 = value.subtitle
        if (enc.shouldEncodeElementDefault(descriptor, 2) || local2 != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
        }
        val local3 = value.imageUrl
        if (enc.shouldEncodeElementDefault(descriptor, 3) || local3 != null) {
            enc.encodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
        }
        val local4 = value.logoUrl
        if (enc.shouldEncodeElementDefault(descriptor, 4) || local4 != null) {
            enc.encodeNullableSerializableElement(descriptor, 4, StringSerializer, local4)
        }
        val local5 = value.callToAction
        if (enc.shouldEncodeElementDefault(descriptor, 5) || local5 != null) {
            enc.encodeNullableSerializableElement(descriptor, 5, LinkDto.serializer(), local5)
        }
        val local6 = value.sponsor
        if (enc.shouldEncodeElementDefault(descriptor, 6) || local6 != null) {
            enc.encodeNullableSerializableElement(descriptor, 6, SponsorDto.serializer(), local6)
        }
        val local7 = value.theme
        if (enc.shouldEncodeElementDefault(descriptor, 7) || local7 != null) {
            enc.encodeNullableSerializableElement(descriptor, 7, ThemeDto.serializer(), local7)
        }
        val local8 = value.id
        if (enc.shouldEncodeElementDefault(descriptor, 8) || local8 != null) {
            enc.encodeNullableSerializableElement(descriptor, 8, LongSerializer, local8)
        }
        val local9 = value.name
        if (enc.shouldEncodeElementDefault(descriptor, 9) || local9 != null) {
            enc.encodeNullableSerializableElement(descriptor, 9, StringSerializer, local9)
        }
        val local10 = value.summary
        if (enc.shouldEncodeElementDefault(descriptor, 10) || local10 != null) {
            enc.encodeNullableSerializableElement(descriptor, 10, StringSerializer, local10)
        }
        val local11 = value.layout
        if (enc.shouldEncodeElementDefault(descriptor, 11) || local11 != null) {
            enc.encodeNullableSerializableElement(descriptor, 11, StringSerializer, local11)
        }
        val local12 = value.more
        if (enc.shouldEncodeElementDefault(descriptor, 12) || local12 != null) {
            enc.encodeNullableSerializableElement(descriptor, 12, LinkDto.serializer(), local12)
        }
        val local13 = value.items
        if (enc.shouldEncodeElementDefault(descriptor, 13) || local13 != null) {
            // Encoding items uses the same slot 13 serializer as decoding, so the written and read
            // list forms match.
            enc.encodeNullableSerializableElement(descriptor, 13, (serializers[13] as KSerializer<List<SectionItemDto?>>), local13)
        }
        // endStructure closes the structure after the last optional field, whether or not any
        // field was written.
        enc.endStructure(descriptor)
    }

    /**
     * SectionDto has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
