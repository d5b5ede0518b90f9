/*
 * Converts MatchStatsDto to and from a structure of four optional, nullable elements: two lists, a
 * players object and a history object. The two list serializers come from
 * MatchStatsDto.serializers, looked up by the element index they belong to. Players and history
 * use their own serializer objects. The same serializer choice must be kept in childSerializers,
 * deserialize and serialize. Decoding records the present indexes in a mask given to the
 * constructor, and encoding skips null properties unless the format requests defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object MatchStatsDtoSerializer : GeneratedSerializer<MatchStatsDto> {
    /**
     * The serial name is fixed here and differs from the Kotlin class path, so renaming the class
     * does not change it. The element count of 4 must track the addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.MatchDto.MatchStatsDto",
        this, 4).apply {
        addElement("topPerformers", true)
        addElement("groups", true)
        addElement("players", true)
        addElement("history", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * Slots 0 and 1 are cast from the companion array without checks, so those slots must hold
     * list serializers of nullable TopPerformersDto and nullable GroupsDto respectively.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (MatchStatsDto.serializers[0] as KSerializer<List<TopPerformersDto?>>).nullable, (MatchStatsDto.serializers[1] as KSerializer<List<GroupsDto?>>).nullable,
        PlayersDtoSerializer.nullable,
        HistoryDtoSerializer.instance.nullable)

    override fun deserialize(decoder: Decoder): MatchStatsDto = decoder.decodeStructure(descriptor)
    {
        val serializers = MatchStatsDto.serializers
        var topPerformers: List<TopPerformersDto?>? = null
        var groups: List<GroupsDto?>? = null
        var players: PlayersDto? = null
        var history: HistoryDto? = null
        // Bits 0x1 to 0x8 stand for topPerformers, groups, players and history, so input with only
        // groups and history gives 0xA.
        var bitMask = 0
        var done = false
        while (!done)
            {
                // Element indexes arrive in input order, not descriptor order, which is why every
                // value is held in a local until the loop ends at -1.
                when (val index = decodeElementIndex(descriptor).let { index ->
                        index
                    })
                {
                    -1 -> done = true
                    0 -> {
                        topPerformers = decodeNullableSerializableElement(descriptor, 0, (serializers[0] as KSerializer<List<TopPerformersDto?>>),
                            topPerformers).apply { bitMask = bitMask or 0x1 }}
                    1 -> {
                        groups = decodeNullableSerializableElement(descriptor, 1, (serializers[1] as KSerializer<List<GroupsDto?>>),
                            groups).apply { bitMask = bitMask or 0x2 }}
                    2 -> {
                        players = decodeNullableSerializableElement(descriptor, 2,
                            PlayersDtoSerializer, players).apply { bitMask = bitMask or 0x4 }}
                    3 -> {
                        history = decodeNullableSerializableElement(descriptor, 3,
                            HistoryDtoSerializer.instance, history).apply { bitMask = bitMask or 0x8 }}
                    else -> throw UnknownFieldException(index)
                }
            }
        // The mask precedes the four values, which must be in descriptor order.
        MatchStatsDto(bitMask, topPerformers, groups, players, history)
    }

    override fun serialize(encoder: Encoder, value: MatchStatsDto): Unit = encoder.encodeStructure(descriptor)
    {
        val companion = MatchStatsDto.Companion
        val serializers = MatchStatsDto.serializers
        // Each check pairs the format's default policy with a null test, so an empty list is still
        // written; only null is skipped.
        if (shouldEncodeElementDefault(descriptor, 0) || value.topPerformers != null)
            {
                encodeNullableSerializableElement(descriptor, 0, (serializers[0] as KSerializer<List<TopPerformersDto?>>), value.topPerformers)
            }
        if (shouldEncodeElementDefault(descriptor, 1) || value.groups != null)
            {
                encodeNullableSerializableElement(descriptor, 1, (serializers[1] as KSerializer<List<GroupsDto?>>), value.groups)
            }
        if (shouldEncodeElementDefault(descriptor, 2) || value.players != null)
            {
                encodeNullableSerializableElement(descriptor, 2, PlayersDtoSerializer,
                    value.players)
            }
        if (shouldEncodeElementDefault(descriptor, 3) || value.history != null)
            {
                encodeNullableSerializableElement(descriptor, 3, HistoryDtoSerializer.instance,
                    value.history)
            }
    }

}
