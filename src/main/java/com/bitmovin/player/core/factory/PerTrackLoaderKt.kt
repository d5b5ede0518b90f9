/*
 * Builds a PerTrackLoader over the given loaders; CompositeLoaderFactory uses it to create each
 * composite.
 */
package com.bitmovin.player.core.factory

import androidx.media3.exoplayer.source.SequenceableLoader

internal fun createPerTrackLoader(loaders: Array<out SequenceableLoader>): PerTrackLoader =
    PerTrackLoader(loaders)
