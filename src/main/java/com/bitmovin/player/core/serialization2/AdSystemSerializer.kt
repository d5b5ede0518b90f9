/*
 * Converts AdSystem values to and from a two-element structure: a required string name and a
 * nullable string version. serialize writes both elements in descriptor order. deserialize reads
 * them in whatever order the decoder reports and records each in a bit mask. The object is built
 * only once both have appeared.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.vast.AdSystem
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdSystemSerializer: KSerializer<AdSystem> {

    /**
     * Element order fixes the indices used below: name is 0 and version is 1. Neither is marked
     * optional, so deserialize demands both, even when version is null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName = "com.bitmovin.player.api.advertising.vast.AdSystem",) {
        element<String>("name")
        element<String?>("version")
    }

    override fun serialize(encoder: Encoder, value: AdSystem) {
        encoder
            .beginStructure(descriptor)
            .apply {
                encodeStringElement(descriptor, 0, value.name)
                // The nullable path writes version even when it is null, so the element is always
                // present for deserialize's check.
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.version)
            }
            .endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): AdSystem {
        // Reading this lateinit at the end works only because the mask check throws first when
        // name was never decoded.
        lateinit var name: String
        var version: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor){
            decodeSequentially()
            while(true) {
                // Indices may arrive in any order or repeat; a repeated index overwrites the
                // earlier value.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        name = decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        // The value decoded so far, null at first, is passed as the previous
                        // value.
                        version = decodeNullableSerializableElement(descriptor, index, String.serializer(), version)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unknown index $index")
                }
            }
        }
        // Bit 1 stands for name and bit 2 for version. For example, input with only name gives
        // seen = 1, and 1 and 3 = 1 differs from 3, so a missing-field exception is thrown from
        // the descriptor's element names.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return AdSystem(
            name, version
        )
    }




}
