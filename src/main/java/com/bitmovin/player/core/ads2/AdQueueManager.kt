/*
 * Plays scheduled ad items one after another, pausing the main content while ads run and resuming
 * it once the queue is empty. Items are added at the front of a deque and taken from the back, so
 * they play in arrival order. playNextAd is the single driver: it calls itself again after
 * skipping finished items, after an item finishes loading, after an error, and from each ad's
 * completion callback. currentItem and currentAdBreak carry progress between those calls.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.ads.VideoAdPlayer2
import com.bitmovin.player.core.advertising.AdPlayer
import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.bitmovin.player.core.advertising.isFinished

class AdQueueManager(
    private val adPlaybackHandler: LinearAdPlayer,
    private val mainContent: AdItemListener,
    private val adEventSender: AdEventListener,
    private val videoAdPlayer: VideoAdPlayer2,
) : AdPlayer {

    private val pendingQueue = ArrayDeque<ScheduledAdItem>()

    private var currentItem: ScheduledAdItem? = null
    private var currentAdBreak: LoadedAdItem? = null

    override fun enqueue(scheduledAdItem: ScheduledAdItem) {
        pendingQueue.addFirst(scheduledAdItem)
        if (currentItem == null) {
            playNextAd()
        }
    }

    private fun playNextAd() {
        // Keeps working on the active item if there is one, and only takes the oldest pending item
        // from the back when none is active.
        var item = currentItem ?: pendingQueue.removeLastOrNull()
        currentItem = item

        if (item == null) {
            // no more ads, continue with main content
            videoAdPlayer.reset()
            mainContent.resume()
            return
        }

        if (item.status.isFinished()) {
            // ad item already finished, play next item
            currentItem = null
            playNextAd()
            return
        }

        if (item.status.isNotYetLoaded()) {
            item.whenLoaded { playNextAd() }
            // wait for ad manifest to be loaded
            return
        }

        // Reuses the stored snapshot across the ads of one break, so the progress saved by
        // advanceToNextAd is kept; only a new item builds a fresh snapshot.
        var adBreak = currentAdBreak ?: item.toAdBreakState()
        currentAdBreak = adBreak

        if (adBreak == null) {
            adEventSender.onAdError(
                SourceEvent.Error(
                    SourceErrorCode.General,
                    "Cannot play ad: Ad break not loaded",
                ),
            )
            item.destroy()
            currentItem = null
            playNextAd()
            return
        }

        var ad = adBreak.getCurrentAd()
        if (ad == null) {
            // No more ads in ad break
            adEventSender.onAdFinished()
            item.destroy()
            mainContent.onAdLoaded(item)
            currentAdBreak = null
            currentItem = null
            playNextAd()
            return
        }

        mainContent.pause()

        if (adBreak.isFirstAdInAdBreak) {
            adEventSender.onAdBreakStarted(adBreak.adBreak, item.adItem)
        }

        // The completion callback moves to the next ad of the break and loops back; once the break
        // has no ads left, the next pass reports the finish and moves on to the next item.
        adPlaybackHandler.play(ad) {
            currentAdBreak = adBreak.advanceToNextAd()
            playNextAd()
        }
    }

    override fun isAd(): Boolean = currentItem != null || pendingQueue.isNotEmpty()

    override fun pause() {
        adPlaybackHandler.pause()
    }

    override fun play() {
        adPlaybackHandler.resume()
    }

    override fun release() {
        adPlaybackHandler.dispose()
        pendingQueue.clear()
    }

    override fun skip() {
        adPlaybackHandler.skip()
    }
}
