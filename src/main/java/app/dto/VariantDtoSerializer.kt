/*
 * Converts VariantDto to and from a structured form with two keys: a nullable hasWideLogo flag at
 * index 0 and a nullable logoUrl string at index 1. serialize writes each non-null property by
 * index. deserialize reads keys in whatever order they arrive and builds the object once
 * DECODE_DONE is reached. childSerializers reports the same two types in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for a sponsor's logo variant. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VariantDtoSerializer : GeneratedSerializer<VariantDto> {
    override val descriptor: SerialDescriptor

    init {
        // The count 2 must match the two addElement calls. Marking both elements optional lets
        // either key be missing.
        val d = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.SponsorDto.VariantDto", this, 2)
        d.addElement("hasWideLogo", isOptional = true)
        d.addElement("logoUrl", isOptional = true)
        descriptor = d
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer().nullable, String.serializer().nullable)

    override fun serialize(encoder: Encoder, value: VariantDto) {
        val desc = descriptor
        val out = encoder.beginStructure(desc)
        // Null properties are skipped unless the format encodes defaults, so a variant with only
        // logoUrl set writes one key.
        if (out.shouldEncodeElementDefault(desc, 0) || value.hasWideLogo != null)
            out.encodeNullableSerializableElement(desc, 0, Boolean.serializer(), value.hasWideLogo)
        if (out.shouldEncodeElementDefault(desc, 1) || value.logoUrl != null)
            out.encodeNullableSerializableElement(desc, 1, String.serializer(), value.logoUrl)
        out.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): VariantDto {
        val desc = descriptor
        val inp = decoder.beginStructure(desc)
        inp.decodeSequentially()
        var hasWide: Boolean? = null
        var logo: String? = null
        var fields = 0
        var more = true
        while (more) {
            // For input with logoUrl before hasWideLogo, this yields 1, then 0, then DECODE_DONE.
            // An absent key leaves its local null.
            val idx = inp.decodeElementIndex(desc)
            when (idx) {
                CompositeDecoder.DECODE_DONE -> more = false
                0 -> { hasWide = inp.decodeNullableSerializableElement(desc, 0, Boolean.serializer(), hasWide); fields = fields or 1 }
                1 -> { logo = inp.decodeNullableSerializableElement(desc, 1, String.serializer(), logo); fields = fields or 2 }
                else -> throw UnknownFieldException(idx)
            }
        }
        // Called after the loop so the decoder finishes the object before the constructor runs.
        inp.endStructure(desc)
        return VariantDto(hasWide, logo)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
