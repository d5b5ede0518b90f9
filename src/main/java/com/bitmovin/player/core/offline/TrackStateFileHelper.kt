package com.bitmovin.player.core.offline

import com.bitmovin.player.api.offline.OfflineSourceConfig

import java.io.File

/**
 * Inside the getter, the member property wins over this extension, so it returns the config's own
 * file.
 */
object TrackStateFileHelper {
    /**
     * Exposes the track state file held by this [OfflineSourceConfig].
     */
    @JvmStatic
    val OfflineSourceConfig.trackStateFile: File
        get() = this.trackStateFile
}
