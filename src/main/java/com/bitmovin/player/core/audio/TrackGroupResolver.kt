/*
 * Maps between string track ids and j1_2 groups; lookup by id may return null.
 */
package com.bitmovin.player.core.audio

import i4.j1_2

internal interface TrackGroupResolver {
    fun findTrackGroupById(trackId: String): j1_2?
    fun getTrackGroupId(trackGroup: j1_2): String
}
