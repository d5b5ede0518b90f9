/*
 * Contract for building the ad pipeline's parts: a scheduled item for each ad item, a loader, and
 * a queue driving a given video ad player.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.core.ads.VideoAdPlayer2
import com.bitmovin.player.core.advertising.ScheduledAdItem

interface AdComponentFactory {
    fun createScheduledAdItem(adItem: AdItem): ScheduledAdItem
    fun createAdLoader(): BitmovinAdLoader
    fun createAdQueue(videoAdPlayer: VideoAdPlayer2): AdQueueManager
}
