/*
 * Converts a source surrogate into an IndexedItem, pairing its first non-null source with the
 * matching SourceType.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.source.SourceType
import source.IndexedItem

internal fun SourceConfigSurrogate.toSourceConfig(): IndexedItem = buildSourceConfig(this)

@Suppress("CyclomaticComplexMethod")
private fun buildSourceConfig(surrogate: SourceConfigSurrogate): IndexedItem {
    // Checks run in the order dash, hls, smooth, progressive, so if several are set the earliest
    // wins. If none is set, a NullPointerException carrying the surrogate's text is thrown.
    return when {
        surrogate.dash != null -> IndexedItem(surrogate.dash!!, SourceType.Dash)
        surrogate.hls != null -> IndexedItem(surrogate.hls!!, SourceType.Hls)
        surrogate.smooth != null -> IndexedItem(surrogate.smooth!!, SourceType.Smooth)
        surrogate.progressive != null -> IndexedItem(surrogate.progressive!!, SourceType.Progressive)
        else -> throw NullPointerException("No source != null found in $surrogate")
    }
}
