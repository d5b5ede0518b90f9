/*
 * Converts LinkDto to and from any kotlinx.serialization format as a structure of four optional
 * keys: three strings and a nested value handled by DeepLinkDtoSerializer. The descriptor fixes
 * each key's position, and childSerializers, deserialize and serialize all rely on those positions
 * 0 to 3. deserialize collects the keys that are present into locals, plus a bit mask passed as
 * seen1. serialize writes only non-null properties unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(
    kotlinx.serialization.InternalSerializationApi::class,
)
internal class LinkDtoSerializer : kotlinx.serialization.internal.GeneratedSerializer<LinkDto> {
    public companion object {
        /**
         * Initialized before descriptor, which receives it, so it is not null at that point.
         */
        @JvmField public val instance: LinkDtoSerializer = LinkDtoSerializer()

        /**
         * Four elements, matching the count argument, and each one is flagged optional.
         */
        public val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.LinkDto", instance, 4).apply {
                addElement("text", true)
                addElement("url", true)
                addElement("accessibleText", true)
                addElement("deepLink", true)
            }
    }

    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() = Companion.descriptor

    /**
     * Child serializers follow descriptor order. DeepLinkDtoSerializer is wrapped as nullable for
     * the deepLink slot.
     */
    public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf<kotlinx.serialization.KSerializer<*>>(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, DeepLinkDtoSerializer.nullable)

    public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.dto.LinkDto {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(s)
        composite.decodeSequentially()
        // Bits 1, 2, 4 and 8 stand for text, url, accessibleText and deepLink. For example, text
        // and deepLink alone give 9.
        @Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"]) var bitMask0: kotlin.Int = 0
        var local0: kotlin.String? = null
        var local1: kotlin.String? = null
        var local2: kotlin.String? = null
        var local3: app.dto.DeepLinkDto? = null
        // -1 is the value of CompositeDecoder.DECODE_DONE, and on it the labeled break leaves the
        // loop. Any index other than 0 to 3 throws UnknownFieldException.
        selectFields@while (true) {
            val input: kotlin.Int = composite.decodeElementIndex(s)
            when (input) {
                -1 -> {
                    break@selectFields
                }

                0 -> {
                    local0 = composite.decodeNullableSerializableElement<kotlin.String>(s, 0, String.serializer(), local0) as kotlin.String?
                    bitMask0 = bitMask0.or(other = 1)
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement<kotlin.String>(s, 1, String.serializer(), local1) as kotlin.String?
                    bitMask0 = bitMask0.or(other = 2)
                }

                2 -> {
                    local2 = composite.decodeNullableSerializableElement<kotlin.String>(s, 2, String.serializer(), local2) as kotlin.String?
                    bitMask0 = bitMask0.or(other = 4)
                }

                3 -> {
                    // A nested deepLink object is decoded by DeepLinkDtoSerializer. An explicit
                    // null there stores null but still sets bit 8.
                    local3 = composite.decodeNullableSerializableElement<app.dto.DeepLinkDto>(s, 3, DeepLinkDtoSerializer, local3) as app.dto.DeepLinkDto?
                    bitMask0 = bitMask0.or(other = 8)
                }

                else -> throw UnknownFieldException(input)
            }
        }
        composite.endStructure(s)
        // seen1 receives the mask of keys read, and keys that were not read stay null.
        return LinkDto(seen1 = bitMask0, text = local0, url = local1, accessibleText = local2, deepLink = local3) as app.dto.LinkDto
    }

    public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: app.dto.LinkDto) {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(s)
        if (composite.shouldEncodeElementDefault(s, 0).or(other = value.text != null)) composite.encodeNullableSerializableElement(s, 0, String.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.String>, value.text as kotlin.String?)
        if (composite.shouldEncodeElementDefault(s, 1).or(other = value.url != null)) composite.encodeNullableSerializableElement(s, 1, String.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.String>, value.url as kotlin.String?)
        if (composite.shouldEncodeElementDefault(s, 2).or(other = value.accessibleText != null)) composite.encodeNullableSerializableElement(s, 2, String.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.String>, value.accessibleText as kotlin.String?)
        // deepLink is written with the same DeepLinkDtoSerializer that decodes it, so the value
        // round-trips through one serializer.
        if (composite.shouldEncodeElementDefault(s, 3).or(other = value.deepLink != null)) composite.encodeNullableSerializableElement(s, 3, DeepLinkDtoSerializer, value.deepLink)
        composite.endStructure(s)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
