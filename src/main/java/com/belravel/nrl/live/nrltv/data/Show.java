/*
 * Holds one show parsed from an XML node: its id, title, description, image URL, declared episode
 * count and its episodes as MediaItems. Shows are ordered newest first by the date of their first
 * episode, and comparing a show with no episodes throws.
 */
package com.belravel.nrl.live.nrltv.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.media.data.MediaItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Show implements Serializable, Comparable<Show> {

    private static final long serialVersionUID = -5238252246546280867L;
    private String id;
    private String title;
    private String description;
    private String imageUrl;
    private int totalEpisodes;
    private List<MediaItem> episodes = new ArrayList<>();


    public Show(Node node) {
        this.id = node.getAttributeWithName("Id");
        this.title = node.getTextForChild("Title");
        this.description = node.getTextForChild("Description");
        this.imageUrl = node.getTextForChild("ImageUrl");
        // Defaults to 0 when absent; it comes from the feed and is not tied to the size of the
        // episodes list.
        this.totalEpisodes = node.getIntChildWithName("TotalEpisodes", 0);
        // Each Item under Items becomes one episode, in document order, so episode 0 is whatever
        // the feed lists first.
        for (Node item : node.getChildWithName("Items").getChildrenWithName("Item")) {
            episodes.add(new MediaItem(item));
        }
    }


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTotalEpisodes() {
        return totalEpisodes;
    }

    public List<MediaItem> getEpisodes() {
        return episodes;
    }

    @Override
    public int compareTo(Show show) {
        // Both shows need an episode because the ordering uses episode 0.
        if (getEpisodes().isEmpty() || show.getEpisodes().isEmpty()) {
            throw new RuntimeException("Cannot compare shows that have zero episodes!");
        }
        MediaItem mediaItem1 = getEpisodes().get(0);
        MediaItem mediaItem2 = show.getEpisodes().get(0);
        // The other show's date is compared to this one's, reversing the order: if this show's
        // first episode is later, the result is negative and this show sorts first.
        return mediaItem2.jodeDateTime.compareTo(mediaItem1.jodeDateTime);
    }
}
