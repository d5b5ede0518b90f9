/*
 * On any player event, installs a click listener on the activity's player container that toggles
 * the overlay controls and hides the fragment's team stats bar. It reads and writes static state
 * on GarreMexActivity, including its binding and timer flags, and casts the fragment's activity to
 * that type.
 */
package com.belravel.nrl.live.video

import android.view.View
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.belravel.nrl.live.garremex.GarreMexActivity

class PlayVideoEventListener(private val fragment: YCBrightcoveFragment) : EventListener {
    /**
     * ## Event Handling
     *
     * Sets a click listener on the video player container that toggles the overlay controls and team stats.
     */
    override fun processEvent(event: Event) {
        // Each event replaces the previous click listener, so only one is active however many
        // events arrive.
        GarreMexActivity.binding
            .playerFragmentContainer
            .setOnClickListener {
                if (GarreMexActivity.binding.controlsOverlay
                        .visibility == View.VISIBLE
                ) {
                    GarreMexActivity.oldTimerOn = true
                    (fragment.activity as GarreMexActivity).hideOverlayControls()
                    if (fragment.teamStatsBar.visibility == View.VISIBLE) {
                        fragment.teamStatsBar.visibility = View.GONE
                    }
                } else {
                    GarreMexActivity.oldTimerNuke = GarreMexActivity.oldTimerOn
                    (fragment.activity as GarreMexActivity).showOverlayControls()
                    // If the stats bar was showing, the tap only closes the stats bar and the
                    // controls overlay, and the playback bar is not shown.
                    if (fragment.teamStatsBar.visibility == View.VISIBLE) {
                        fragment.teamStatsBar.visibility = View.GONE
                        GarreMexActivity.binding.controlsOverlay
                            .visibility = View.GONE
                    } else {
                        fragment.playbackBar.visibility = View.VISIBLE
                    }
                }
            }
    }

}
