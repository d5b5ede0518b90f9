/*
 * Converts TeamNotificationsEntity to and from a structure of two elements: teamId as a Long and
 * enabledSettings as a list of TeamStatKey. The descriptor built once in init fixes the element
 * names and indices. The pos_ constants must keep matching those indices, because serialize,
 * deserialize and childSerializers all address elements by them. Serialize writes both elements in
 * index order. Deserialize accepts them in whatever order the decoder reports, recording which
 * arrived in a bit mask that goes to the entity constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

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

@OptIn(InternalSerializationApi::class)
object TeamNotificationsEntitySerializer : GeneratedSerializer<TeamNotificationsEntity> {
    override val descriptor: SerialDescriptor
    /**
     * These indices must equal the order of the addElement calls in init, which gives teamId 0 and
     * enabledSettings 1.
     */
    private const val pos_teamId: Int = 0
    private const val pos_enabledSettings: Int = 1

    init {
        val pg = PluginGeneratedSerialDescriptor("com.pl.nrl.nrl_domain.entity.TeamNotificationsEntity", this, 2)
        // The false argument marks each element as not optional.
        pg.addElement("teamId", false)
        pg.addElement("enabledSettings", false)
        descriptor = pg
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TeamNotificationsEntity.childSerializers
        // The array order must follow the element indices: the built-in Long serializer sits at 0,
        // and the entity's own list serializer is reused at 1.
        return arrayOf(Long.serializer(), serializers[pos_enabledSettings] as KSerializer<List<TeamStatKey>>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TeamNotificationsEntity) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, pos_teamId, value.teamId)
        output.encodeSerializableElement(descriptor, pos_enabledSettings, TeamNotificationsEntity.childSerializers[pos_enabledSettings] as KSerializer<List<TeamStatKey>>, value.enabledSettings)
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TeamNotificationsEntity {
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = TeamNotificationsEntity.childSerializers
        // The result is not used. The loop below reads indices one at a time either way.
        input.decodeSequentially()
        var teamId: Long = 0
        var enabledSettings: List<TeamStatKey>? = null
        // bit mask of the elements that were read
        var seen: Int = 0
        var readIndex: Boolean = true
        while (readIndex) {
            when (val indexer = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readIndex = false
                pos_teamId -> {
                    teamId = input.decodeLongElement(descriptor, pos_teamId)
                    seen = seen or 1
                }
                pos_enabledSettings -> {
                    // The value read so far is passed as the previous value, so a repeated key is
                    // decoded against it.
                    enabledSettings = input.decodeSerializableElement(descriptor, pos_enabledSettings, serializers[pos_enabledSettings] as KSerializer<List<TeamStatKey>?>, enabledSettings)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(indexer)
            }
        }
        input.endStructure(descriptor)
        // Missing elements keep their defaults here, teamId 0 or null settings, and the mask tells
        // the constructor which values were actually read.
        return TeamNotificationsEntity(seen, teamId, enabledSettings)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // The entity has no type parameters, so this defers to GeneratedSerializer's default.
        return super.typeParametersSerializers()
    }
}
