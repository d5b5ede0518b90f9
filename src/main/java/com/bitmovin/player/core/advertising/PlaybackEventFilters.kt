/*
 * Decides which event classes pass the ad-break filter and derives an ad item's source type from
 * its first source.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import kotlin.reflect.KClass

private val playbackEventClasses = listOf(
    com.bitmovin.player.api.event.PlayerEvent.Play::class,
    com.bitmovin.player.api.event.PlayerEvent.Playing::class,
    com.bitmovin.player.api.event.PlayerEvent.Paused::class,
    com.bitmovin.player.api.event.PlayerEvent.TimeChanged::class,
)

/**
 * Returns false for the four listed playback classes and true for every other class: Paused gives
 * false, AdError gives true.
 */
internal fun filterOutPlaybackEvents(kClass: KClass<*>): Boolean {
    return isNotPlaybackEvent(kClass)
}

private fun isNotPlaybackEvent(eventClass: KClass<*>): Boolean {
    return eventClass !in playbackEventClasses
}

/**
 * Returns the ad source type of the first ad source, or [AdSourceType.Unknown] if there is none.
 */
internal val AdItem.type: AdSourceType
    get() = if (sources.isEmpty()) AdSourceType.Unknown else sources[0].type
