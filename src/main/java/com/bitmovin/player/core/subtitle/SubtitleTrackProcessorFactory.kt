/*
 * Declares a factory that builds a SubtitleTrackSelection from a list of p1_2 values.
 */
package com.bitmovin.player.core.subtitle

import i4.p1_2

interface SubtitleTrackProcessorFactory {

    fun createProcessor(trackGroupInfos: List<p1_2>): SubtitleTrackSelection
}
