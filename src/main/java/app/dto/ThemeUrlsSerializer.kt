/*
 * Converts UrlsDto to and from a structure whose only key, urls, is a map from nullable String
 * keys to nullable String values. The map serializer is not built here. It is taken from
 * UrlsDto.serializers at index 0 and cast, the same way in childSerializers, deserialize and
 * serialize. All three therefore depend on that entry serializing this exact map type.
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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ThemeUrlsSerializer :
    GeneratedSerializer<UrlsDto> {
    override val descriptor: SerialDescriptor =
        run {
            // One element, so urls is index 0.
            val serialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ThemeDto.UrlsDto", this, 1)
            serialDescriptor.addElement("urls", isOptional = true)
            serialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf((UrlsDto.serializers[0] as KSerializer<Map<String?, String?>>).nullable)

    override fun deserialize(decoder: Decoder): UrlsDto {
        val serializers = UrlsDto.serializers
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        composite.decodeSequentially()
        var urls: Any? = null
        while (true) {
            // 0 reads the map, -1 ends the loop and any other index throws. An input without urls
            // gives a UrlsDto whose urls is null.
            val decodeElementIndex = composite.decodeElementIndex(desc)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                }
                urls = composite.decodeNullableSerializableElement(desc, 0, (serializers[0] as KSerializer<Map<String?, String?>>), urls)
            } else {
                break
            }
        }
        composite.endStructure(desc)
        // The cast is to a nullable map, so an absent or null key yields null rather than an empty
        // map.
        return UrlsDto(urls as Map<String?, String?>?)
    }

    override fun serialize(encoder: Encoder, value: UrlsDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // An empty map is non-null and is still written. Only null is skipped, and only when
        // defaults are off.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.urls != null) {
            composite.encodeNullableSerializableElement(desc, 0, (UrlsDto.serializers[0] as KSerializer<Map<String?, String?>>), value.urls)
        }
        composite.endStructure(desc)
    }

    /**
     * UrlsDto takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
