/*
 * Identifies one track of an offline download by period, group and stream index, adding a track
 * type that also travels through a Parcel. Equality ignores trackType and accepts any
 * OfflineOptionKey, so this equals a plain key with the same three indices.
 */
package com.bitmovin.player.core.offline

import android.os.Parcel
import android.os.Parcelable

import media.OfflineOptionKey

internal class TrackIdentifier(period: Int, groupIndex: Int, streamIndex: Int, val trackType: Int) :
    OfflineOptionKey(
        period,
        groupIndex,
        streamIndex
    ) {
    /**
     * Reads four ints in order. The last one is trackType, matching writeToParcel, which appends
     * it after the superclass fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is OfflineOptionKey) {
            return false
        }

        return (
            periodIndex == other.periodIndex &&
                groupIndex == other.groupIndex &&
                streamIndex == other.streamIndex
            )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written after the superclass data, so trackType is the last value read back.
        dest.writeInt(trackType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackIdentifier> = object : Parcelable.Creator<TrackIdentifier> {
            override fun createFromParcel(parcel: Parcel): TrackIdentifier {
                return TrackIdentifier(parcel)
            }

            override fun newArray(size: Int): Array<TrackIdentifier?> {
                return arrayOfNulls(size)
            }
        }
    }
}
