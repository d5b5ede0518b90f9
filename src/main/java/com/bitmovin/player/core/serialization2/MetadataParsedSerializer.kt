// Metadata is resolved through the contextual serializers module
@file:UseContextualSerialization(Metadata::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

// Plugin-generated serializer for the "metadata" and "type" properties of MetadataParsed
@Serializer(forClass = SourceEvent.MetadataParsed::class)
internal object MetadataParsedSerializer : KSerializer<SourceEvent.MetadataParsed>
