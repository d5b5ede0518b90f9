/*
 * Serializes AdSource values with a serializer that the kotlinx.serialization plugin generates
 * from that external class's properties.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdSource
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = AdSource::class)
internal object AdSourceSerializer : KSerializer<AdSource>
