/*
 * Converts PositionDto to and from any kotlinx.serialization format as six optional keys: a
 * numeric id, a name, two numeric profile ids and two nested profiles, both handled by
 * ProfileDtoSerializer. Every method addresses elements by their descriptor position 0 to 5.
 * Adding or moving a key therefore means changing the descriptor, childSerializers and both
 * directions together. deserialize gathers present keys into locals and a bit mask passed as
 * seen1. serialize writes only non-null properties unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(
    kotlinx.serialization.InternalSerializationApi::class,
)
internal class PositionDtoSerializer : kotlinx.serialization.internal.GeneratedSerializer<PositionDto> {
    public companion object {
        /**
         * Created before descriptor so that the descriptor receives a serializer that already
         * exists.
         */
        @JvmField public val instance: PositionDtoSerializer = PositionDtoSerializer()

        /**
         * The count 6 matches the six addElement calls, and each key is optional.
         */
        public val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.PositionGroupDto.PositionDto", instance, 6).apply {
                addElement("id", true)
                addElement("name", true)
                addElement("homeProfileId", true)
                addElement("awayProfileId", true)
                addElement("homeProfile", true)
                addElement("awayProfile", true)
            }
    }

    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() = Companion.descriptor

    /**
     * The four plain values use the built-in Long and String serializers. The two profile slots
     * share ProfileDtoSerializer, each wrapped as nullable.
     */
    public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf<kotlinx.serialization.KSerializer<*>>(Long.serializer().nullable, String.serializer().nullable, Long.serializer().nullable, Long.serializer().nullable, ProfileDtoSerializer.nullable, ProfileDtoSerializer.nullable)

    public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.dto.PositionDto {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(s)
        // Bit i marks key i. For example, id, homeProfileId and homeProfile present give 1 + 4 +
        // 16 = 21.
        @Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"]) var bitMask0: kotlin.Int = 0
        var local0: kotlin.Long? = null
        var local1: kotlin.String? = null
        var local2: kotlin.Long? = null
        var local3: kotlin.Long? = null
        var local4: app.dto.ProfileDto? = null
        var local5: app.dto.ProfileDto? = null
        composite.decodeSequentially()
        var input = true
        // Reads keys in input order until DECODE_DONE. Any other index outside 0 to 5 throws
        // UnknownFieldException.
        while (input) {
            val index: kotlin.Int = composite.decodeElementIndex(s)
            when (index) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    // The old value is passed in, so a key repeated in the input is decoded again
                    // and the later value is kept.
                    local0 = composite.decodeNullableSerializableElement<kotlin.Long>(s, 0, Long.serializer(), local0) as kotlin.Long?
                    bitMask0 = bitMask0.or(other = 1)
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement<kotlin.String>(s, 1, String.serializer(), local1) as kotlin.String?
                    bitMask0 = bitMask0.or(other = 2)
                }

                2 -> {
                    local2 = composite.decodeNullableSerializableElement<kotlin.Long>(s, 2, Long.serializer(), local2) as kotlin.Long?
                    bitMask0 = bitMask0.or(other = 4)
                }

                3 -> {
                    local3 = composite.decodeNullableSerializableElement<kotlin.Long>(s, 3, Long.serializer(), local3) as kotlin.Long?
                    bitMask0 = bitMask0.or(other = 8)
                }

                4 -> {
                    // homeProfile and awayProfile decode with the same ProfileDtoSerializer. Only
                    // their position decides which local is filled.
                    local4 = composite.decodeNullableSerializableElement<app.dto.ProfileDto>(s, 4, ProfileDtoSerializer, local4) as app.dto.ProfileDto?
                    bitMask0 = bitMask0.or(other = 16)
                }

                5 -> {
                    local5 = composite.decodeNullableSerializableElement<app.dto.ProfileDto>(s, 5, ProfileDtoSerializer, local5) as app.dto.ProfileDto?
                    bitMask0 = bitMask0.or(other = 32)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure after the last key and before the object is built.
        composite.endStructure(s)
        // seen1 carries the mask. Keys that never appeared are null, as are their defaults.
        return PositionDto(seen1 = bitMask0, id = local0, name = local1, homeProfileId = local2, awayProfileId = local3, homeProfile = local4, awayProfile = local5) as app.dto.PositionDto
    }

    public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: app.dto.PositionDto) {
        val s: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val composite: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(s)
        // Each property is written only when it is non-null or when the format asks for defaults.
        // Otherwise a null id is omitted.
        if (composite.shouldEncodeElementDefault(s, 0).or(other = value.id != null)) composite.encodeNullableSerializableElement(s, 0, Long.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.Long>, value.id as kotlin.Long?)
        if (composite.shouldEncodeElementDefault(s, 1).or(other = value.name != null)) composite.encodeNullableSerializableElement(s, 1, String.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.String>, value.name as kotlin.String?)
        if (composite.shouldEncodeElementDefault(s, 2).or(other = value.homeProfileId != null)) composite.encodeNullableSerializableElement(s, 2, Long.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.Long>, value.homeProfileId as kotlin.Long?)
        if (composite.shouldEncodeElementDefault(s, 3).or(other = value.awayProfileId != null)) composite.encodeNullableSerializableElement(s, 3, Long.serializer() as kotlinx.serialization.SerializationStrategy<kotlin.Long>, value.awayProfileId as kotlin.Long?)
        if (composite.shouldEncodeElementDefault(s, 4).or(other = value.homeProfile != null)) composite.encodeNullableSerializableElement(s, 4, ProfileDtoSerializer, value.homeProfile)
        if (composite.shouldEncodeElementDefault(s, 5).or(other = value.awayProfile != null)) composite.encodeNullableSerializableElement(s, 5, ProfileDtoSerializer, value.awayProfile)
        composite.endStructure(s)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    public override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
