/*
 * Defers building a MediaSource until a DRM session manager provider is supplied to
 * createMediaSource.
 */
package com.bitmovin.player.core.source2

import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource

public interface DrmAwareMediaSourceFactory {
    public fun createMediaSource(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource
}
