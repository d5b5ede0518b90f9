/*
 * Converts a CurrentCompetitionDto to and from a kotlinx.serialization format, with three
 * optional, nullable elements: seasons, id and name. Seasons is a list whose serializer is not
 * built here; it is read from slot 0 of CurrentCompetitionDto.serializers. childSerializers,
 * deserialize and serialize all use that same slot, so the two classes must agree on the index.
 * Decoding gathers a bit mask of the keys found plus the three values and calls
 * CurrentCompetitionDto's four-argument constructor. Encoding skips null elements unless the
 * format encodes defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CurrentCompetitionDtoSerializer : GeneratedSerializer<CurrentCompetitionDto> {

    /**
     * All three elements are marked optional, so a document with none of these keys decodes to a
     * value whose fields are all null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.CurrentCompetitionDto", CurrentCompetitionDtoSerializer, 3
    )
        .apply {
            addElement("seasons", true)
            addElement("id", true)
            addElement("name", true)
        }

    /**
     * The array is filled slot by slot in element order, then cast to non-null entries. Slot 0
     * wraps the companion's list serializer in nullable, matching the nullable seasons element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers: Array<KSerializer<*>?> = arrayOfNulls(3)
        childSerializers[0] = (CurrentCompetitionDto.serializers[0] as KSerializer<Any>).nullable
        val longSerializer = LongSerializer
        childSerializers[1] = longSerializer.nullable
        val stringSerializer = StringSerializer
        childSerializers[2] = stringSerializer.nullable
        return childSerializers as Array<KSerializer<*>>
    }

    override fun deserialize(decoder: Decoder): CurrentCompetitionDto {
        var seenMask: Int
        var seasons: kotlin.collections.List<SeasonDto?>? = null
        var id: Long? = null
        var name: String? = null
        var readNext: Boolean
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // The array is fetched once so that the loop below indexes the same serializers used by
        // childSerializers.
        val serializers: Array<KSerializer<*>?> = CurrentCompetitionDto.serializers
        composite.decodeSequentially()
        readNext = true
        seenMask = 0
        while (readNext) {
            val index: Int = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readNext = false
                0 -> {
                    // The current seasons value goes in as the previous value, so if the key
                    // appears twice, the second decode runs on top of the first.
                    seasons = composite.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<*>, seasons) as kotlin.collections.List<SeasonDto?>?
                    seenMask = seenMask or 1
                }
                1 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 1, LongSerializer, id) as Long?
                    seenMask = seenMask or 2
                }
                2 -> {
                    name = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, name) as String?
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Bit 1 marks seasons, 2 marks id and 4 marks name. For example, input with only id and
        // name gives a mask of 6.
        return CurrentCompetitionDto(seenMask, seasons, id, name)
    }

    override fun serialize(encoder: Encoder, value: CurrentCompetitionDto) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Encoding uses the same slot-0 serializer as decoding. A null seasons is left out unless
        // the format asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.seasons != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, CurrentCompetitionDto.serializers[0] as KSerializer<Any>, value.seasons)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.id != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.name)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
