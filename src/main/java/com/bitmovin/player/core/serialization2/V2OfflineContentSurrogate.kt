/*
 * Defines a data class carrying a SourceConfig, a content ID and a root folder through
 * kotlinx.serialization, with a nested `$serializer` object and companion helpers. The companion's
 * serializers array puts a ContextualSerializer for SourceConfig at index 0, and childSerializers,
 * deserialize and write all fetch it from there. As a result, the actual SourceConfig serializer
 * comes from the format's serializers module at run time. Writing runs from
 * `$serializer`.serialize into write; reading collects elements in any order, marks each in a
 * three-bit mask and requires all three.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal data class V2OfflineContentSurrogate internal constructor(
    val sourceConfig: SourceConfig,
    val contentID: kotlin.String,
    val rootFolder: kotlin.String,
) {
    @OptIn(InternalSerializationApi::class)
    public object `$serializer` : GeneratedSerializer<V2OfflineContentSurrogate> {
        /**
         * The serial names a, b and c, not the property names, are what formats read and write, so
         * changing them breaks reading of data stored under the old names.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.V2OfflineContentSurrogate", this, 3).apply {
            addElement("a", false)
            addElement("b", false)
            addElement("c", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = getSerializers()
            return arrayOf(
              serializers[0]!!,
              String.serializer(),
              String.serializer(),
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): V2OfflineContentSurrogate {
            val serializers = getSerializers()
            val descriptor: SerialDescriptor = descriptor
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            composite.decodeSequentially()
            var sourceConfig: SourceConfig? = null
            var bitField0: Int = 0
            var contentID2: kotlin.String? = null
            var rootFolder2: kotlin.String? = null
            var loop = true
            while (loop) {
                val i: Int = composite.decodeElementIndex(descriptor)
                when(i) {
                    -1 -> {
                        loop = false
                    }
                    0 -> {
                        // The unchecked cast relies on index 0 being the SourceConfig contextual
                        // serializer.
                        sourceConfig = composite.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<SourceConfig>, sourceConfig)
                        bitField0 = bitField0 or 1
                    }
                    1 -> {
                        contentID2 = composite.decodeStringElement(descriptor, 1)
                        bitField0 = bitField0 or 2
                    }
                    2 -> {
                        rootFolder2 = composite.decodeStringElement(descriptor, 2)
                        bitField0 = bitField0 or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            composite.endStructure(descriptor)
            // All three fields are required
            if (7 != (bitField0 and 7)) {
                // With only contentID and rootFolder present, bitField0 is 2 + 4 = 6, and 6
                // differs from 7, so element a is reported missing.
                throwMissingFieldException(bitField0, 7, descriptor)
            }
            return V2OfflineContentSurrogate(sourceConfig!!, contentID2!!, rootFolder2!!)
        }

        override fun serialize(encoder: Encoder, value: V2OfflineContentSurrogate) {
            val descriptor: SerialDescriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            V2OfflineContentSurrogate.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }
    public companion object {
        /**
         * Array slots match element indices, and the two string elements need no entry because
         * they use decodeStringElement and encodeStringElement directly. With a null fallback, the
         * contextual serializer fails when the format's module has no SourceConfig registration.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            ContextualSerializer(SourceConfig::class, null, arrayOf()),
            null,
            null,
        )

        public fun getSerializers(): Array<KSerializer<*>?> {
            // Returns the companion's array itself, not a copy, so all callers share it.
            return V2OfflineContentSurrogate.serializers
        }

        @Suppress("UNCHECKED_CAST")
        public fun write(self: V2OfflineContentSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val serializers = getSerializers()
            output.encodeSerializableElement(serialDesc, 0, serializers[0] as KSerializer<SourceConfig>, self.sourceConfig)
            output.encodeStringElement(serialDesc, 1, self.contentID)
            output.encodeStringElement(serialDesc, 2, self.rootFolder)
        }

        public fun serializer(): KSerializer<V2OfflineContentSurrogate> {
            return V2OfflineContentSurrogate.`$serializer`
        }
    }
}
