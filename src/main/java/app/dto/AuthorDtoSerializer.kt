/*
 * Converts AuthorDto to and from kotlinx.serialization formats as four optional, nullable string
 * elements: name, role, imageUrl and newsUrl. The init block builds the descriptor once. Both
 * serialize and deserialize address elements by their position in it, 0 through 3, so the
 * addElement order must match the branch order in each method. Serializing skips a null field
 * unless the format asks for defaults. Deserializing accepts the keys in any order, records each
 * one in a bit mask, and passes that mask with the values to the AuthorDto constructor that takes
 * seen0.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AuthorDtoSerializer : GeneratedSerializer<AuthorDto> {
    /**
     * Assigned only in init, which runs before the object can be used, so every method sees the
     * finished descriptor.
     */
    public override val descriptor: SerialDescriptor

    init {
        // The third argument is the element count and must equal the number of addElement calls
        // below, here 4.
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.AuthorDto", this, 4)
        // Marking every element optional lets input omit any key; its variable then stays null.
        serialDesc.addElement("name", isOptional = true)
        serialDesc.addElement("role", isOptional = true)
        serialDesc.addElement("imageUrl", isOptional = true)
        serialDesc.addElement("newsUrl", isOptional = true)
        descriptor = serialDesc
    }

    /**
     * Returns one serializer per element, in descriptor order; each is the nullable wrapper so an
     * explicit null in the input decodes instead of failing.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    public override fun serialize(encoder: Encoder, value: AuthorDto) {
        val serialDesc = descriptor
        val dataOutput = encoder.beginStructure(serialDesc)
        // Null fields are written only when defaults are to be encoded.
        if (dataOutput.shouldEncodeElementDefault(serialDesc, 0) || value.name != null) {
            // When the field is null but defaults are requested, this writes the format's null
            // marker for index 0.
            dataOutput.encodeNullableSerializableElement(
                serialDesc,
                0,
                StringSerializer,
                value.name
            )
        }
        if (dataOutput.shouldEncodeElementDefault(serialDesc, 1) || value.role != null) {
            dataOutput.encodeNullableSerializableElement(
                serialDesc,
                1,
                StringSerializer,
                value.role
            )
        }
        if (dataOutput.shouldEncodeElementDefault(serialDesc, 2) || value.imageUrl != null) {
            dataOutput.encodeNullableSerializableElement(
                serialDesc,
                2,
                StringSerializer,
                value.imageUrl
            )
        }
        if (dataOutput.shouldEncodeElementDefault(serialDesc, 3) || value.newsUrl != null) {
            dataOutput.encodeNullableSerializableElement(
                serialDesc,
                3,
                StringSerializer,
                value.newsUrl
            )
        }
        // Closes the structure opened by beginStructure; the two calls must pair for the encoder
        // to finish the object.
        dataOutput.endStructure(serialDesc)
    }

    public override fun deserialize(decoder: Decoder): AuthorDto {
        val serialDesc = descriptor
        val dataInput = decoder.beginStructure(serialDesc)
        // The result is discarded, so decoding always goes through the index loop below.
        dataInput.decodeSequentially()
        var dev = 0
        // Bit i is set once element i has been read; for example, input holding only name and
        // newsUrl yields 0x1 or 0x8 = 9.
        var bitMask0 = 0
        var input0: String? = null
        var input1: String? = null
        var input2: String? = null
        var input3: String? = null
        // Runs until decodeElementIndex returns -1; a repeated key is decoded again, replacing the
        // earlier value, while its bit stays set.
        while (dev != -1) {
            dev = dataInput.decodeElementIndex(serialDesc)
            // The empty -1 branch lets the while test end the loop; any index other than -1 and 0
            // through 3 throws UnknownFieldException.
            when (dev) {
                -1 -> {
                }
                0 -> {
                    input0 =
                        dataInput.decodeNullableSerializableElement(
                            serialDesc,
                            0,
                            StringSerializer,
                            input0
                        )
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    input1 =
                        dataInput.decodeNullableSerializableElement(
                            serialDesc,
                            1,
                            StringSerializer,
                            input1
                        )
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    input2 =
                        dataInput.decodeNullableSerializableElement(
                            serialDesc,
                            2,
                            StringSerializer,
                            input2
                        )
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    input3 =
                        dataInput.decodeNullableSerializableElement(
                            serialDesc,
                            3,
                            StringSerializer,
                            input3
                        )
                    bitMask0 = bitMask0 or 0x00000008
                }
                else -> throw UnknownFieldException(dev)
            }
        }
        // Called only after the loop has seen -1, so the decoder has consumed the whole object.
        dataInput.endStructure(serialDesc)
        // Keys that never arrived leave both their variable null and their bit clear in seen0.
        return AuthorDto(
            seen0 = bitMask0,
            name = input0,
            role = input1,
            imageUrl = input2,
            newsUrl = input3
        )
    }

    /**
     * AuthorDto has no type parameters, so there are no serializers to report.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
