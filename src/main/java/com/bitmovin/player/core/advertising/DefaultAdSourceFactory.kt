/*
 * Maps each ad item's source type to the matching factory, and builds the ad loaders and ad
 * players for each renderer type. Progressive and Bitmovin entries are always created, while IMA
 * entries exist only when an IMA factory was provided. dispose releases only the IMA factory.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.core.ads.VideoAdPlayer2
import com.bitmovin.player.core.ads2.AdComponentFactory
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.event.error
import com.bitmovin.player.core.event.warn
import com.bitmovin.player.core.ima.AdFactory
import com.bitmovin.player.core.progressive.ProgressiveAdvertisingFactory

class DefaultAdSourceFactory(
    private val eventEmitter: EventEmitter3,
    private val playerConfig: PlayerConfig,
    private val progressiveAdvertisingFactory: ProgressiveAdvertisingFactory,
    private val bitmovinAdvertisingFactory: AdComponentFactory,
    private val imaAdvertisingFactory: AdFactory?,
) : AdProvider {
    override fun createAdSource(adItem: AdItem): ScheduledAdItem? {
        return when (adItem.sourceType) {
            AdSourceType.Progressive -> progressiveAdvertisingFactory.createAdSource(adItem)
            // Without an IMA factory the item cannot be scheduled, so a warning is emitted and
            // null is returned.
            AdSourceType.Ima -> {
                if (imaAdvertisingFactory != null) {
                    imaAdvertisingFactory.createAdSource(adItem)
                } else {
                    warn(eventEmitter, "Cannot schedule Ads of source type IMA without the IMA SDK. ")
                    null
                }
            }
            // Unknown source types fall back to the Bitmovin factory only when the tweak is on;
            // otherwise an error event is emitted and null is returned.
            AdSourceType.Unknown -> {
                if (playerConfig.tweaksConfig.useBitmovinAdvertisingForAdSourceTypeUnknown) {
                    bitmovinAdvertisingFactory.createScheduledAdItem(adItem)
                } else {
                    error(eventEmitter, "Cannot schedule Ads of source type UNKNOWN")
                    null
                }
            }
        }
    }

    /**
     * The map holds one AdLoader per renderer type, so without an IMA factory it has only the
     * Progressive and Bitmovin entries.
     */
    override fun createRenderers(videoAdPlayer: VideoAdPlayer2): Map<AdRendererType, AdLoader> = buildMap {
        put(AdRendererType.Progressive, progressiveAdvertisingFactory.createAdLoader())

        imaAdvertisingFactory?.let {
            put(AdRendererType.Ima, it.createAdLoader(videoAdPlayer))
        }

        put(AdRendererType.Bitmovin, bitmovinAdvertisingFactory.createAdLoader())
    }

    /**
     * The keys match createRenderers, and each player is built around the same videoAdPlayer
     * passed in.
     */
    override fun createFrameRenderers(videoAdPlayer: VideoAdPlayer2): Map<AdRendererType, AdPlayer> = buildMap {
        put(AdRendererType.Progressive, progressiveAdvertisingFactory.createAdPlayer(videoAdPlayer))
        imaAdvertisingFactory?.let {
            put(AdRendererType.Ima, it.createAdPlayer(videoAdPlayer))
        }

        put(AdRendererType.Bitmovin, bitmovinAdvertisingFactory.createAdPlayer(videoAdPlayer))
    }

    override fun dispose() {
        imaAdvertisingFactory?.dispose()
    }
}
