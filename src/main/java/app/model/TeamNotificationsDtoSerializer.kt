/*
 * Reads and writes TeamNotificationsDto as a two-element structure, teamId then enabledSettings,
 * both declared required in the descriptor. Decoding loops over element indices, records each one
 * seen in a bitmask and hands that mask to the constructor, which does the presence check.
 * Encoding always writes both elements in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object TeamNotificationsDtoSerializer : GeneratedSerializer<TeamNotificationsDto> {
    /**
     * The element names and their order fix the field names in the encoded form. Indices 0 and 1
     * here must match the cases in deserialize and the writes in serialize.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_domain.entity.TeamNotificationsDto",
                    this, 2).apply {
                addElement("teamId", false)
                addElement("enabledSettings", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(LongSerializer, TeamNotificationsDto.childSerializers[1]!!)

    override fun deserialize(decoder: Decoder): TeamNotificationsDto {
        val dec = decoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val klassTypeSerial0 = TeamNotificationsDto.childSerializers[1] as KSerializer<Any?>
        // The result is not used; elements are always read by index below
        dec.decodeSequentially()
        var input: Any? = null
        var teamId: Long = 0
        var bits0: Int = 0
        loop@ while (true) {
            // -1 signals the end of the structure, and any index beyond 1 throws
            // UnknownFieldException. For example, input holding only enabledSettings leaves bits0
            // = 2, and the constructor then throws for the missing teamId.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    teamId = dec.decodeLongElement(descriptor, 0)
                    bits0 = bits0 or 1
                }
                1 -> {
                    // The previous value is passed in, so if this element appears twice the
                    // decoder may build on the earlier list instead of starting fresh.
                    input = dec.decodeSerializableElement(descriptor, 1,
                            klassTypeSerial0, input)
                    bits0 = bits0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        return TeamNotificationsDto(bits0, teamId, input as List<*>?)
    }

    override fun serialize(encoder: Encoder, obj: TeamNotificationsDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, obj.teamId)
        @Suppress("UNCHECKED_CAST")
        output.encodeSerializableElement(descriptor, 1,
                TeamNotificationsDto.childSerializers[1] as KSerializer<Any?>, obj.enabledSettings)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
