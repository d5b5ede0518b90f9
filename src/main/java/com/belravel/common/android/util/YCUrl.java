package com.belravel.common.android.util;

import android.net.Uri;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * An in-app link. Feeds and configs point at app screens with links of the form
 * "yc://feature/NAME?param=value..." (or "yc://action/NAME?..."); anything else is an ordinary
 * web link. YCUrlResolver turns them into intents.
 * <p>
 * Lookups never give null: a missing part or parameter reads as "".
 */
public class YCUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SCHEME = "yc";

    private final String url;

    public YCUrl(String url) {
        this.url = url != null ? url.trim() : "";
    }

    private Uri uri() {
        return Uri.parse(url);
    }

    /**
     * True for "yc:" links.
     */
    public boolean isYCLink() {
        String scheme = uri().getScheme();
        return scheme != null && scheme.toLowerCase(Locale.US).equals(SCHEME);
    }

    /**
     * "feature" or "action" for in-app links; the host for web links.
     */
    public String getAuthority() {
        String authority = uri().getAuthority();
        return authority != null ? authority : "";
    }

    /**
     * The path without its leading slash: "VIDEO_LIST" for "yc://feature/VIDEO_LIST?...".
     */
    public String getPath() {
        String path = uri().getPath();
        if (path == null) return "";
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    /**
     * The feature name of an in-app link.
     */
    public String getFirstPathSegment() {
        List<String> segments = uri().getPathSegments();
        return segments != null && !segments.isEmpty() ? segments.get(0) : "";
    }

    /**
     * The decoded value of the parameter, or "". For a web link, "url" gives the link itself
     * unless it carries a "url" parameter of its own.
     */
    public String getQueryParameter(String name) {
        String value = null;
        try {
            value = uri().getQueryParameter(name);
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            // Opaque URIs ("mailto:...") have no query parameters.
        }
        if (value == null && "url".equals(name) && !isYCLink()) return url;
        return value != null ? value : "";
    }

    /**
     * The query as it was written (still encoded), without the "?"; "" when there is none.
     */
    public String getRequestQueryString() {
        String query = uri().getEncodedQuery();
        return query != null ? query : "";
    }

    public String toStringUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof YCUrl && ((YCUrl) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
