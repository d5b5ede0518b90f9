/*
 * Serializes MediaTrackRole values with a serializer that the kotlinx.serialization plugin
 * generates for that external class.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = MediaTrackRole::class)
internal object MediaTrackRoleSerializer : KSerializer<MediaTrackRole>
