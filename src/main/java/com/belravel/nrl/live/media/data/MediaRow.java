/*
 * Describes one row of a media list. Its Type says how the row is shown, and depending on the
 * constructor it carries a media item, a group, header texts, a more link or an ad view. Each
 * constructor sets only the fields its kind of row uses and leaves the rest null, zero or false.
 */
package com.belravel.nrl.live.media.data;

import com.google.android.gms.ads.AdView;
import com.belravel.common.android.util.YCUrl;

public class MediaRow {

    public enum Type {
        AD, INLINE_AD, DUMMY_AD, HEADER, MORE_HEADER, PHOTOS, MEDIA, MEDIA_LARGE, AUDIO,
        TEXT, FOOTER, NO_MEDIA, EMPTY_CELL, GALLERY, CAROUSEL, OTHER
    }

    public Type type;
    public MediaItem item;
    public int row_id;
    public String header;
    public String subheader;
    public String more_text;
    public YCUrl more_url;
    public boolean isHeading;
    public AdView adView;
    public MediaGroup group;
    public volatile boolean firstLoad = true;

    /**
     * Full form for item rows that also need their group and a flag marking the row as a heading.
     */
    public MediaRow(MediaItem item, int row_id, Type type, MediaGroup group, boolean isHeading) {
        this.item = item;
        this.type = type;
        this.row_id = row_id;
        this.group = group;
        this.isHeading = isHeading;
    }

    public MediaRow(MediaItem item, int row_id, Type type) {
        this.item = item;
        this.type = type;
        this.row_id = row_id;
    }

    public MediaRow(Type t) {
        this.type = t;
    }

    public MediaRow(String header, String subheader) {
        this.header = header;
        this.subheader = subheader;
        this.type = Type.HEADER;
    }

    public MediaRow(String header, String subheader, Type t) {
        this.header = header;
        this.subheader = subheader;
        this.type = t;
    }

    /**
     * Builds a header row from a group's headings; a non-empty more_url makes it MORE_HEADER,
     * while an empty one gives HEADER. more_url must not be null, and MediaGroup's no-argument
     * constructor guarantees that.
     */
    public MediaRow(MediaGroup group) {
        this.header = group.heading;
        this.subheader = group.subheading;
        this.more_url = new YCUrl(group.more_url);
        this.more_text = group.more_heading;
        this.type = group.more_url.length() > 0 ? Type.MORE_HEADER : Type.HEADER;
    }
}
