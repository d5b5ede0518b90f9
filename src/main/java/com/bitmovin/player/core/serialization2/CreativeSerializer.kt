/*
 * Serializes VAST Creative values through a plugin-generated serializer. Any UniversalAdId inside
 * is resolved contextually, so the serializers module in use must provide one for it.
 */
@file:UseContextualSerialization(UniversalAdId::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = Creative::class)
internal object CreativeSerializer : KSerializer<Creative>
