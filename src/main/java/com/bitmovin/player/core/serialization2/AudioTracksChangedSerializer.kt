/*
 * Serializes AudioTracksChanged source events through a plugin-generated serializer. Each
 * AudioTrack inside is resolved contextually, so the format's serializers module must register an
 * AudioTrack serializer.
 */
@file:UseContextualSerialization(AudioTrack::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = SourceEvent.AudioTracksChanged::class)
internal object AudioTracksChangedSerializer : KSerializer<SourceEvent.AudioTracksChanged>
