/*
 * Converts a SiteUrlDto to and from a structured form with two keys: a nullable primary string and
 * a nullable string map. The descriptor fixes each key's name and index. serialize, deserialize
 * and childSerializers all address elements by those indexes, so the three must stay in step. Both
 * keys are optional, so a missing key leaves its property null.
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

/** Site URL map: primary + values. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SiteUrlDtoSerializer : GeneratedSerializer<SiteUrlDto> {
    override val descriptor: SerialDescriptor

    init {
        // The order of the addElement calls sets the indexes, so primary is 0 and values is 1. The
        // last argument, 2, must equal the element count.
        val d = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDto.SiteUrlDto", this, 2)
        d.addElement("primary", isOptional = true)
        d.addElement("values", isOptional = true)
        descriptor = d
    }

    /**
     * Entries must follow descriptor index order. The map serializer is taken from position 1 of
     * SiteUrlDto.serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, (SiteUrlDto.serializers[1] as KSerializer<Map<String, String?>>).nullable)

    override fun serialize(encoder: Encoder, value: SiteUrlDto) {
        val desc = descriptor
        val out = encoder.beginStructure(desc)
        // A null element is written only when the format asks for defaults. Otherwise, when
        // primary is null, the key is left out entirely.
        if (out.shouldEncodeElementDefault(desc, 0) || value.primary != null)
            out.encodeNullableSerializableElement(desc, 0, String.serializer(), value.primary)
        if (out.shouldEncodeElementDefault(desc, 1) || value.url != null)
            out.encodeNullableSerializableElement(desc, 1, (SiteUrlDto.serializers[1] as KSerializer<Map<String, String?>>), value.url)
        out.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): SiteUrlDto {
        val desc = descriptor
        val inp = decoder.beginStructure(desc)
        val serializers = SiteUrlDto.serializers
        inp.decodeSequentially()
        var primary: String? = null
        var values: Map<String, String>? = null
        var fields = 0
        var more = true
        while (more) {
            // Indexes arrive in input order, so keys may come in any order. The loop stops at
            // DECODE_DONE, and any index other than 0 or 1 throws.
            val idx = inp.decodeElementIndex(desc)
            when (idx) {
                CompositeDecoder.DECODE_DONE -> more = false
                0 -> { primary = inp.decodeNullableSerializableElement(desc, 0, String.serializer(), primary); fields = fields or 1 }
                1 -> { values = inp.decodeNullableSerializableElement(desc, 1, (serializers[1] as KSerializer<Map<String, String>>), values); fields = fields or 2 }
                else -> throw UnknownFieldException(idx)
            }
        }
        inp.endStructure(desc)
        return SiteUrlDto(primary, values)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
