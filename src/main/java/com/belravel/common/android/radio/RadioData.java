package com.belravel.common.android.radio;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The streams of a radio feed, in document order: one Stream per "Stream" child of the root node.
 */
public class RadioData extends ArrayList<Stream> {

    private static final long serialVersionUID = -6402351125542187120L;

    public RadioData(Node rootNode) {
        super();
        if (rootNode == null) {
            return;
        }
        for (Node streamNode : rootNode.getChildrenWithName("Stream")) {
            add(new Stream(streamNode));
        }
    }

    /**
     * Returns the first stream with this id, or null when the id is null or not in the feed.
     */
    public Stream streamForId(String id) {
        if (id == null) {
            return null;
        }
        for (Stream s : this) {
            if (id.equals(s.id)) {
                return s;
            }
        }
        return null;
    }

    public boolean hasEnabledStream() {
        for (Stream s : this) {
            if (s.is_enabled) {
                return true;
            }
        }
        return false;
    }
}
