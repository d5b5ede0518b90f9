/*
 * Holds a list of AdItem, empty by default, that ScheduleSurrogateSerializer writes as a structure
 * of indexed elements.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdItem
import kotlinx.serialization.Serializable

@Serializable(with = ScheduleSurrogateSerializer::class)
internal data class ScheduleSurrogate(
    val schedule: List<AdItem> = emptyList()
)
