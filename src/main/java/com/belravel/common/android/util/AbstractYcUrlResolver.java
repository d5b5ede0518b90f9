package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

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
}
