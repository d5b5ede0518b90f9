package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * Resolves the in-app links of some features ("yc://feature/NAME?...") to intents. A subclass
 * names its features and builds the intent.
 */
public abstract class AbstractYcUrlResolver {

    /**
     * The feature names (first path segments) this resolver handles.
     */
    public abstract String[] getFeatures();

    /**
     * The intent that opens the link, or null when it cannot be opened.
     */
    public abstract Intent resolve(YCUrl url, Context context);

    /**
     * True when the link is an in-app link to one of getFeatures (case is ignored).
     */
    public boolean canResolve(YCUrl url) {
        if (url == null || !url.isYCLink()) return false;
        String feature = url.getFirstPathSegment().toUpperCase(Locale.US);
        for (String f : getFeatures()) {
            if (f != null && f.toUpperCase(Locale.US).equals(feature)) return true;
        }
        return false;
    }
}
