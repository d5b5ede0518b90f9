/*
 * Converts CompetitionDto to and from any kotlinx.serialization format as a structure of eight
 * optional, nullable elements. The descriptor fixes each element's name and index. deserialize,
 * serialize and childSerializers all rely on that same order, so adding or moving a property means
 * changing all four places together. Decoding gathers values into locals and records in a bit mask
 * which indexes appeared, then hands the mask to the DTO constructor. Encoding writes a property
 * only when it is non-null or the format asks for defaults. The teams list serializer is taken
 * from slot 5 of CompetitionDto.serializers rather than built here.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object CompetitionDtoSerializer : GeneratedSerializer<CompetitionDto> {
    /**
     * Passing this lets the descriptor obtain its element descriptors from childSerializers. The
     * count of 8 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_data.response.CompetitionDto",
        this, 8).apply {
        // The true flag marks each element optional, so input lacking any key still decodes, and
        // that property's local stays null.
        addElement("name", true)
        addElement("id", true)
        addElement("competitionId", true)
        addElement("hasLadder", true)
        addElement("theme", true)
        addElement("teams", true)
        addElement("hasPlayers", true)
        addElement("notificationsEnabled", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * There is one entry per element, in descriptor order, and each is wrapped in nullable because
     * every property may hold null. Entry 5 must be the same list serializer that deserialize and
     * serialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        LongSerializer.nullable,
        LongSerializer.nullable,
        BooleanSerializer.nullable,
        ThemeDtoSerializer.nullable,
        (CompetitionDto.serializers[5] as KSerializer<List<TeamDto?>>).nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable)

    override fun deserialize(decoder: Decoder): CompetitionDto = decoder.decodeStructure(descriptor)
    {
        val serializers = CompetitionDto.serializers
        var name: String? = null
        var id: Long? = null
        var competitionId: Long? = null
        var hasLadder: Boolean? = null
        var theme: ThemeDto? = null
        var teams: List<TeamDto?>? = null
        var hasPlayers: Boolean? = null
        var notificationsEnabled: Boolean? = null
        // Bit n is set when element n is read, so input holding only name and theme ends with 0x1
        // or 0x10 = 0x11. A key given with an explicit null still sets its bit.
        var bitMask = 0
        var done = false
        while (!done)
            {
                // The decoder reports -1 once the structure has no more elements. Any index
                // outside 0..7 ends decoding with UnknownFieldException.
                when (val index = decodeElementIndex(descriptor).let { index ->
                        index
                    })
                {
                    -1 -> done = true
                    0 -> {
                        // The bare serializer is enough because the nullable-element call handles
                        // null itself. The current local is passed as the previous value, and a
                        // repeated key overwrites it while its bit stays set.
                        name = decodeNullableSerializableElement(descriptor, 0,
                            StringSerializer, name).apply { bitMask = bitMask or 0x1 }}
                    1 -> {
                        id = decodeNullableSerializableElement(descriptor, 1,
                            LongSerializer, id).apply { bitMask = bitMask or 0x2 }}
                    2 -> {
                        competitionId = decodeNullableSerializableElement(descriptor, 2,
                            LongSerializer, competitionId).apply { bitMask = bitMask or 0x4 }}
                    3 -> {
                        hasLadder = decodeNullableSerializableElement(descriptor, 3,
                            BooleanSerializer, hasLadder).apply { bitMask = bitMask or 0x8 }}
                    4 -> {
                        theme = decodeNullableSerializableElement(descriptor, 4,
                            ThemeDtoSerializer, theme).apply { bitMask = bitMask or 0x10 }}
                    5 -> {
                        // The unchecked cast relies on slot 5 of CompetitionDto.serializers
                        // holding a serializer for a list of nullable TeamDto, matching the index
                        // of the teams element.
                        teams = decodeNullableSerializableElement(descriptor, 5, (serializers[5] as KSerializer<List<TeamDto?>>),
                            teams).apply { bitMask = bitMask or 0x20 }}
                    6 -> {
                        hasPlayers = decodeNullableSerializableElement(descriptor, 6,
                            BooleanSerializer, hasPlayers).apply { bitMask = bitMask or 0x40 }}
                    7 -> {
                        notificationsEnabled = decodeNullableSerializableElement(descriptor, 7,
                            BooleanSerializer, notificationsEnabled).apply { bitMask = bitMask or 0x80 }}
                    else -> throw UnknownFieldException(index)
                }
            }
        // The mask goes first, then the values in descriptor order, so bit n describes the n-th
        // value.
        CompetitionDto(bitMask, name, id, competitionId, hasLadder, theme, teams, hasPlayers, notificationsEnabled)
    }

    override fun serialize(encoder: Encoder, value: CompetitionDto): Unit = encoder.encodeStructure(descriptor)
    {
        val companion = CompetitionDto.Companion
        // A null property is left out unless the format asks for default values to be encoded, in
        // which case it is written as an explicit null. A non-null value is always written.
        if (shouldEncodeElementDefault(descriptor, 0) || value.name != null)
            {
                encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.name)
            }
        if (shouldEncodeElementDefault(descriptor, 1) || value.id != null)
            {
                encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.id)
            }
        if (shouldEncodeElementDefault(descriptor, 2) || value.competitionId != null)
            {
                encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.competitionId)
            }
        if (shouldEncodeElementDefault(descriptor, 3) || value.hasLadder != null)
            {
                encodeNullableSerializableElement(descriptor, 3, BooleanSerializer, value.hasLadder)
            }
        if (shouldEncodeElementDefault(descriptor, 4) || value.theme != null)
            {
                encodeNullableSerializableElement(descriptor, 4, ThemeDtoSerializer, value.theme)
            }
        if (shouldEncodeElementDefault(descriptor, 5) || value.teams != null)
            {
                encodeNullableSerializableElement(descriptor, 5,
                    (CompetitionDto.serializers[5] as KSerializer<List<TeamDto?>>), value.teams)
            }
        if (shouldEncodeElementDefault(descriptor, 6) || value.hasPlayers != null)
            {
                encodeNullableSerializableElement(descriptor, 6, BooleanSerializer,
                    value.hasPlayers)
            }
        if (shouldEncodeElementDefault(descriptor, 7) || value.notificationsEnabled != null)
            {
                encodeNullableSerializableElement(descriptor, 7, BooleanSerializer,
                    value.notificationsEnabled)
            }
    }

}
