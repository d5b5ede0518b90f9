/*
 * Converts SourceEvent.DownloadFinished to and from a kotlinx.serialization format as seven
 * required elements: request type, URL, last redirect location, download time, HTTP status, size
 * and success flag. serialize writes every element by index. deserialize reads them in any order,
 * setting one bit per index from 0x01 for index 0 to 0x40 for index 6. It builds the event only
 * when all seven bits are set. Element indexes must agree across the descriptor, the encode calls
 * and the decode branches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DownloadFinishedSerializer : KSerializer<SourceEvent.DownloadFinished> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.DownloadFinished", null, 7,
    ).apply {
        addElement("downloadType", isOptional = false)
        addElement("url", isOptional = false)
        // lastRedirectLocation is required but nullable: the key must be present, while its value
        // may be null.
        addElement("lastRedirectLocation", isOptional = false)
        addElement("downloadTime", isOptional = false)
        addElement("httpStatus", isOptional = false)
        addElement("size", isOptional = false)
        addElement("isSuccess", isOptional = false)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: SourceEvent.DownloadFinished) {
        encoder.encodeStructure(descriptor) {
            // The enum serializer is built from HttpRequestType.values() under the given serial
            // name. Its descriptor lists the constants in declaration order, so renaming or
            // reordering constants changes what is written or accepted.
            encodeSerializableElement(
                descriptor,
                index = 0,
                createSimpleEnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()),
                value.downloadType,
            )
            encodeStringElement(descriptor, index = 1, value.url)
            // Written even when null, because the element is required; decoding that null restores
            // null.
            encodeNullableSerializableElement(
                descriptor, index = 2, serializer = String.serializer(),
                value.lastRedirectLocation,
            )
            encodeDoubleElement(descriptor, index = 3, value.downloadTime)
            encodeIntElement(descriptor, index = 4, value.httpStatus)
            encodeLongElement(descriptor, index = 5, value.size)
            encodeBooleanElement(descriptor, index = 6, value.isSuccess)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.DownloadFinished {
        var downloadType: HttpRequestType? = null
        var url: String? = null
        var lastRedirectLocation: String? = null
        // These primitive placeholders are never used unread, because the mask check below throws
        // before construction if any element is missing.
        var downloadTime: Double = 0.0
        var httpStatus: Int = 0
        var size: Long = 0
        var isSuccess: Boolean = false
        // One bit per element that has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A constant the enum serializer does not know fails inside that
                        // serializer, before any bit is set here.
                        downloadType = decodeSerializableElement(
                            descriptor,
                            index = 0,
                            deserializer = createSimpleEnumSerializer(
                                "com.bitmovin.player.api.network.HttpRequestType",
                                HttpRequestType.values()
                            ),
                            previousValue = downloadType,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        url = decodeStringElement(descriptor, index = 1)
                        seen = seen or 2
                    }
                    2 -> {
                        lastRedirectLocation = decodeNullableSerializableElement(
                            descriptor, index = 2, deserializer = String.serializer(),
                            previousValue = lastRedirectLocation,
                        )
                        seen = seen or 4
                    }
                    3 -> {
                        downloadTime = decodeDoubleElement(descriptor, index = 3)
                        seen = seen or 8
                    }
                    4 -> {
                        httpStatus = decodeIntElement(descriptor, index = 4)
                        // Bits continue in hex: 0x10, 0x20 and 0x40 stand for indexes 4, 5 and 6.
                        seen = seen or 0x10
                    }
                    5 -> {
                        size = decodeLongElement(descriptor, index = 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        isSuccess = decodeBooleanElement(descriptor, index = 6)
                        seen = seen or 0x40
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // 0x7f is 127, meaning all seven bits are set. Input missing only httpStatus gives seen
        // 0x6f (111), which is not 127, so this throws and reports the element whose bit is
        // absent.
        if ((seen and 0x7f) != 127) {
            throwMissingFieldException(seen, 127, descriptor)
        }
        // The mask check proves downloadType and url were decoded by non-null deserializers, so
        // requireNotNull only narrows their types.
        return SourceEvent.DownloadFinished(
            requireNotNull(downloadType), requireNotNull(url),
            lastRedirectLocation,
            downloadTime,
            httpStatus,
            size,
            isSuccess,
        )
    }
}
