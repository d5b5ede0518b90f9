package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.vast.AdSurvey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

// Plugin-generated serializer for the nullable "uri" and "type" properties of AdSurvey
@Serializer(forClass = AdSurvey::class)
internal object AdSurveySerializer : KSerializer<AdSurvey>
