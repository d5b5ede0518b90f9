/*
 * Hand-written kotlinx serializer for TvFeaturedResponse with three optional list elements:
 * content, navigation and sections. All three element serializers are taken by index from
 * TvFeaturedResponse.serializers, so that array's order must match the descriptor. Decoding reads
 * the elements in any order, records which ones appeared in a bitmask and passes the mask and the
 * values to the TvFeaturedResponse constructor. Encoding skips null elements unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TvFeaturedResponseSerializer : GeneratedSerializer<TvFeaturedResponse> {
    /**
     * The element order here fixes the indices 0, 1 and 2 that every other method uses. All three
     * elements are optional, so missing keys decode as null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.TvFeaturedResponse", this, 3).apply {
        addElement("content", true)
        addElement("navigation", true)
        addElement("sections", true)
    }

    /**
     * Each serializer is wrapped as nullable, so an explicit null is accepted for any element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TvFeaturedResponse.serializers
        return arrayOf(
            (serializers[0] as KSerializer<Any>).nullable,
            (serializers[1] as KSerializer<Any>).nullable,
            (serializers[2] as KSerializer<Any>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): TvFeaturedResponse {
        val input = decoder.beginStructure(descriptor)
        val serializers = TvFeaturedResponse.serializers
        input.decodeSequentially()
        // Bits 1, 2 and 4 mark content, navigation and sections, so input with content and
        // sections but no navigation ends with mask 5.
        var mask = 0
        var content: List<ContentResponse?>? = null
        var navigation: List<InternalLinkDto?>? = null
        var sections: List<TvSectionDto?>? = null
        var reading = true
        while (reading) {
            // An index of -1 ends the loop, and an index outside 0..2 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    // The current value goes in as the previous value, and the result is cast back
                    // to restore the list type lost through the KSerializer<Any> cast.
                    content = input.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<Any>, content) as List<ContentResponse?>?
                    mask = mask or 1
                }
                1 -> {
                    navigation = input.decodeNullableSerializableElement(descriptor, 1, serializers[1] as KSerializer<Any>, navigation) as List<InternalLinkDto?>?
                    mask = mask or 2
                }
                2 -> {
                    sections = input.decodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<Any>, sections) as List<TvSectionDto?>?
                    mask = mask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return TvFeaturedResponse(mask, content, navigation, sections)
    }

    override fun serialize(encoder: Encoder, value: TvFeaturedResponse) {
        val output = encoder.beginStructure(descriptor)
        val serializers = TvFeaturedResponse.serializers
        // A null property is left out of the output unless shouldEncodeElementDefault reports that
        // defaults should be written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.content != null) {
            output.encodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<Any>, value.content)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.navigation != null) {
            output.encodeNullableSerializableElement(descriptor, 1, serializers[1] as KSerializer<Any>, value.navigation)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.sections != null) {
            output.encodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<Any>, value.sections)
        }
        output.endStructure(descriptor)
    }

    /**
     * The class has no generic parameters, so there are no type-argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
