/*
 * Serializes the Unloaded source event using a serializer that the kotlinx.serialization plugin
 * generates for that external class.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = SourceEvent.Unloaded::class)
internal object UnloadedSourceEventSerializer : KSerializer<SourceEvent.Unloaded>
