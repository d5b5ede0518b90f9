/*
 * Callback contract receiving an n0 with its start time and optional window index.
 */
package com.bitmovin.player.core.metadata

import i4.n0

internal interface MetadataListener {
    fun onMetadata(metadata: n0, startTime: Double, windowIndex: Int?)
}
