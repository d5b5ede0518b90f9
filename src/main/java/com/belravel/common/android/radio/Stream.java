package com.belravel.common.android.radio;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One audio stream from a radio feed: a "Stream" element with Id, Type, Enabled and Fenced
 * attributes and Label and Url children.
 */
public class Stream implements Serializable {

    private static final long serialVersionUID = 4121565183092781741L;

    /**
     * ALWAYS streams run around the clock, GAME streams cover one match and EVENT streams carry the
     * audio of a live event.
     */
    public enum Type {
        ALWAYS, GAME, EVENT, UNKNOWN;

        public static Type fromString(String s) {
            if (s != null) {
                for (Type t : values()) {
                    if (t.name().equalsIgnoreCase(s.trim())) {
                        return t;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    public String id = "";
    public String label = "";
    public String url = "";
    public Type type = Type.UNKNOWN;
    public boolean is_enabled;
    public boolean is_fenced;

    public Stream() {
    }

    public Stream(Node node) {
        id = nonNull(node.getAttributeWithName("Id"));
        type = Type.fromString(node.getAttributeWithName("Type"));
        is_enabled = node.getBooleanAttributeWithName("Enabled");
        is_fenced = node.getBooleanAttributeWithName("Fenced");
        label = nonNull(node.getTextForChild("Label"));
        url = nonNull(node.getTextForChild("Url"));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public String toString() {
        return label;
    }
}
