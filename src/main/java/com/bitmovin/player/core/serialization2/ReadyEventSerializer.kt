package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

// Plugin-generated serializer; the event has no properties
@Serializer(forClass = PlayerEvent.Ready::class)
internal object ReadyEventSerializer : KSerializer<PlayerEvent.Ready>
