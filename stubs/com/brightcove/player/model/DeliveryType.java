// Stand-in for the Brightcove Player SDK's com.brightcove.player.model.DeliveryType (SDK not served by any registry).
package com.brightcove.player.model;

public enum DeliveryType {
    HLS, DASH, MP4, UNKNOWN
}
