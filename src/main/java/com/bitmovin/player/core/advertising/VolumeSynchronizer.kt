/*
 * Mirrors the player's volume state onto the advertising service. The store's volume flow is
 * collected on the scope from createMainScope from construction onward. Each value sets the level
 * and then mutes or unmutes. Collection stops when dispose cancels the scope.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.state.player.Volume
import com.bitmovin.player.core.store.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeSynchronizer(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val advertisingService: AdvertisingService,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        val volumeFlow = store.state
            .playerState
            .volume
        volumeFlow.onEach(::processVolumeChange).launchIn(scope)
    }

    private fun processVolumeChange(volume: Volume) {
        // The level is set in both branches before the mute state, so a muted player still passes
        // its level to the ad service.
        if (volume.isMuted) {
            advertisingService.setVolume(volume.level)
            advertisingService.mute()
        } else {
            advertisingService.setVolume(volume.level)
            advertisingService.unmute()
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
