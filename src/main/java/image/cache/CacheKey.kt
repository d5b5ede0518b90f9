/*
 * A Parcelable image-cache key made of a string and string extras. writeToParcel writes the key,
 * then the extras count, then each key/value pair in map iteration order.
 */
package image.cache

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

data class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> =
            ParcelableCreator(28)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // For example, two extras write the key, then 2, then four strings.
        parcel.writeInt(extras.size)
        extras.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
