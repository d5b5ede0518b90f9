/*
 * Converts TvCollectionResponse to and from an object of five scalar keys (hasMore, pageNumber,
 * pageSize, totalCount, start) and a list of ContentResponse items, all optional and nullable. The
 * scalar elements use the built-in Boolean, Int and String serializers. The items list uses the
 * serializer at index 5 of TvCollectionResponse.childSerializers in all three methods, so reading
 * and writing agree. Decoding loops over the keys in any order, records each one in a bit mask,
 * and builds the object through its mask-taking constructor. Encoding writes the non-null
 * properties, or all of them when the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TvCollectionResponseSerializer : GeneratedSerializer<TvCollectionResponse> {
    /**
     * 6 is the element count and must equal the six addElement calls. The serial name is what the
     * descriptor reports, not the Kotlin class name.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.TvCollectionResponse",
        TvCollectionResponseSerializer,
        6
    ).apply {
        // Each true marks a key optional, so a missing key leaves its property null. The order of
        // these calls sets the indices 0 to 5 that every method below uses.
        addElement("hasMore", true)
        addElement("pageNumber", true)
        addElement("pageSize", true)
        addElement("totalCount", true)
        addElement("start", true)
        addElement("items", true)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 5 is read, because the other elements have fixed built-in serializers.
        val childSerializers = TvCollectionResponse.childSerializers
        // Each entry is wrapped with nullable so that every key accepts an explicit null.
        return arrayOf(
            Boolean.serializer().nullable as KSerializer<*>,
            Int.serializer().nullable as KSerializer<*>,
            Int.serializer().nullable as KSerializer<*>,
            Int.serializer().nullable as KSerializer<*>,
            String.serializer().nullable as KSerializer<*>,
            (childSerializers[5] as KSerializer<Any>).nullable as KSerializer<*>
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): TvCollectionResponse {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = TvCollectionResponse.childSerializers
        // The result is not used: elements are always read by index.
        compositeDecoder.decodeSequentially()

        var readMore = true

        // Values are held as Any? and cast to their property types only when the result is built.
        var hasMore: Any? = null

        var pageNumber: Any? = null

        var pageSize: Any? = null

        var totalCount: Any? = null

        var start: Any? = null

        var items: List<ContentResponse?>? = null

        // There is one bit per index: hasMore 1, pageNumber 2, pageSize 4, totalCount 8, start 16,
        // items 32. For example, input with pageNumber, totalCount and items gives 2 + 8 + 32 =
        // 42.
        var seen = 0

        while (readMore) {
            // -1 ends the loop. An index the descriptor does not define raises
            // UnknownFieldException.
            val index: Int = compositeDecoder.decodeElementIndex(descriptor)

            when (index) {
                -1 -> {
                    readMore = false
                }

                0 -> {
                    // Passing hasMore as the previous value means a repeated key is decoded with
                    // the earlier result at hand. The variable keeps whatever the last call
                    // returned.
                    hasMore = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 0,
                        Boolean.serializer(), hasMore
                    )

                    seen = seen or 1
                }

                1 -> {
                    pageNumber = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 1,
                        Int.serializer(), pageNumber
                    )

                    seen = seen or 2
                }

                2 -> {
                    pageSize = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 2,
                        Int.serializer(), pageSize
                    )

                    seen = seen or 4
                }

                3 -> {
                    totalCount = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 3,
                        Int.serializer(), totalCount
                    )

                    seen = seen or 8
                }

                4 -> {
                    start = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 4,
                        String.serializer(), start
                    )

                    seen = seen or 16
                }

                5 -> {
                    // Reads with the same companion serializer that serialize writes with.
                    items = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 5,
                        childSerializers[5] as KSerializer<List<ContentResponse?>>, items
                    )

                    seen = seen or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // Runs after all keys are read so that the decoder leaves the object before the result is
        // built.
        compositeDecoder.endStructure(descriptor)


        // The mask comes first, then the values in element order. A swap here would compile and
        // silently put pageSize into pageNumber, since both are Int?.
        return TvCollectionResponse(
            seen,
            hasMore as Boolean?,
            pageNumber as Int?,
            pageSize as Int?,
            totalCount as Int?,
            start as String?,
            items as List<ContentResponse?>?
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: TvCollectionResponse) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // A property is written when the format encodes defaults or when it is non-null. With
        // defaults off, a null hasMore is omitted and decodes back as null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.hasMore != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 0, Boolean.serializer(),
                value.hasMore
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.pageNumber != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1, Int.serializer(),
                value.pageNumber
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.pageSize != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 2, Int.serializer(),
                value.pageSize
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.totalCount != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 3, Int.serializer(),
                value.totalCount
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.start != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 4, String.serializer(), value.start
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5)
            || value.items != null
        ) {
            // Writes the list with TvCollectionResponse.childSerializers[5], the serializer
            // deserialize reads it with.
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 5,
                TvCollectionResponse.childSerializers[5] as SerializationStrategy<Any>, value.items
            )
        }

        compositeEncoder.endStructure(descriptor)
    }

    /**
     * TvCollectionResponse is not generic, so this array is empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
