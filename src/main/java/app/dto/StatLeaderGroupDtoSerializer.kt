/*
 * Serializes StatLeaderGroupDto by hand for kotlinx.serialization, using a descriptor of four
 * optional nullable elements addressed by index 0 to 3. Encoding opens a structure and writes each
 * element that is non-null, or every element when the format asks for defaults, then closes the
 * structure. Decoding keeps one local per element, starting at null, and reads whatever indices
 * the format reports, in any order, until it signals the end. It then builds the DTO from those
 * locals. The descriptor, childSerializers, serialize and deserialize must all agree on the same
 * index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object StatLeaderGroupDtoSerializer : GeneratedSerializer<StatLeaderGroupDto> {
    // All four elements are optional.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.pl.nrl.nrl_data.response.StatLeaderGroupDto"
    ) {
        // Index 0. The element names are the keys a format such as Json reads and writes.
        element("statId", Long.serializer().nullable.descriptor, isOptional = true)
        element("title", String.serializer().nullable.descriptor, isOptional = true)
        element("leaders", ListSerializer(StatLeaderDto.serializer().nullable).nullable.descriptor, isOptional = true)
        element("url", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Same order and types as the descriptor elements. Each entry is nullable, so a null value is
     * accepted at every position.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer().nullable,
        String.serializer().nullable,
        ListSerializer(StatLeaderDto.serializer().nullable).nullable,
        String.serializer().nullable,
    )

    /**
     * The DTO has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: StatLeaderGroupDto) {
        val output = encoder.beginStructure(descriptor)
        // With defaults off, a null statId writes no key, and decoding turns that missing key back
        // into null. For example, statId = 5 with the other fields null gives {"statId":5}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.statId != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.statId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.leaders != null) {
            // Entries inside leaders are nullable too, so a null entry is written as null rather
            // than dropped.
            output.encodeNullableSerializableElement(descriptor, 2, ListSerializer(StatLeaderDto.serializer().nullable), value.leaders)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.url != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.url)
        }
        // Must come after every element write to close the structure the format opened.
        output.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): StatLeaderGroupDto {
        val input = decoder.beginStructure(descriptor)
        // Each local keeps null unless its key appears, which matches the DTO defaults.
        var local0: Long? = null
        var local1: String? = null
        var local2: List<StatLeaderDto?>? = null
        var local3: String? = null
        // The result is not used; elements are always read by index.
        input.decodeSequentially()
        @Suppress("INACCESSIBLE_TYPE")
        run loop@{
            // Ends only when decodeElementIndex reports that no elements remain, returned as -1.
            while (true) {
                val index = input.decodeElementIndex(descriptor)
                // Any index outside 0 to 3 throws UnknownFieldException.
                when (index) {
                    -1 -> return@loop
                    0 -> {
                        // The current local goes in as the previous value. If the same key appears
                        // again, the later decoded result is the one assigned.
                        local0 = input.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            Long.serializer(),
                            local0,
                        )
                    }

                    1 -> {
                        local1 = input.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            local1,
                        )
                    }

                    2 -> {
                        local2 = input.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            ListSerializer(StatLeaderDto.serializer().nullable),
                            local2,
                        )
                    }

                    3 -> {
                        local3 = input.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            local3,
                        )
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure only after the loop has consumed every element.
        input.endStructure(descriptor)
        // Named arguments tie each local to its property, so a reorder of the DTO's constructor
        // does not silently swap fields.
        return StatLeaderGroupDto(
            statId = local0,
            title = local1,
            leaders = local2,
            url = local3,
        )
    }
}
