/*
 * Reads a top node into an ordered list of MediaGroup sections, one for each MediaSection child,
 * after FilterData has read the same node. It also looks up an item by id across all sections.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.ArrayList;

public class MediaData extends FilterData {

    private static final long serialVersionUID = -7544275570065346476L;
    private static final String NODE_GROUP    = "MediaSection";

    public ArrayList<MediaGroup> mediaGroups;

    public MediaData(Node top) {
        super(top);

        ArrayList<Node> rnodes = top.getChildrenWithName(NODE_GROUP);
        mediaGroups = new ArrayList<>(top.countChildrenWithName(NODE_GROUP));

        for (Node rnode : rnodes) {
            MediaGroup mg = new MediaGroup(rnode);
            mediaGroups.add(mg);
        }

    }

    /**
     * Scans sections and their items in document order and returns the first item whose id equals
     * the argument, or null if none matches; an item's related group is not searched.
     */
    public MediaItem itemForId(String id) {
        for (MediaGroup group : mediaGroups)
        {
            for (MediaItem item : group)
            {
                if (item.id.equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }
}
