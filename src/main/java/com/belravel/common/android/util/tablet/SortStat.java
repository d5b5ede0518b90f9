package com.belravel.common.android.util.tablet;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One cell of a stats table, read from a &lt;Stat&gt; element: its text (Value attribute, else
 * the element's text), its Type, its sort Rank, the ParamName that asks the server to sort by it,
 * short and long descriptions (PluralDesc, SingularDesc), a column Width (S, M or L), an image Url
 * and a ContentDesc for accessibility.
 */
public class SortStat implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Type {
        TEXT,
        POSITION,
        LOGO,
        PLAYER_CARD,
        SB;

        public static Type fromString(String s) {
            if (s == null || s.length() == 0) return TEXT;
            try {
                return valueOf(s.trim().toUpperCase());
            } catch (IllegalArgumentException e) {
                return TEXT;
            }
        }
    }

    public String value = "";
    public Type type = Type.TEXT;
    /** Sort key: the Rank attribute, else the value as a number, else 0. */
    public Double rank = 0d;
    public String paramName = "";
    public String pluralDesc = "";
    public String singluarDesc = "";
    public String width = "";
    public String url = "";
    public String contentDesc;

    public SortStat(Node n) {
        value = n.hasAttributeWithName("Value") ? n.getAttributeWithName("Value")
                : (n.getText() == null ? "" : n.getText().trim());
        type = Type.fromString(n.getAttributeWithName("Type"));
        rank = parseRank(n.getAttributeWithName("Rank"), value);
        paramName = n.getAttributeWithName("ParamName");
        pluralDesc = n.getAttributeWithName("PluralDesc");
        singluarDesc = n.getAttributeWithName("SingularDesc");
        width = n.getAttributeWithName("Width");
        url = n.getAttributeWithName("Url");
        contentDesc = n.hasAttributeWithName("ContentDesc") ? n.getAttributeWithName("ContentDesc") : null;
    }

    private static Double parseRank(String rank, String value) {
        Double d = parseNumber(rank);
        if (d == null) d = parseNumber(value);
        return d == null ? 0d : d;
    }

    /**
     * The leading number of s ("12", "45.5%", "3." ...), or null when it has none.
     */
    private static Double parseNumber(String s) {
        if (s == null) return null;
        s = s.trim().replace(",", "");
        int end = 0;
        while (end < s.length() && ((end == 0 ? "+-." : ".").indexOf(s.charAt(end)) >= 0 || Character.isDigit(s.charAt(end)))) end++;
        if (end == 0) return null;
        try {
            return Double.valueOf(s.substring(0, end));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * What a screen reader says for this cell: the ContentDesc, else the long description and the
     * value, else null.
     */
    public String getContentDesc() {
        if (contentDesc != null && contentDesc.length() > 0) return contentDesc;
        if (singluarDesc != null && singluarDesc.length() > 0) return singluarDesc + " " + value;
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
