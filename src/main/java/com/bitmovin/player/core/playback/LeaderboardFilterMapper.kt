/*
 * Classifies a PlaybackReason as internal: unspecified reasons always are, and sourced or tracked
 * reasons are internal only when their source is ReasonSource.Internal.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.state.PlaybackReason
import com.bitmovin.player.core.state.ReasonSource

internal object LeaderboardFilterMapper {

    fun PlaybackReason.isInternalReason() = when (this) {
        is PlaybackReason.UnspecifiedReason -> true
        is PlaybackReason.SourcedReason -> this.source == ReasonSource.Internal
        is PlaybackReason.TrackedReason -> this.source == ReasonSource.Internal
    }
}
