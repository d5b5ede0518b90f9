// Stand-in for the Bitmovin Player SDK 3.x com.bitmovin.player.api.Player (SDK not served by any registry): plays a
// Source through the 2.x stand-in BitmovinPlayer (androidx.media3 ExoPlayer) and emits the 3.x PlayerEvents.
package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.BitmovinPlayer
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SeekPosition
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.data.PausedEvent
import com.bitmovin.player.api.event.data.PlayEvent
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent
import com.bitmovin.player.api.event.data.TimeChangedEvent
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnPausedListener
import com.bitmovin.player.api.event.listener.OnPlayListener
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.config.PlayerConfiguration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

interface Player {
    val source: Source?

    fun load(source: Source)
    fun play()
    fun pause()
    fun seek(time: Double)
    fun destroy()

    fun <E : PlayerEvent> on(eventClass: KClass<E>, action: (E) -> Unit)

    companion object {
        @JvmStatic
        fun create(context: Context): Player = Media3Player(context)
    }
}

/** The Player behind [Player.create]. */
class Media3Player(private val context: Context) : Player {
    private class Subscription(val eventClass: KClass<*>, val action: (PlayerEvent) -> Unit)

    private val subscriptions = CopyOnWriteArrayList<Subscription>()
    internal var delegate: BitmovinPlayer? = null
        private set
    override var source: Source? = null
        private set
    /** Told of each new delegate, so that a PlayerView can show its video. */
    internal var onDelegate: ((BitmovinPlayer) -> Unit)? = null

    override fun load(source: Source) {
        delegate?.destroy()
        this.source = source
        val config = PlayerConfiguration()
        config.sourceConfiguration.addSourceItem(source.config.url)
        delegate = BitmovinPlayer(context, config).also { player ->
            player.addEventListener(OnPlayListener { _: PlayEvent -> emit(PlayerEvent.Play(player.currentTime)); emit(PlayerEvent.Playing(player.currentTime)) })
            player.addEventListener(OnPausedListener { _: PausedEvent -> emit(PlayerEvent.Paused(player.currentTime)) })
            player.addEventListener(OnTimeChangedListener { e: TimeChangedEvent -> emit(PlayerEvent.TimeChanged(e.time)) })
            player.addEventListener(OnPlaybackFinishedListener { _: PlaybackFinishedEvent -> emit(PlayerEvent.PlaybackFinished()) })
            player.addEventListener(OnErrorListener { e: ErrorEvent -> emit(PlayerEvent.Error(e.code, e.message)) })
            onDelegate?.invoke(player)
        }
    }

    override fun play() {
        delegate?.play()
    }

    override fun pause() {
        delegate?.pause()
    }

    override fun seek(time: Double) {
        val player = delegate ?: return
        emit(PlayerEvent.Seek(SeekPosition(player.currentTime), SeekPosition(time)))
        player.seek(time)
        emit(PlayerEvent.Seeked())
    }

    override fun destroy() {
        delegate?.destroy()
        delegate = null
        subscriptions.clear()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : PlayerEvent> on(eventClass: KClass<E>, action: (E) -> Unit) {
        subscriptions.add(Subscription(eventClass, action as (PlayerEvent) -> Unit))
    }

    /** Hands [event] to every subscriber of its class (or of a superclass, such as PlayerEvent itself). */
    fun emit(event: PlayerEvent) {
        for (s in subscriptions) {
            if (s.eventClass.isInstance(event)) s.action(event)
        }
    }
}
