// Stand-in for the Brightcove Player SDK's com.brightcove.player.model.Video (SDK not served by any registry).
package com.brightcove.player.model;

import java.util.ArrayList;
import java.util.List;

public class Video {
    private final List<Source> sources = new ArrayList<>();
    private String posterImage;
    private String id;

    public static Video createVideo(String url, DeliveryType deliveryType) {
        Video video = new Video();
        video.sources.add(new Source(url, deliveryType));
        return video;
    }

    public void addSource(Source source) {
        sources.add(source);
    }

    public List<Source> getSources() {
        return sources;
    }

    /** The source of the given delivery type with the highest bit rate, or null. */
    public Source findHighQualitySource(DeliveryType deliveryType) {
        Source best = null;
        for (Source source : sources) {
            if (source.getDeliveryType() == deliveryType && (best == null || source.getBitRate() > best.getBitRate())) {
                best = source;
            }
        }
        return best;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setId(String id) {
        this.id = id;
    }
}
