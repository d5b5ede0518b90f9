/*
 * Converts SponsorDto to and from a structure of nine optional keys, indexed 0 to 8 in the order
 * the descriptor adds them. Eight keys are strings, a Long or Booleans. Index 8, variants, uses
 * the entry that SponsorDto.childSerializers holds at index 8, cast to a map from nullable String
 * keys to nullable VariantDto values. childSerializers, deserialize and serialize all follow the
 * descriptor's indices, so any change to the keys must be made in all four places in step.
 * StoryActionSerializer uses this object for its sponsor key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SponsorDtoSerializer :
    GeneratedSerializer<SponsorDto> {
    override val descriptor: SerialDescriptor =
        run {
            // The count 9 must match the nine addElement calls. Indices follow the call order, so
            // alternateLogo is 0 and variants is 8.
            val serialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.SponsorDto", this, 9)
            // All keys are optional: a missing key leaves its field null.
            serialDescriptor.addElement("alternateLogo", isOptional = true)
            serialDescriptor.addElement("id", isOptional = true)
            serialDescriptor.addElement("isOver18Sponsor", isOptional = true)
            serialDescriptor.addElement("name", isOptional = true)
            serialDescriptor.addElement("hasWideLogo", isOptional = true)
            serialDescriptor.addElement("logoUrl", isOptional = true)
            serialDescriptor.addElement("url", isOptional = true)
            serialDescriptor.addElement("geographicAccess", isOptional = true)
            serialDescriptor.addElement("variants", isOptional = true)
            serialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The cast is unchecked and holds only while entry 8 serializes a map with this key and
        // value type. Decoding and encoding use the same entry.
        val serializers = SponsorDto.childSerializers
        // The types in index order are: 0 String, 1 Long, 2 Boolean, 3 String, 4 Boolean, 5 to 7
        // String, and 8 the variants map. Each is nullable so an explicit null decodes.
        return arrayOf(
            StringSerializer.nullable,
            LongSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (serializers[8] as KSerializer<Map<String?, VariantDto?>>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): SponsorDto {
        val serializers = SponsorDto.childSerializers
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // The result is ignored, so keys are always taken one by one in the order the decoder
        // reports them.
        composite.decodeSequentially()
        var alternateLogo: Any? = null
        var id: Any? = null
        var isOver18Sponsor: Any? = null
        var name: Any? = null
        var hasWideLogo: Any? = null
        var logoUrl: Any? = null
        var url: Any? = null
        var geographicAccess: Any? = null
        var variants: Any? = null
        while (true) {
            // Returns -1 when no keys remain. For input holding only name and id, the loop sees
            // indices 3 and 1 before -1, and the other seven locals stay null.
            val decodeElementIndex = composite.decodeElementIndex(desc)
            if (decodeElementIndex != -1) {
                when (decodeElementIndex) {
                    0 -> {
                        // The local's current value goes in as previousValue, so when a key
                        // repeats, the library sees the earlier result and the new result replaces
                        // the local.
                        alternateLogo = composite.decodeNullableSerializableElement(desc, 0, StringSerializer, alternateLogo)
                    }
                    1 -> {
                        id = composite.decodeNullableSerializableElement(desc, 1, LongSerializer, id)
                    }
                    2 -> {
                        isOver18Sponsor = composite.decodeNullableSerializableElement(desc, 2, BooleanSerializer, isOver18Sponsor)
                    }
                    3 -> {
                        name = composite.decodeNullableSerializableElement(desc, 3, StringSerializer, name)
                    }
                    4 -> {
                        hasWideLogo = composite.decodeNullableSerializableElement(desc, 4, BooleanSerializer, hasWideLogo)
                    }
                    5 -> {
                        logoUrl = composite.decodeNullableSerializableElement(desc, 5, StringSerializer, logoUrl)
                    }
                    6 -> {
                        url = composite.decodeNullableSerializableElement(desc, 6, StringSerializer, url)
                    }
                    7 -> {
                        geographicAccess = composite.decodeNullableSerializableElement(desc, 7, StringSerializer, geographicAccess)
                    }
                    8 -> {
                        // An explicit null here yields a null map, not an empty one.
                        variants = composite.decodeNullableSerializableElement(desc, 8, (serializers[8] as KSerializer<Map<String?, VariantDto?>>), variants)
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            } else {
                break
            }
        }
        composite.endStructure(desc)
        // Every local starts null and each cast is to a nullable type, so absent keys reach the
        // constructor as null. The arguments go in index order.
        return SponsorDto(
            alternateLogo as String?,
            id as Long?,
            isOver18Sponsor as Boolean?,
            name as String?,
            hasWideLogo as Boolean?,
            logoUrl as String?,
            url as String?,
            geographicAccess as String?,
            variants as Map<String?, VariantDto?>?
        )
    }

    override fun serialize(encoder: Encoder, value: SponsorDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // A field is written when it is non-null, or when it is null and the encoder asks for
        // defaults, because null is every field's default. With defaults off and only id and name
        // set, just indices 1 and 3 are written.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.alternateLogo != null) {
            composite.encodeNullableSerializableElement(desc, 0, StringSerializer, value.alternateLogo)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.id != null) {
            composite.encodeNullableSerializableElement(desc, 1, LongSerializer, value.id)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.isOver18Sponsor != null) {
            composite.encodeNullableSerializableElement(desc, 2, BooleanSerializer, value.isOver18Sponsor)
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || value.name != null) {
            composite.encodeNullableSerializableElement(desc, 3, StringSerializer, value.name)
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || value.hasWideLogo != null) {
            composite.encodeNullableSerializableElement(desc, 4, BooleanSerializer, value.hasWideLogo)
        }
        if (composite.shouldEncodeElementDefault(desc, 5) || value.logoUrl != null) {
            composite.encodeNullableSerializableElement(desc, 5, StringSerializer, value.logoUrl)
        }
        if (composite.shouldEncodeElementDefault(desc, 6) || value.url != null) {
            composite.encodeNullableSerializableElement(desc, 6, StringSerializer, value.url)
        }
        if (composite.shouldEncodeElementDefault(desc, 7) || value.geographicAccess != null) {
            composite.encodeNullableSerializableElement(desc, 7, StringSerializer, value.geographicAccess)
        }
        if (composite.shouldEncodeElementDefault(desc, 8) || value.variants != null) {
            // This uses the same index-8 entry as deserialize, so the map round-trips through one
            // serializer.
            composite.encodeNullableSerializableElement(desc, 8, (SponsorDto.childSerializers[8] as KSerializer<Map<String?, VariantDto?>>), value.variants)
        }
        // The structure is closed after all nine checks, even if no key was written.
        composite.endStructure(desc)
    }

    /**
     * SponsorDto takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
