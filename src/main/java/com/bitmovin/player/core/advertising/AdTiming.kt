/*
 * Checks whether playback time has reached an ad item's preload point or its play position, given
 * the content duration.
 */
package com.bitmovin.player.core.advertising

internal fun ScheduledAdItem.isPreloadDue(time: Double, contentDuration: Double?): Boolean {
    return checkPreloadDue(this, time, contentDuration)
}

internal fun ScheduledAdItem.isDue(time: Double, contentDuration: Double?): Boolean {
    return checkDue(this, time, contentDuration)
}

private fun checkPreloadDue(scheduledAdItem: ScheduledAdItem, time: Double, contentDuration: Double?): Boolean {
    return scheduledAdItem.positionTime(contentDuration)?.let {
        // Preloading is due preloadOffset seconds before the position: position 30 with offset 5
        // is due from time 25; a null position time is never due.
        time >= (it - scheduledAdItem.config.preloadOffset)
    } ?: false
}

private fun checkDue(scheduledAdItem: ScheduledAdItem, time: Double, contentDuration: Double?): Boolean {
    return scheduledAdItem.positionTime(contentDuration)?.let {
        time >= it
    } ?: false
}
