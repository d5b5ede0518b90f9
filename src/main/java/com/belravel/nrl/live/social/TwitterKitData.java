/*
 * Parses a container node into compose text and a list of feed items, each a collection, search or
 * list source. Items are sorted ascending by their "order" attribute right after parsing.
 * getDefault then returns the first item flagged Default in that order, or else the first item.
 * getQuery turns an item into the string a feed needs: the joined search terms or the collection
 * id.
 */
package com.belravel.nrl.live.social;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TwitterKitData implements Serializable {
    public enum TwitterKitType {
        COLLECTION, SEARCH, LIST
    }

    /**
     * One feed source; which fields matter depends on type, and listSlug and owner are only filled
     * when useSlugAndOwner is true.
     */
    public static class Item implements Comparable<Item>, Serializable {
        public TwitterKitType type;
        public String id;
        public String title;
        public boolean isDefault;
        public boolean includeRetweets;
        public boolean useSlugAndOwner;
        public String listSlug;
        public String owner;
        private int order;

        private List<String> terms = new ArrayList<String>();

        public Item(Node node) {
            // Type is matched case-insensitively; any other value leaves type null, and getQuery
            // then returns an empty string.
            if ("collection".equalsIgnoreCase(node.getAttributeWithName("Type"))) {
                type = TwitterKitType.COLLECTION;
            } else if ("search".equalsIgnoreCase(node.getAttributeWithName("Type"))) {
                type = TwitterKitType.SEARCH;
            } else if ("list".equalsIgnoreCase(node.getAttributeWithName("Type"))) {
                type = TwitterKitType.LIST;
            }
            id = node.getAttributeWithName("Id");
            title = node.getAttributeWithName("Title");
            isDefault = node.getBooleanAttributeWithName("Default");
            // Read from the attribute name exactly as spelled here.
            includeRetweets = node.getBooleanAttributeWithName("InludeRetweets");
            useSlugAndOwner = node.getBooleanAttributeWithName("UseSlugAndOwner");
            if (useSlugAndOwner) {
                listSlug = node.getAttributeWithName("ListSlug");
                owner = node.getAttributeWithName("ListOwner");
            }
            // Defaults to 0 when the attribute is absent, so unordered items sort among themselves
            // by document order.
            order = node.getIntAttributeWithName("order", 0);
            Node termsNode = node.getChildWithName("Terms");
            List<Node> termNodes = termsNode.getChildrenWithName("Term");
            for (Node termNode : termNodes) {
                terms.add(termNode.text);
            }
        }

        /**
         * For SEARCH the terms become an OR query, e.g. terms [a, b, c] give "a OR b OR c";
         * COLLECTION returns the id; LIST and a null type give "".
         */
        public String getQuery() {
            if (type == TwitterKitType.SEARCH) {
                return TextUtils.join(" OR ", terms);
            } else if (type == TwitterKitType.COLLECTION) {
                return id;
            }
            return "";
        }

        @Override
        public int compareTo(Item another) {
            // Ascending by order, e.g. 3 against 1 gives 2, so the item with order 1 comes first.
            return  order - another.order;
        }
    }

    public String composeText;
    public List<Item> twitterKitItems = new ArrayList<Item>();
    /**
     * The constructor does not assign queryString or type, so they stay null unless set from
     * outside.
     */
    public String queryString;
    public TwitterKitType type;

    public TwitterKitData(Node containerNode) {
        composeText = containerNode.getTextForChild("ComposeText");
        Node defaultItem = containerNode.getChildWithName("TwitterKitItems");
        List<Node> childrenNodes = defaultItem.getChildrenWithName("Item");
        for (Node item : childrenNodes) {
            twitterKitItems.add(new Item(item));
        }
        // Collections.sort is stable, so items with equal order keep their document order.
        Collections.sort(twitterKitItems);
    }

    /**
     * Returns null only when there are no items at all.
     */
    public Item getDefault() {
        Item defaultItem = null;
        for (Item item : twitterKitItems) {
            if (item.isDefault) {
                defaultItem = item;
                break;
            }
        }
        if (defaultItem == null) {
            if (twitterKitItems.size() > 0) {
                defaultItem = twitterKitItems.get(0);
            }
        }
        return defaultItem;
    }
}
