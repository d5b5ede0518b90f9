/*
 * Reads one carousel node into four strings and exposes them only through getters. The display
 * text comes from the node's Text attribute, while the background image, logo and click-through
 * URLs come from the text of the matching child elements.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class FeatureCarousel implements Serializable {

    String explorerText;
    String explorerBackgroundImageUrl;
    String explorerLogoUrl;
    String explorerClickthroughUrl;

    public FeatureCarousel(Node car_node) {
        explorerText = car_node.getAttributeWithName("Text");
        explorerBackgroundImageUrl = car_node.getTextForChild("BackgroundImageUrl");
        explorerLogoUrl = car_node.getTextForChild("LogoUrl");
        explorerClickthroughUrl = car_node.getTextForChild("ClickthroughUrl");
    }

    public String getExplorerBackgroundImageUrl() {
        return explorerBackgroundImageUrl;
    }

    public String getExplorerClickthroughUrl() {
        return explorerClickthroughUrl;
    }

    public String getExplorerLogoUrl() {
        return explorerLogoUrl;
    }

    public String getExplorerText() {
        return explorerText;
    }
}
