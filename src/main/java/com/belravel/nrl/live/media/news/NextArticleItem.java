/*
 * Holds one article or video entry (id, title, image URL, optional length, sponsor image and
 * source MediaItem) and can be passed between Android components as a Parcelable. Two entries are
 * equal when their ids are equal, whatever their other fields hold, so collections treat same-id
 * entries as duplicates. writeToParcel and the Parcel constructor must keep the same field order,
 * and CREATOR calls that constructor to rebuild an entry.
 */
package com.belravel.nrl.live.media.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.belravel.nrl.live.media.data.MediaItem;

public class NextArticleItem implements Parcelable {
    public String id;
    public String title;
    public String imageUrl;

    /**
     * Left null by the constructors that don't take a length; the paging source fills it from the
     * item's media length only for videos.
     */
    public String length;
    public String sponsorImage;

    /**
     * Set only by the constructors that take it; it is written with writeSerializable, so
     * MediaItem must be Serializable for this class to compile.
     */
    public MediaItem mediaItem;

    public NextArticleItem(String id) {
        this.id = id;
    }

    public NextArticleItem(String id, String title, String imageUrl, String sponsorImage, boolean isSponsored) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.length = null;

        this.sponsorImage = sponsorImage;
    }


    public NextArticleItem(String id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.length = null;
    }

    public NextArticleItem(String id, String title, String imageUrl, String length) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.length = length;
    }

    public NextArticleItem(String id, String title, String imageUrl, String length, MediaItem mediaItem) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.length = length;
        this.mediaItem = mediaItem;
    }

    public NextArticleItem(String id, String title, String imageUrl, String length, MediaItem mediaItem, String sponsorImage) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.length = length;
        this.mediaItem = mediaItem;

        this.sponsorImage = sponsorImage;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NextArticleItem that = (NextArticleItem) o;
        // Compares ids only; hashCode below uses the same field, so equal entries also hash alike.
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.length);
        dest.writeSerializable(this.mediaItem);
        dest.writeString(this.sponsorImage);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected NextArticleItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.length = in.readString();
        this.mediaItem = (MediaItem) in.readSerializable();
        this.sponsorImage = in.readString();
    }

    public static final Parcelable.Creator<NextArticleItem> CREATOR = new Parcelable.Creator<NextArticleItem>() {
        @Override
        public NextArticleItem createFromParcel(Parcel source) {
            return new NextArticleItem(source);
        }

        @Override
        public NextArticleItem[] newArray(int size) {
            return new NextArticleItem[size];
        }
    };
}
