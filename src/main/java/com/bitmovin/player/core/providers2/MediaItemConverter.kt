/*
 * Converts an InternalSource into a media item built from its config, the stream keys and the
 * player config, with the source id as the media id.
 */
package com.bitmovin.player.core.providers2

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.playback.InternalSource

internal fun InternalSource.toMediaItem(streamKeys: List<StreamKey>?, playerConfig: PlayerConfig) =
    LeaderboardFilterMapper.createMediaItemBuilder(this.config, streamKeys, playerConfig)
        .setMediaId(this.id)
        .build()
