/*
 * Serializes OfflineContent by copying its source config, root folder and content ID into a
 * V2OfflineContentSurrogate and delegating to the surrogate's serializer. deserialize decodes a
 * surrogate and rebuilds the content through OfflineContent.create. The descriptor comes from the
 * same surrogate serializer, so the encoded shape is the surrogate's.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineContentSerializer : KSerializer<OfflineContent> {
    override val descriptor: SerialDescriptor = V2OfflineContentSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: OfflineContent) {
        val surrogate = with(value) {
            V2OfflineContentSurrogate(sourceConfig, rootFolder, contentID)
        }
        val surrSerializer = V2OfflineContentSurrogate.serializer()
        encoder.encodeSerializableValue(surrSerializer, surrogate)
    }

    override fun deserialize(decoder: Decoder): OfflineContent {
        val surrSerializer = V2OfflineContentSurrogate.serializer()
        val surrogate = decoder.decodeSerializableValue(surrSerializer)
        // create takes its arguments in a different order from the surrogate constructor: root
        // folder, content ID, then source config.
        return OfflineContent.create(surrogate.rootFolder, surrogate.contentID, surrogate.sourceConfig)
    }
}
