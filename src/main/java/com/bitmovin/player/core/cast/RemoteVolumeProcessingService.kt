package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.InternalEventEmitter
import com.bitmovin.player.core.state.CastState
import com.bitmovin.player.core.state.VolumeState
import com.bitmovin.player.core.store.Store
import com.bitmovin.player.core.store.StoreActions
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.io.IOException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Service responsible for synchronizing the volume of the player with the volume of the remote cast device.
 *
 * It dispatches volume actions to the store when the volume of the remote cast device changes.
 * It also sets the volume of the remote cast device to the volume of the player when the volume of the player changes.
 *
 * @param scopeProvider Scope provider for creating a main scope and cancelling it later
 * @param store The internal store of the player
 * @param eventEmitter The event emitter for the player events
 * @param castContext The current Google Cast context.
 */
internal class RemoteVolumeProcessingService(
    scopeProvider: ScopeProvider,
    private val store: Store,
    private val eventEmitter: InternalEventEmitter,
    private val castContext: CastContext
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private val castListener = object : Cast.Listener() {
        override fun onVolumeChanged() {
            this@RemoteVolumeProcessingService.syncWithSession()
        }
    }
    private var isMuted = false
    private var lastVolume: VolumeState? = null

    init {
        // Runs on every transition into Connected. It registers the listener on the session
        // current at that moment and immediately pulls the remote volume into the store.
        store.state.cast.castState.filter {
            it == CastState.Connected
        }.onEach {
            val castSession = castContext.getCastSession()
            castSession?.addCastListener(castListener)
            syncWithSession()
        }.launchIn(scope)

        store.state.player.volume.onEach { volumeState ->
            processVolumeChange(volumeState)
        }.launchIn(scope)
    }

    /**
     * Remote-to-player direction: copies the session's volume and mute into the store. The
     * resulting store update reaches processVolumeChange, which then finds equal values and makes
     * no remote call.
     */
    private fun syncWithSession() {
        val castSession = castContext.getCastSession() ?: return
        val volume = store.state.player.volume.value

        dispatchVolumeChange(castSession, volume)
        syncMuteState(castSession, volume)
    }

    private fun processVolumeChange(volumeState: VolumeState) {
        val castSession = castContext.getCastSession() ?: return

        // Comparing first keeps a change that came from the device from being sent back to it.
        // Player volume 0–100 maps to Cast 0.0–1.0, for example 50 becomes 0.5.
        if (castSession.getIntegerVolume() != volumeState.volume) {
            try {
                castSession.setVolume(volumeState.volume.toDouble() / 100)
            } catch (e: IOException) {
                // Ignored: the remote volume stays unchanged.
            }
        }

        if (castSession.isMute != volumeState.isMuted) {
            try {
                castSession.setMute(volumeState.isMuted)
            } catch (e: IOException) {
                // Ignored: the remote mute state stays unchanged.
            }
        }

        lastVolume = volumeState
    }

    private fun dispatchVolumeChange(castSession: CastSession, volumeState: VolumeState) {
        if (volumeState.volume != castSession.getIntegerVolume()) {
            store.dispatch(StoreActions.SetVolume(castSession.getIntegerVolume()))
        }
    }

    private fun syncMuteState(castSession: CastSession, volumeState: VolumeState) {
        // isMuted holds the remote mute state as last seen here. Muted and Unmuted events fire
        // only when that remote state flips, whether or not the store needed an update.
        val wasMuted = isMuted
        isMuted = castSession.isMute

        if (volumeState.isMuted != castSession.isMute) {
            if (castSession.isMute) {
                store.dispatch(StoreActions.Mute)
            } else {
                store.dispatch(StoreActions.Unmute)
            }
        }

        if (isMuted != wasMuted) {
            if (isMuted) {
                eventEmitter.emit(PlayerEvent.Muted())
            } else {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }
    }

    override fun dispose() {
        // The scope is cancelled before the listener is removed, so no collector can add the
        // listener again afterwards.
        scope.cancel()
        castContext.getCastSession()?.removeCastListener(castListener)
    }
}
