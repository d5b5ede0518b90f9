/*
 * Converts NavigationItemDto to and from any kotlinx.serialization format as a structure of four
 * optional keys, indexed 0 to 3 in the order the descriptor adds them. childSerializers,
 * deserialize and serialize all follow those indices, so a key added or reordered here must change
 * in all of them together. Decoding gathers each key into a local that starts as null and builds
 * the DTO only after the structure ends. Encoding writes a key only when its value is non-null or
 * the encoder asks for defaults.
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
import kotlinx.serialization.internal.StringSerializer

object NavigationItemSerializer :
    GeneratedSerializer<NavigationItemDto> {
    override val descriptor: SerialDescriptor =
        run {
            // The 4 must equal the number of addElement calls. The descriptor is handed this
            // object so it can ask childSerializers for each element's serializer.
            val serialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ConfigResponse.NavigationGroupDto.NavigationItemDto", this, 4)
            // Every key is optional, so an input without one leaves that field null instead of
            // failing.
            serialDescriptor.addElement("accessibleText", isOptional = true)
            serialDescriptor.addElement("deepLink", isOptional = true)
            serialDescriptor.addElement("text", isOptional = true)
            serialDescriptor.addElement("url", isOptional = true)
            serialDescriptor
        }

    /**
     * The entries are in index order: DeepLinkDtoSerializer sits at index 1 and strings fill the
     * rest, each nullable so an explicit null decodes.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, DeepLinkDtoSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): NavigationItemDto {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // The result is discarded, so decoding always runs the index loop below.
        composite.decodeSequentially()
        var accessibleText: Any? = null
        var url: Any? = null
        var text: Any? = null
        var deepLink: Any? = null
        while (true) {
            // -1 ends the loop, 0 to 3 pick a field and any other index throws
            // UnknownFieldException. With only text and url present, the loop sees 2 and 3 before
            // -1, and accessibleText and deepLink stay null.
            val decodeElementIndex = composite.decodeElementIndex(desc)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                throw UnknownFieldException(decodeElementIndex)
                            }
                            url = composite.decodeNullableSerializableElement(desc, 3, StringSerializer, url)
                        } else {
                            text = composite.decodeNullableSerializableElement(desc, 2, StringSerializer, text)
                        }
                    } else {
                        deepLink = composite.decodeNullableSerializableElement(desc, 1, DeepLinkDtoSerializer, deepLink)
                    }
                } else {
                    accessibleText = composite.decodeNullableSerializableElement(desc, 0, StringSerializer, accessibleText)
                }
            } else {
                break
            }
        }
        composite.endStructure(desc)
        // The arguments go in index order rather than the order the locals were declared in. Each
        // cast is to a nullable type, so an absent key passes through as null.
        return NavigationItemDto(accessibleText as String?, deepLink as DeepLinkDto?, text as String?, url as String?)
    }

    override fun serialize(encoder: Encoder, value: NavigationItemDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Null is every field's default, so a null field is skipped unless the encoder asks for
        // defaults. With defaults off and only text set, just index 2 is written.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.accessibleText != null) {
            composite.encodeNullableSerializableElement(desc, 0, StringSerializer, value.accessibleText)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.deepLink != null) {
            composite.encodeNullableSerializableElement(desc, 1, DeepLinkDtoSerializer, value.deepLink)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.text != null) {
            composite.encodeNullableSerializableElement(desc, 2, StringSerializer, value.text)
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || value.url != null) {
            composite.encodeNullableSerializableElement(desc, 3, StringSerializer, value.url)
        }
        composite.endStructure(desc)
    }

    /**
     * The DTO has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
