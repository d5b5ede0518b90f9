/*
 * Writes a RemoteControlConfig as a flat structure of string elements: an optional
 * receiverStylesheetUrl, then one element per customReceiverConfig entry named by its key.
 * serialize builds a descriptor from this config's keys on each call and writes every value at its
 * matching index. Reading a config back always throws.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.casting.RemoteControlConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object RemoteControlConfigSerializer : KSerializer<RemoteControlConfig> {
    private val surrogateDescriptor = RemoteControlConfigSurrogate.serializer().descriptor

    override val descriptor: SerialDescriptor get() = surrogateDescriptor

    override fun serialize(encoder: Encoder, value: RemoteControlConfig) {
        // True only when a stylesheet URL is set and the custom config has no key of that name.
        // When the custom config does have that key, the URL is not written separately and the
        // custom entry's value is written instead.
        val hasReceiverStylesheetUrl = value.receiverStylesheetUrl?.let {
            !value.customReceiverConfig.containsKey("receiverStylesheetUrl")
        } ?: false

        // The elements are written against a descriptor built from the keys of this config
        val customConfigDescriptor = buildClassSerialDescriptor("RemoteControlConfigSerializer") {
            if (hasReceiverStylesheetUrl) {
                element<String>("receiverStylesheetUrl")
            }

            // Add a descriptor entry for all remaining keys
            value.customReceiverConfig.forEach { entry ->
                element<String>(entry.key)
            }
        }
        // Custom entries shift by one when the URL takes index 0. For example, with a URL and two
        // custom keys, the keys are written at indices 1 and 2.
        val keyOffset = if (hasReceiverStylesheetUrl) 1 else 0

        val structureDescriptor = RemoteControlConfigSurrogate.serializer().descriptor
        val compositeEncoder = encoder.beginStructure(structureDescriptor)
        if (hasReceiverStylesheetUrl) {
            compositeEncoder.encodeStringElement(customConfigDescriptor, 0, value.receiverStylesheetUrl.toString())
        }

        // Encode all custom config entries
        value.customReceiverConfig.keys.forEachIndexed { index, customConfigKey ->
            val customConfigValue = value.customReceiverConfig[customConfigKey].toString()
            compositeEncoder.encodeStringElement(customConfigDescriptor, index + keyOffset, customConfigValue)
        }
        compositeEncoder.endStructure(structureDescriptor)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw UnsupportedOperationException("Deserializing RemoteControlConfig not implemented")
    }
}
