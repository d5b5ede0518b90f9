/*
 * Carries offline playback settings across a Parcel: the DRM id, cache directory, optional track
 * state file, offline-only flag and identifier callback. create copies them from an
 * OfflineSourceConfig. writeToParcel and OfflineSourceParamsCreator must handle the fields in the
 * same order.
 */
package com.bitmovin.player.core.offline

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.core.providers2.Topic

import java.io.File

internal class OfflineSourceParams(
    val drmId: ByteArray?,
    val cacheDirectory: File,
    val trackStateFile: File?,
    val isRestrictToOffline: Boolean,
    val resourceIdentifierCallback: ResourceIdentifierCallback?
) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null drmId is written as such, and createByteArray reads it back as null.
        out.writeByteArray(drmId)
        out.writeSerializable(cacheDirectory)
        out.writeSerializable(trackStateFile)
        // The flag is stored as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (isRestrictToOffline) 1 else 0)
        // with(Topic) brings Topic's write extension into scope. It serializes the nullable
        // callback last, matching Topic.create in the creator.
        with(Topic) {
            resourceIdentifierCallback.write(out, flags)
        }
    }

    class OfflineSourceParamsCreator : Parcelable.Creator<OfflineSourceParams> {
        override fun createFromParcel(parcel: Parcel): OfflineSourceParams {
            // The nullable cast lets a missing track state file round-trip, while cacheDirectory
            // is cast as non-null.
            return OfflineSourceParams(
                parcel.createByteArray(),
                parcel.readSerializable() as File,
                parcel.readSerializable() as File?,
                parcel.readInt() != 0,
                Topic.create(parcel)
            )
        }

        override fun newArray(size: Int): Array<OfflineSourceParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineSourceParams> = OfflineSourceParamsCreator()

        fun create(config: OfflineSourceConfig) = OfflineSourceParams(
            config.drmId,
            config.cacheDirectory,
            config.trackStateFile,
            config.isRestrictToOffline,
            config.resourceIdentifierCallback
        )
    }
}
