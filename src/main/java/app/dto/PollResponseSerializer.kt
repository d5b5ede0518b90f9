/*
 * Converts PollResponse to and from any kotlinx.serialization format as six optional, nullable
 * elements: an id, three strings, a flag and a list of answers. The descriptor fixes names and
 * indices 0 to 5. Writing and reading follow those indices, and only the answers list, at index 5,
 * comes from PollResponse.serializers. Null fields are omitted on output unless the encoder asks
 * for defaults. On input, each key that arrives sets one bit of a mask that goes to PollResponse's
 * mask-taking constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer

/**
 * Opting in is required because GeneratedSerializer and the imported serializer objects are
 * internal or experimental library API.
 */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
public object PollResponseSerializer : GeneratedSerializer<PollResponse> {
    /**
     * The order of the addElement calls defines indices 0 to 5. Marking each element optional lets
     * input leave out any key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.PollResponse", this, 6).apply {
        addElement("id", true)
        addElement("type", true)
        addElement("enabled", true)
        addElement("title", true)
        addElement("question", true)
        addElement("answers", true)
    }

    /**
     * Writes each field, in index order, when it is non-null or when the encoder wants defaults
     * written. Null is the default for every field.
     */
    override fun serialize(encoder: Encoder, value: PollResponse) {
        val output = encoder.beginStructure(descriptor)
        // Only entry 5 of this array is used here; it must be a non-null serializer for the
        // answers list.
        val serializers = PollResponse.serializers
        output.run {
            val writer = this
            var shouldEncode = writer.shouldEncodeElementDefault(descriptor, 0)
            val id = value.id
            // For a null id, the key appears only if the encoder writes defaults; any non-null id
            // is always written.
            if (shouldEncode || id != null) {
                writer.encodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 1)
            val type = value.type
            if (shouldEncode || type != null) {
                // type, title and question all use StringSerializer, and only their indices (1, 3
                // and 4) tell them apart.
                writer.encodeNullableSerializableElement(descriptor, 1, StringSerializer, type)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 2)
            val enabled = value.enabled
            if (shouldEncode || enabled != null) {
                writer.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer, enabled)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 3)
            val title = value.title
            if (shouldEncode || title != null) {
                writer.encodeNullableSerializableElement(descriptor, 3, StringSerializer, title)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 4)
            val question = value.question
            if (shouldEncode || question != null) {
                writer.encodeNullableSerializableElement(descriptor, 4, StringSerializer, question)
            }
            shouldEncode = writer.shouldEncodeElementDefault(descriptor, 5)
            val answers = value.answers
            if (shouldEncode || answers != null) {
                // The unchecked cast fails if entry 5 is null or holds a serializer for some other
                // type.
                writer.encodeNullableSerializableElement(descriptor, 5, (serializers[5] as KSerializer<List<PollAnswerDto?>>), answers)
            }
        }
        // Must follow all the element writes to close the structure opened by beginStructure.
        output.endStructure(descriptor)
    }

    /**
     * Lists the six element serializers in descriptor order, each made nullable. Entry 5 must
     * match the one that serialize and deserialize cast.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = PollResponse.serializers
        return arrayOf<KSerializer<*>>(
            LongSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (serializers[5] as KSerializer<List<PollAnswerDto?>>).nullable,
        )
    }

    /**
     * Reads keys in whatever order the decoder reports them until it returns -1. Absent keys stay
     * null, and an index outside 0 to 5 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): PollResponse {
        val input = decoder.beginStructure(descriptor)
        val serializers = PollResponse.serializers
        // The result is not used; elements are always read by index below.
        input.decodeSequentially()
        // Bit n is set when index n is read. For example, input holding only title and answers
        // gives 0x8 or 0x20, which is 0x28 (40).
        var seenMask = 0
        var id: Long? = null
        var type: String? = null
        var enabled: Boolean? = null
        var title: String? = null
        var question: String? = null
        var answers: List<PollAnswerDto?>? = null
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    // The value read so far is passed as the previous value, so a repeated key is
                    // handled by the decoder.
                    id = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        LongSerializer,
                        id,
                    )
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    type = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        type,
                    )
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    enabled = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        BooleanSerializer,
                        enabled,
                    )
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    title = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        StringSerializer,
                        title,
                    )
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    question = input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        StringSerializer,
                        question,
                    )
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    answers = input.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        (serializers[5] as KSerializer<List<PollAnswerDto?>>),
                        answers,
                    )
                    // 0x20 is the highest bit, so input with all six keys gives a mask of 0x3F.
                    seenMask = seenMask or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask goes first, then the six values in descriptor order. type, title and question
        // share a type, so a swap between them would still compile.
        return PollResponse(
            seenMask,
            id,
            type,
            enabled,
            title,
            question,
            answers,
        )
    }

    /**
     * PollResponse is used without type arguments, so this list is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray<KSerializer<*>>()
    }
}
