/*
 * Callback for a change of playlist source, where either side may be null; implementations must be
 * disposed when no longer used.
 */
package com.bitmovin.player.core.factories

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.playback.InternalSource

internal interface PlaylistTransitionListener : Disposable {
    fun onSourceTransition(previous: InternalSource?, next: InternalSource?)
}
