package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.drm.DrmData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

// Plugin-generated serializer for the "data" and "type" properties of DrmData
@Serializer(forClass = DrmData::class)
internal object DrmDataSerializer : KSerializer<DrmData>
