/*
 * Declares the callbacks an ad component reports through: break start with its item, ad start with
 * timing and optional skip offset, errors, warnings, skips, finish and completion of all ads.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode

interface AdEventListener {
    fun onAdBreakStarted(adBreak: AdBreak, adItem: AdItem)

    fun onAdError(error: ErrorEvent)

    fun onAdSkipped()

    fun onAdWarning(message: String, code: PlayerWarningCode)

    fun onAdStarted(ad: Ad, mainContentTime: Double, adDuration: Double, skipOffset: Double?)

    fun onAdFinished()

    fun onAdsCompleted()
}
