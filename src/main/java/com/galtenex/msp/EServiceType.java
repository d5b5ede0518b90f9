/*
 * Maps each kind of service to a readable description and zero or more MIME types, and resolves a
 * MIME type back to its kind.
 */
package com.galtenex.msp;

public enum EServiceType
{
    NONE("None"),
    FILE("File casting"),
    DASH("Dynamic Adaptive Streaming over HTTP", "application/dash+xml"),
    HLS("HTTP Live Streaming", "audio/mpegurl", "application/vnd.apple.mpegurl"),
    STREAMING_RTP("Real-time Transport Protocol");

    private final String[] mime_types;
    private final String description;

    EServiceType(String description, String... mime_types)
    {
        this.description = description;
        this.mime_types = mime_types;
    }

    public String getDescription()
    {
        return this.description;
    }

    /**
     * The match ignores case, and the first constant in declaration order wins. NONE, FILE and
     * STREAMING_RTP declare no MIME types, so they are never returned. A null or unknown input
     * gives null.
     */
    public static EServiceType getFromMimeType(String mime_type)
    {
        for(EServiceType s : values())
        {
            for(String ct : s.mime_types)
            {
                if(ct.equalsIgnoreCase(mime_type))
                    return s;
            }
        }
        return null;
    }
}
