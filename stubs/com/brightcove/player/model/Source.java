// Stand-in for the Brightcove Player SDK's com.brightcove.player.model.Source (SDK not served by any registry).
package com.brightcove.player.model;

public class Source {
    private final String url;
    private final DeliveryType deliveryType;
    private final int bitRate;

    public Source(String url, DeliveryType deliveryType) {
        this(url, deliveryType, 0);
    }

    public Source(String url, DeliveryType deliveryType, int bitRate) {
        this.url = url;
        this.deliveryType = deliveryType;
        this.bitRate = bitRate;
    }

    public String getUrl() {
        return url;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public int getBitRate() {
        return bitRate;
    }
}
