/*
 * Listener contract with pause and resume hooks, plus a callback for each loaded ScheduledAdItem.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.advertising.ScheduledAdItem

interface AdItemListener {
    fun pause()
    fun resume()

    fun onAdLoaded(scheduledAdItem: ScheduledAdItem)
}
