/*
 * Records where a live window's suggested edge sits within the session, and the local time at
 * which that window ends, both taken from one LiveWindowInformation.
 */
package com.bitmovin.player.core.latency

private data class LiveEdgeCapture(
    val defaultPositionInSession: Long,
    val captureTimestamp: Long,
) {
    companion object {
        fun fromWindowInformation(windowInformation: LiveWindowInformation): LiveEdgeCapture {
            return LiveEdgeCapture(
                defaultPositionInSession = windowInformation.relativeWindowStartTime +
                    windowInformation.suggestedLiveEdgeInWindow,
                captureTimestamp = windowInformation.localSessionStartTime + windowInformation.duration,
            )
        }
    }
}
