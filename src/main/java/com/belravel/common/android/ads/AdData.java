package com.belravel.common.android.ads;

/**
 * Shared definitions of the ad server's ads.
 */
public class AdData
{
    /**
     * The kinds of ad that the ad server sends, by the name in its "type" attribute.
     */
    public enum Type
    {
        BELRAVEL("belravel"),
        DOUBLECLICK("doubleclick"),
        WEB_ADVIEW("web_adview"),
        VIDEO("video"),
        AUDIO("audio"),
        YOUTUBE("youtube");

        private final String name;

        Type(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        /** The type named by the server (any case); an unknown or missing name is a plain BELRAVEL ad. */
        public static Type fromString(String value)
        {
            if (value != null) {
                for (Type t : values()) {
                    if (t.name.equalsIgnoreCase(value.trim()) || t.name().equalsIgnoreCase(value.trim()))
                        return t;
                }
            }
            return BELRAVEL;
        }
    }
}
