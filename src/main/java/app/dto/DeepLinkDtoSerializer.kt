/*
 * Reads and writes DeepLinkDto as a structure of two optional keys, "type" and "parameters",
 * through the serialization plugin's internal serializer API. The descriptor fixes each key's
 * index. childSerializers, the decode loop and the encode steps all address elements by those same
 * indices, so a change to one must be made in all. Decoding gathers each key into a local and sets
 * its bit in a mask, which goes to DeepLinkDto's mask-taking constructor. Encoding writes a key
 * only when it is non-null or the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's internal serializers and descriptor are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

public object DeepLinkDtoSerializer : GeneratedSerializer<DeepLinkDto> {
    /**
     * Indices come from addElement order: 0 is "type" and 1 is "parameters". The true argument
     * marks each as optional, so input without the key is accepted.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pl.nrl.nrl_data.response.DeepLinkDto",
        this,
        2
    ).apply {
        addElement("type", true)
        addElement("parameters", true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Position 1 of DeepLinkDto's companion array holds the map serializer, and the cast here
        // takes it to be one for Map<String, String>.
        val serializers = DeepLinkDto.serializers
        return arrayOf(
            StringSerializer.nullable,
            (serializers[1] as KSerializer<Map<String, String>>).nullable
        )
    }

    public override fun deserialize(decoder: Decoder): DeepLinkDto {
        val descriptor0 = descriptor
        val composite = decoder.beginStructure(descriptor0)
        val serializers = DeepLinkDto.serializers
        composite.decodeSequentially()
        var local0: String? = null
        var local1: Map<String?,String?>? = null
        // Bit i is set once key i has been read, so input holding only "parameters" ends with
        // 0b10, which is 2.
        var localMask = 0
        var index = 0
        // The loop ends when decodeElementIndex returns -1; any index other than 0, 1 or -1 throws
        // UnknownFieldException.
        while (index != -1) {
            index = composite.decodeElementIndex(descriptor0)
            when (index) {
                0 -> {
                    // The earlier value is passed only when this key's bit is already set, so a
                    // first occurrence starts from null.
                    local0 = composite.decodeNullableSerializableElement(descriptor0, index, StringSerializer, if ((localMask and 0b1) != 0) local0 else null)
                    localMask = localMask or 0b1
                }
                1 -> {
                    local1 = composite.decodeNullableSerializableElement(descriptor0, index, serializers[index] as KSerializer<Map<String?, String?>>, if ((localMask and 0b10) != 0) local1 else null)
                    localMask = localMask or 0b10
                }
                -1 -> Unit
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor0)
        return DeepLinkDto(
            localMask,
            local0,
            local1,
        )
    }

    public override fun serialize(encoder: Encoder, value: DeepLinkDto) {
        val descriptor0 = descriptor
        val composite = encoder.beginStructure(descriptor0)
        // In Json, shouldEncodeElementDefault follows the encodeDefaults setting; with it off, a
        // null type is left out instead of written as null.
        if (composite.shouldEncodeElementDefault(descriptor0, 0) || value.type != null) {
            composite.encodeNullableSerializableElement(descriptor0, 0, StringSerializer, value.type)
        }
        if (composite.shouldEncodeElementDefault(descriptor0, 1) || value.parameters != null) {
            composite.encodeNullableSerializableElement(descriptor0, 1, DeepLinkDto.serializers[1] as KSerializer<Map<String?, String?>>, value.parameters)
        }
        composite.endStructure(descriptor0)
    }

    /**
     * DeepLinkDto takes no type parameters, so there are none to report.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
