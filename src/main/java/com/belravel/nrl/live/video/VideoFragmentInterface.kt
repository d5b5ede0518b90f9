/*
 * Calls a host makes on a video fragment: full-screen changes and stopping playback.
 */
package com.belravel.nrl.live.video

interface VideoFragmentInterface {
    fun onEnterFullScreen()
    fun onExitFullScreen()
    fun requestStopPlayback()
}
