/*
 * Holds one headline entry read from the Type, Id and Default attributes of an XML node, with
 * identity based on its id alone.
 */
package com.belravel.nrl.live.home.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class HeadlineItem implements Serializable {
    public ItemType itemType;
    public String id;
    public Boolean isDefault;

    public HeadlineItem(Node aNode) {
        String type = aNode.getAttributeWithName("Type");
        itemType = ItemType.fromString(type);
        id = aNode.getAttributeWithName("Id");
        isDefault = aNode.getBooleanAttributeWithName("Default");
    }

    /**
     * Type and default flag are ignored, so a media item and a box score sharing an id compare
     * equal; equals and hashCode both use the id.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HeadlineItem that = (HeadlineItem) o;

        return id.equals(that.id);
    }

    public enum ItemType {
        BOXSCORE, MEDIA;

        public static ItemType fromString(String itemType) {
            // Only the exact, case-sensitive text "BoxScore" gives BOXSCORE; every other non-null
            // value, such as "boxscore", falls back to MEDIA.
            if (itemType.equals("BoxScore"))
                return BOXSCORE;
            return MEDIA;
        }

        public static String getString(ItemType invenueType) {
            if (invenueType == BOXSCORE)
                return "BOXSCORE";
            return "MEDIA";
        }
    }
}
