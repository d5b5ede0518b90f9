package com.belravel.common.android.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One element of a parsed XML feed: its name, its attributes (in document order), its text and
 * its child elements. NodeFactory builds the tree; the feed data classes read it through the
 * *WithName lookups below.
 * <p>
 * Absent values never give null strings: a missing attribute or child text reads as "". A
 * missing child element, however, gives null from getChildWithName.
 */
public class Node implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String text;
    public Node parent;
    public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
    public final ArrayList<Node> children = new ArrayList<>();

    public Node() {
        this("", "");
    }

    public Node(String name) {
        this(name, "");
    }

    public Node(String name, String text) {
        this.name = name != null ? name : "";
        this.text = text != null ? text : "";
    }

    /* ------------------------------------------------------------------ building */

    public void addChild(Node child) {
        if (child == null) return;
        child.parent = this;
        children.add(child);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value != null ? value : "");
    }

    /* ------------------------------------------------------------------ element access */

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public boolean hasText() {
        return text != null && text.length() > 0;
    }

    public ArrayList<Node> getChildren() {
        return children;
    }

    /**
     * The first child with this element name, or null when there is none.
     */
    public Node getChildWithName(String childName) {
        for (Node child : children) {
            if (child.name.equals(childName)) return child;
        }
        return null;
    }

    /**
     * All children with this element name, in document order; an empty list when there are none.
     */
    public ArrayList<Node> getChildrenWithName(String childName) {
        ArrayList<Node> result = new ArrayList<>();
        for (Node child : children) {
            if (child.name.equals(childName)) result.add(child);
        }
        return result;
    }

    public boolean hasChildWithName(String childName) {
        return getChildWithName(childName) != null;
    }

    public int countChildrenWithName(String childName) {
        int count = 0;
        for (Node child : children) {
            if (child.name.equals(childName)) count++;
        }
        return count;
    }

    /**
     * The text of the first child with this name, or "" when there is no such child.
     */
    public String getTextForChild(String childName) {
        Node child = getChildWithName(childName);
        return child != null ? child.text : "";
    }

    public String getTextForChild(String childName, String defaultValue) {
        Node child = getChildWithName(childName);
        return child != null ? child.text : defaultValue;
    }

    public boolean getBooleanChildWithName(String childName) {
        return parseBoolean(getTextForChild(childName));
    }

    public int getIntChildWithName(String childName, int defaultValue) {
        Node child = getChildWithName(childName);
        return child != null ? parseInt(child.text, defaultValue) : defaultValue;
    }

    public long getLongChildWithName(String childName, long defaultValue) {
        Node child = getChildWithName(childName);
        return child != null ? parseLong(child.text, defaultValue) : defaultValue;
    }

    public float getFloatChildWithName(String childName, float defaultValue) {
        Node child = getChildWithName(childName);
        return child != null ? parseFloat(child.text, defaultValue) : defaultValue;
    }

    /* ------------------------------------------------------------------ attribute access */

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public boolean hasAttributeWithName(String key) {
        return attributes.containsKey(key);
    }

    /**
     * The attribute's value, or "" when the element has no such attribute.
     */
    public String getAttributeWithName(String key) {
        String value = attributes.get(key);
        return value != null ? value : "";
    }

    public String getAttributeWithName(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }

    public boolean getBooleanAttributeWithName(String key) {
        return parseBoolean(attributes.get(key));
    }

    public boolean getBooleanAttributeWithName(String key, boolean defaultValue) {
        String value = attributes.get(key);
        return value == null || value.trim().length() == 0 ? defaultValue : parseBoolean(value);
    }

    public int getIntAttributeWithName(String key) {
        return parseInt(attributes.get(key), 0);
    }

    public int getIntAttributeWithName(String key, int defaultValue) {
        return parseInt(attributes.get(key), defaultValue);
    }

    public float getFloatAttributeWithName(String key) {
        return parseFloat(attributes.get(key), 0f);
    }

    public float getFloatAttributeWithName(String key, float defaultValue) {
        return parseFloat(attributes.get(key), defaultValue);
    }

    /* ------------------------------------------------------------------ output */

    /**
     * The element and its subtree as XML text (no declaration), with attribute values and text
     * escaped, ready to be sent as a request body.
     */
    public String toNetworkString() {
        StringBuilder sb = new StringBuilder();
        appendXml(sb);
        return sb.toString();
    }

    private void appendXml(StringBuilder sb) {
        sb.append('<').append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            sb.append(' ').append(attribute.getKey()).append("=\"")
                    .append(escape(attribute.getValue())).append('"');
        }
        if (children.isEmpty() && !hasText()) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        if (hasText()) sb.append(escape(text));
        for (Node child : children) child.appendXml(sb);
        sb.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return toNetworkString();
    }

    /* ------------------------------------------------------------------ parsing helpers */

    static boolean parseBoolean(String value) {
        if (value == null) return false;
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equals("1");
    }

    static int parseInt(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    static long parseLong(String value, long defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    static float parseFloat(String value, float defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
