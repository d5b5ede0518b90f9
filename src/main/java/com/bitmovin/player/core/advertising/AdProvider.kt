/*
 * Contract for a disposable provider that builds loaders and players, keyed by renderer type,
 * around one VideoAdPlayer, and turns AdItems into scheduled items.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.VideoAdPlayer

internal interface AdProvider : Disposable {

    fun createRenderers(videoAdPlayer: VideoAdPlayer): Map<AdRendererType, AdLoader>

    fun createFrameRenderers(videoAdPlayer: VideoAdPlayer): Map<AdRendererType, AdPlayer>

    fun createAdSource(adItem: AdItem): ScheduledAdItem
}
