package com.bitmovin.player.core.offline

import androidx.media3.datasource.DataSpec
import com.bitmovin.player.api.offline.ResourceIdentifierCallback

/**
 * Helper to obtain the resolved identifier from callback.
 * This method first uses the key of the DataSpec and
 * otherwise falls back to the uri.
 */
internal fun createResolver(callback: ResourceIdentifierCallback): (DataSpec) -> String =
    {
        val input = it.key ?: it.uri.toString()
        callback.resolveIdentifier(input)
    }
