/*
 * Converts ForceUpdateVersion to and from a structure with two optional, nullable string keys,
 * android and ios. The descriptor fixes positions 0 and 1, which childSerializers, deserialize and
 * serialize all index by, so these positions must stay in step. Decoding collects both values and
 * a mask of the keys seen, then passes all three to the ForceUpdateVersion constructor.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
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

public object ForceUpdateVersionSerializer : GeneratedSerializer<ForceUpdateVersion> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.ConfigResponse.ForceUpdateVersion", this, 2).apply {
                // The true flag marks the key optional, so input without it still decodes and the
                // value stays null.
                addElement("android", true)
                addElement("ios", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): ForceUpdateVersion {
        val dec = decoder.beginStructure(descriptor)
        dec.decodeSequentially()
        // Bit 0 records android and bit 1 records ios, so with both keys present the mask ends at
        // 3, and with only ios it ends at 2.
        var seen0 = 0
        var local0: String? = null
        var local1: String? = null
        var done = true
        while (done) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                -1 -> done = false
                0 -> {
                    local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    seen0 = seen0 or 1
                }
                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    seen0 = seen0 or 2
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        return ForceUpdateVersion(seen0, local0, local1)
    }

    override fun serialize(encoder: Encoder, value: ForceUpdateVersion) {
        val enc = encoder.beginStructure(descriptor)
        val local0 = value.android
        // Null equals the default, so a null version is left out unless the format encodes
        // defaults; for example, android "1.2" with ios null writes only the android key.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || local0 != null) {
            enc.encodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
        }
        val local1 = value.ios
        if (enc.shouldEncodeElementDefault(descriptor, 1) || local1 != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
        }
        enc.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
