package playback.analytics

import android.app.Application
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.PlayerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player event handlers of playback/: screen kept on and audio focus held while playing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerEventHandlersTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val view = PlayerView(context)
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val focus = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build()
    private val seen = mutableListOf<PlayerEvent>()

    @Test
    fun playKeepsTheScreenOnAndTakesFocusThenPauseGivesThemBack() {
        val play = PlayerEvent.Play(3.0)
        PlayFocusHandler(view, audio, focus) { seen += it }(play)
        assertTrue(view.keepScreenOn)
        assertSame(focus, shadowOf(audio).lastAudioFocusRequest.audioFocusRequest)

        val paused = PlayerEvent.Paused(4.0)
        PausedFocusHandler(view, audio, focus) { seen += it }(paused)
        assertFalse(view.keepScreenOn)
        assertSame(focus, shadowOf(audio).lastAbandonedAudioFocusRequest)
        assertEquals(listOf<PlayerEvent>(play, paused), seen)
    }

    @Test
    fun adsAndErrorsTurnTheScreenFlagLikePlayAndPause() {
        AdStartedFocusHandler(view, audio, focus) { seen += it }(PlayerEvent.AdStarted())
        assertTrue(view.keepScreenOn)
        ErrorFocusHandler(view, audio, focus) { seen += it }(PlayerEvent.Error(2001, "source"))
        assertFalse(view.keepScreenOn)
        assertEquals(2, seen.size)
    }

    @Test
    fun withoutAnAudioManagerOnlyTheFocusStepIsSkipped() {
        PlayingFocusHandler(view, null, focus) { seen += it }(PlayerEvent.Playing(1.0))
        assertTrue(view.keepScreenOn)
        assertNull(shadowOf(audio).lastAudioFocusRequest)
        assertEquals(1, seen.size)
    }

    @Test
    fun forwardersPassEventsOnUnchanged() {
        val time = PlayerEvent.TimeChanged(12.5)
        val seeked = PlayerEvent.Seeked()
        TimeChangedForwarder { seen += it }(time)
        SeekedForwarder { seen += it }(seeked)
        assertEquals(listOf<PlayerEvent>(time, seeked), seen)
    }
}
