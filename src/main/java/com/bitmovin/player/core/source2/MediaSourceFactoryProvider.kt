/*
 * Declares one factory builder per stream format, and DefaultMediaSourceFactoryProvider implements
 * it. Each builder takes the Factory holder whose data source factories the returned media3
 * factory will load through.
 */
package com.bitmovin.player.core.source2

import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import com.bitmovin.player.core.mediasource.BitmovinProgressiveMediaSource

public interface MediaSourceFactoryProvider {
    public fun createDashMediaSourceFactory(factoryHolder: Factory): DashMediaSource.Factory

    public fun createHlsMediaSourceFactory(factoryHolder: Factory): HlsMediaSource.Factory

    public fun createSsMediaSourceFactory(factoryHolder: Factory): SsMediaSource.Factory

    public fun createProgressiveMediaSourceFactory(factoryHolder: Factory): BitmovinProgressiveMediaSource.Factory
}
