package com.bitmovin.player.core.factory

import androidx.media3.exoplayer.source.x_2

/**
 * Lets a loader that wraps another expose both the wrapped loader and, through unwrappedLoader,
 * the innermost loader. The getter recurses for as long as the wrapped value itself implements
 * this interface.
 */
internal interface UnwrappableLoader {
    /**
     * Must not lead back to the same wrapper, otherwise unwrappedLoader would recurse without end.
     */
    val wrappedLoader: x_2

    // Follows nested wrappers down to the innermost instance.
    val unwrappedLoader: x_2
        get() = wrappedLoader.let { wrappedLoader ->
            when (wrappedLoader) {
                is UnwrappableLoader -> wrappedLoader.unwrappedLoader
                else -> wrappedLoader
            }
        }
}
