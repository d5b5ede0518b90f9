package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdTag
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

// Descriptor, serialize and deserialize are generated for AdTag's url and type.
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = AdTag::class)
internal object AdTagSerializer : KSerializer<AdTag>
