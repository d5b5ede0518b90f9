/*
 * Parcelable player record. writeToParcel and CREATOR must keep the same field order, three longs
 * and seven strings, because the parcel holds values without names.
 */
package app.wellelix

import android.os.Parcel
import android.os.Parcelable

data class WelleLixDto(
    val id: Long,
    val competitionId: Long,
    val competitionName: String,
    val firstName: String,
    val lastName: String,
    val position: String,
    val imageUrl: String,
    val headImage: String,
    val url: String,
    val teamId: Long
) : Parcelable {
    /**
     * Joined with one space, so an empty first name gives a leading space.
     */
    val fullName: String
        get() = "$firstName $lastName"

    override fun describeContents(): Int = 0

    /**
     * Reordering or adding a write here needs the same change in createFromParcel, or later fields
     * are read from the wrong positions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(competitionId)
        out.writeString(competitionName)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(position)
        out.writeString(imageUrl)
        out.writeString(headImage)
        out.writeString(url)
        out.writeLong(teamId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelleLixDto> {
            // readString can return null; orEmpty turns that into an empty string to satisfy the
            // non-null fields.
            override fun createFromParcel(source: Parcel): WelleLixDto = WelleLixDto(
                id = source.readLong(),
                competitionId = source.readLong(),
                competitionName = source.readString().orEmpty(),
                firstName = source.readString().orEmpty(),
                lastName = source.readString().orEmpty(),
                position = source.readString().orEmpty(),
                imageUrl = source.readString().orEmpty(),
                headImage = source.readString().orEmpty(),
                url = source.readString().orEmpty(),
                teamId = source.readLong()
            )

            override fun newArray(size: Int): Array<WelleLixDto?> = arrayOfNulls(size)
        }
    }
}
