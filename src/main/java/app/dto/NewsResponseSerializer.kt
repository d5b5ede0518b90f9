/*
 * Converts NewsResponse to and from any kotlinx.serialization format as two optional keys,
 * featured and items, each a list of nullable ContentResponse values. Both list serializers come
 * from NewsResponse's companion serializers array at the key's own position. That array, the
 * descriptor and the indices below must therefore stay aligned. Decoding records present keys as
 * bits 1 and 2 and passes them as seen0. Encoding skips null lists unless the format writes
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(
    kotlinx.serialization.InternalSerializationApi::class,
)
internal class NewsResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<NewsResponse> {
    public companion object {
        /**
         * Built before descriptor, which takes it, because the companion initializes in
         * declaration order.
         */
        @JvmField public val instance: NewsResponseSerializer = NewsResponseSerializer()

        public val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.NewsResponse", instance, 2).apply {
                addElement("featured", true)
                addElement("items", true)
            }
    }

    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() = Companion.descriptor

    public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        // The unchecked cast treats the stored serializers as serializing Any. Positions 0 and 1
        // are then narrowed back to list serializers.
        val serializers: Array<kotlinx.serialization.KSerializer<Any>> = NewsResponse.Companion.serializers as Array<kotlinx.serialization.KSerializer<Any>>
        return arrayOf<kotlinx.serialization.KSerializer<*>>((serializers[0] as KSerializer<List<ContentResponse?>>).nullable, (serializers[1] as KSerializer<List<ContentResponse?>>).nullable)
    }

    public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.dto.NewsResponse {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(s)
        val serializers: Array<kotlinx.serialization.KSerializer<Any>> = NewsResponse.Companion.serializers as Array<kotlinx.serialization.KSerializer<Any>>
        // For example, only items present gives 2, both present gives 3, and an empty object gives
        // 0.
        @Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"]) var bitMask0: kotlin.Int = 0
        var local0: List<ContentResponse?>? = null
        var local1: List<ContentResponse?>? = null
        composite.decodeSequentially()
        var input = true
        // Loops until DECODE_DONE. Any index other than 0 or 1 throws UnknownFieldException.
        while (input) {
            val index: kotlin.Int = composite.decodeElementIndex(s)
            when (index) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    local0 = composite.decodeNullableSerializableElement<Any>(s, 0, (serializers[0] as KSerializer<List<ContentResponse?>>), local0) as List<ContentResponse?>?
                    bitMask0 = bitMask0.or(other = 1)
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement<Any>(s, 1, (serializers[1] as KSerializer<List<ContentResponse?>>), local1) as List<ContentResponse?>?
                    bitMask0 = bitMask0.or(other = 2)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(s)
        // Lists missing from the input reach the constructor as null.
        return NewsResponse(seen0 = bitMask0, featured = local0, items = local1) as app.dto.NewsResponse
    }

    public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: app.dto.NewsResponse) {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(s)
        val companion: app.dto.NewsResponse.Companion = NewsResponse.Companion
        // featured is written when it is non-null or when the format encodes defaults. An empty
        // list is non-null, so it is written.
        if (composite.shouldEncodeElementDefault(s, 0).or(other = value.featured != null)) composite.encodeNullableSerializableElement(s, 0, NewsResponse.serializers[0] as kotlinx.serialization.KSerializer<Any>, value.featured)
        if (composite.shouldEncodeElementDefault(s, 1).or(other = value.items != null)) composite.encodeNullableSerializableElement(s, 1, NewsResponse.serializers[1] as kotlinx.serialization.KSerializer<Any>, value.items)
        composite.endStructure(s)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
