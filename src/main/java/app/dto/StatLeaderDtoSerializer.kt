/*
 * Converts StatLeaderDto to and from any kotlinx.serialization format by walking its nine nullable
 * fields in a fixed index order. The descriptor fixes each field's name and index, and
 * childSerializers lists the serializer for each index. deserialize and serialize both dispatch on
 * those same indices, so all three must keep one order. Decoding collects the values and a
 * presence mask inside one beginStructure/endStructure pair and hands both to StatLeaderDto.
 * Encoding leaves out null fields unless the encoder asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StatLeaderDtoSerializer : GeneratedSerializer<StatLeaderDto> {
    /**
     * The count 9 must equal the number of addElement calls below, because indices 0 to 8 are used
     * by both deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.StatLeaderDto", this, 9).apply {
            // The true flag marks every element optional, so input that lacks any of these keys
            // decodes without a missing-field error and that property stays null.
            addElement("value", true)
            addElement("played", true)
            addElement("teamNickName", true)
            addElement("theme", true)
            addElement("headImage", true)
            addElement("bodyImage", true)
            addElement("url", true)
            addElement("firstName", true)
            addElement("lastName", true)
        }
    
    /**
     * Position i must hold the serializer for descriptor element i. Every entry is nullable
     * because each property accepts an explicit null, and index 3 delegates to ThemeDtoSerializer
     * for the nested theme object.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        LongSerializer.nullable,
        StringSerializer.nullable,
        ThemeDtoSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): StatLeaderDto {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        input.decodeSequentially()
        // Each local starts as null, so a key that never appears in the input yields null in the
        // result.
        var statValue: String? = null
        var played: Long? = null
        var teamNickName: String? = null
        var theme: ThemeDto? = null
        var headImage: String? = null
        var bodyImage: String? = null
        var url: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // Bit mask of the elements that were present in the input
        var seen0 = 0
        var read = true
        while (read) {
            // The format maps key names to descriptor positions. -1 signals that the structure is
            // finished, and any index outside 0 to 8 is rejected with UnknownFieldException.
            val index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> read = false
                0 -> {
                    // The current local is passed as the previous value. If a key repeats, the
                    // later read replaces the local, and setting the mask bit again has no further
                    // effect.
                    statValue = input.decodeNullableSerializableElement(desc, 0, StringSerializer, statValue)
                    // Example: input holding only played and url sets bits 2 and 64, so seen0 ends
                    // at 66. A key that is present with an explicit null still sets its bit.
                    seen0 = seen0 or 1
                }
                1 -> {
                    played = input.decodeNullableSerializableElement(desc, 1, LongSerializer, played)
                    seen0 = seen0 or 2
                }
                2 -> {
                    teamNickName = input.decodeNullableSerializableElement(desc, 2, StringSerializer, teamNickName)
                    seen0 = seen0 or 4
                }
                3 -> {
                    theme = input.decodeNullableSerializableElement(desc, 3, ThemeDtoSerializer, theme)
                    seen0 = seen0 or 8
                }
                4 -> {
                    headImage = input.decodeNullableSerializableElement(desc, 4, StringSerializer, headImage)
                    seen0 = seen0 or 16
                }
                5 -> {
                    bodyImage = input.decodeNullableSerializableElement(desc, 5, StringSerializer, bodyImage)
                    seen0 = seen0 or 32
                }
                6 -> {
                    url = input.decodeNullableSerializableElement(desc, 6, StringSerializer, url)
                    seen0 = seen0 or 64
                }
                7 -> {
                    firstName = input.decodeNullableSerializableElement(desc, 7, StringSerializer, firstName)
                    seen0 = seen0 or 128
                }
                8 -> {
                    lastName = input.decodeNullableSerializableElement(desc, 8, StringSerializer, lastName)
                    seen0 = seen0 or 256
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after the loop has received -1, so the decoder closes the
        // structure before the object is built.
        input.endStructure(desc)
        // The mask goes first, followed by the nine values in descriptor order; this positional
        // order must match the constructor's parameter list.
        return StatLeaderDto(seen0, statValue, played, teamNickName, theme, headImage, bodyImage, url, firstName, lastName)
    }

    override fun serialize(encoder: Encoder, value: StatLeaderDto) {
        var thisDescriptor: SerialDescriptor = this.descriptor
        var output: CompositeEncoder = encoder.beginStructure(thisDescriptor)
        // shouldEncodeElementDefault reports whether this format writes elements even when they
        // hold defaults. A null value is written as an explicit null only in that case; otherwise
        // its key is left out. Example: with Json and encodeDefaults off, played = null produces
        // no played key.
        var shouldWrite: Boolean = output.shouldEncodeElementDefault(thisDescriptor, 0)
        // The property is named value, the same name as the parameter, so the local is called
        // statValue instead.
        var statValue: String? = value.value
        if (shouldWrite || statValue != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 0, StringSerializer, statValue)
        }
        // The same check-then-write pattern repeats for each remaining index in ascending order,
        // so output order matches descriptor order.
        shouldWrite = output.shouldEncodeElementDefault(thisDescriptor, 1)
        var played: Long? = value.played
        if (shouldWrite || played != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 1, LongSerializer, played)
        }
        shouldWrite = output.shouldEncodeElementDefault(thisDescriptor, 2)
        var teamNickName: String? = value.teamNickName
        if (shouldWrite || teamNickName != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 2, StringSerializer, teamNickName)
        }
        shouldWrite = output.shouldEncodeElementDefault(thisDescriptor, 3)
        var theme: ThemeDto? = value.theme
        if (shouldWrite || theme != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 3, ThemeDtoSerializer, theme)
        }
        shouldWrite = output.shouldEncodeElementDefault(thisDescriptor, 4)
        var headImage: String? = value.headImage
        if (shouldWrite || headImage != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 4, StringSerializer, headImage)
        }
        shouldWrite = output.shouldEncodeElementDefault(thisDescriptor, 5)
        var bodyImage: String? = value.bodyImage
        if (shouldWrite || bodyImage != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 5, StringSerializer, bodyImage)
        }
        shouldWrite = output.shouldEncodeElementDefault(thisDescriptor, 6)
        var url: String? = value.url
        if (shouldWrite || url != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 6, StringSerializer, url)
        }
        shouldWrite = output.shouldEncodeElementDefault(thisDescriptor, 7)
        var firstName: String? = value.firstName
        if (shouldWrite || firstName != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 7, StringSerializer, firstName)
        }
        shouldWrite = output.shouldEncodeElementDefault(thisDescriptor, 8)
        var lastName: String? = value.lastName
        if (shouldWrite || lastName != null) {
            output.encodeNullableSerializableElement(thisDescriptor, 8, StringSerializer, lastName)
        }
        // The structure must be closed after the last element, even when every property was null
        // and nothing was written.
        output.endStructure(thisDescriptor)
    }

    /**
     * StatLeaderDto has no type parameters, so there are no argument serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
