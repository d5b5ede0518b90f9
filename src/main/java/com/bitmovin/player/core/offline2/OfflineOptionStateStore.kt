/*
 * Records an offline entry state for each track, keyed by the TrackKey made from a StreamKey.
 * NotDownloaded is never stored: it is what an absent key means.
 */
package com.bitmovin.player.core.offline2

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import java.util.concurrent.ConcurrentHashMap

internal open class OfflineOptionStateStore {
    private val states = ConcurrentHashMap<TrackKey, OfflineOptionEntryState>()

    fun getState(key: StreamKey): OfflineOptionEntryState {
        return states[key.toTrackKey()] ?: OfflineOptionEntryState.NotDownloaded
    }

    fun setState(key: StreamKey, value: OfflineOptionEntryState) {
        // Removing the key instead of storing NotDownloaded keeps the map to tracks that have a
        // real state.
        if (value == OfflineOptionEntryState.NotDownloaded) {
            states.remove(key.toTrackKey())
        } else {
            states[key.toTrackKey()] = value
        }
    }

    open fun clear() {
        states.clear()
    }
}
