/*
 * Assigns track groups string IDs from a counter, first "0" then "1", and returns the stored ID
 * whenever a group repeats.
 */
package com.bitmovin.player.core.audio

import i4.j1_2

internal class AudioTrackIdRegistry : TrackGroupResolver {
    private var counter = 0
    private val idFactory: () -> String = { counter++.toString() }
    private val idsByTrackGroup = mutableMapOf<j1_2, String>()

    override fun getTrackGroupId(trackGroup: j1_2) = idsByTrackGroup.getOrPut(trackGroup) { idFactory() }

    /**
     * Linear scan over entries; null when no group holds that ID.
     */
    override fun findTrackGroupById(trackId: String): j1_2? =
        idsByTrackGroup.entries.find { (_, id) -> id == trackId }?.key
}
