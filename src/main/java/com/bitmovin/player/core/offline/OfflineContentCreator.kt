/*
 * Rebuilds OfflineContent from a parcel, first with readOfflineContent(false) and, if that throws,
 * retries with readOfflineContent(true).
 */
package com.bitmovin.player.core.offline

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.readOfflineContent

internal object OfflineContentCreator : Parcelable.Creator<OfflineContent> {
    override fun createFromParcel(input: Parcel): OfflineContent {
        val initialPosition = input.dataPosition()
        return try {
            input.readOfflineContent(false)
        } catch (e: Exception) {
            // The failed read may have consumed bytes, so the parcel is rewound before the second
            // attempt.
            input.setDataPosition(initialPosition)
            input.readOfflineContent(true)
        }
    }

    override fun newArray(size: Int): Array<OfflineContent?> {
        return arrayOfNulls(size)
    }
}
