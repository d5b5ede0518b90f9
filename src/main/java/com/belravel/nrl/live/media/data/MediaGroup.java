/*
 * Represents a section of media items that also carries its heading texts and two URLs. The XML
 * constructor fills both the headings and the item list, while the other two constructors leave
 * the list empty.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class MediaGroup extends ArrayList<MediaItem> {

    private static final long serialVersionUID = 8074093889154610609L;
    private static final String NODE_ITEM = "Item";
    private static final String ATTR_HEAD = "Heading";

    public String heading;
    public String subheading;
    public String more_heading;
    public String more_url;
    public String alt_url;

    /**
     * Copies only the heading and URL fields, so the new group starts with no items and the caller
     * adds whichever items it wants.
     */
    public MediaGroup(MediaGroup group) {
        this.heading = group.heading;
        this.subheading = group.subheading;
        this.more_heading = group.more_heading;
        this.more_url = group.more_url;
        this.alt_url = group.alt_url;
    }

    public MediaGroup(Node top) {
        super(top.countChildrenWithName(NODE_ITEM));
        heading = top.getAttributeWithName(ATTR_HEAD);
        subheading = top.getAttributeWithName("SubHeading");
        more_heading = top.getAttributeWithName("MoreHeading");
        // more_url comes from the AndMoreUrl attribute, and alt_url comes from MoreUrl.
        more_url = top.getAttributeWithName("AndMoreUrl");
        alt_url = top.getAttributeWithName("MoreUrl");
        ArrayList<Node> item_nodes = top.getChildrenWithName(NODE_ITEM);
        for (Node node : item_nodes) {
            MediaItem item = new MediaItem(node);
            super.add(item);
        }
    }

    /**
     * Uses empty strings instead of nulls so that MediaRow(MediaGroup) can call more_url.length()
     * on such a group and pick HEADER.
     */
    public MediaGroup(){
        heading = "";
        subheading = "";
        more_heading = "";
        more_url = "";
        alt_url = "";
    }
}
