/*
 * Holds one keepsake read from an XML node: its id, title, exclusivity flags, image URLs, kind and
 * social share data. Each field is filled once in the constructor, and Type.fromString turns the
 * node's one-letter type code into a kind.
 */
package com.belravel.nrl.live.keepsake;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.media.data.SocialShareData;

import java.io.Serializable;

public class Keepsake implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -1830547291139161025L;

    //Parsed from XML
    public String id, title, thumb_url, preview_url, sponsor_url;
    public boolean liuExclusive, carrierExclusive;
    public Type type;
    public SocialShareData social;
    //end Parsed from XML

    public Keepsake(Node node) {
        id = node.getAttributeWithName("Id");
        title = node.getAttributeWithName("Title");
        carrierExclusive = node.getBooleanAttributeWithName("CarrierExclusive");
        liuExclusive = node.getBooleanAttributeWithName("LightItUpExclusive");
        preview_url = node.getTextForChild("PreviewUrl");
        // Without a ThumbnailUrl child, the preview URL also serves as the thumbnail.
        if (node.hasChildWithName("ThumbnailUrl")) {
            thumb_url = node.getTextForChild("ThumbnailUrl");
        } else {
            thumb_url = preview_url;
        }
        sponsor_url = node.getTextForChild("SponsorImageUrl");
        type = Type.fromString(node.getAttributeWithName("Type"));
        social = new SocialShareData(node.getChildWithName("Social"));
    }

    public enum Type {
        WARP,
        OVERLAY;

        /**
         * "W" gives WARP, and both "O" and "F" give OVERLAY; any other code also falls back to
         * WARP.
         */
        public static Type fromString(String string) {
            if (string.equals("W")) return Type.WARP;
            else if (string.equals("O")) return Type.OVERLAY;
            else if (string.equals("F")) return Type.OVERLAY;
            else return Type.WARP;
        }
    }

}
