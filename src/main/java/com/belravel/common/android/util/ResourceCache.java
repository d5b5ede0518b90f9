package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Looks resources up by name (names that come from config files and feeds), remembering each id
 * found. A name with no resource gives 0 (null for a bitmap).
 */
public class ResourceCache {

    private static final HashMap<String, Integer> IDS = new HashMap<>();

    private ResourceCache() {
    }

    public static int retrieveResourceId(Context context, String name, String type) {
        if (context == null || name == null || name.length() == 0) return 0;
        // A name may be given as a file name ("icon.png") or a full reference ("@drawable/icon").
        String clean = name;
        int slash = clean.lastIndexOf('/');
        if (slash >= 0) clean = clean.substring(slash + 1);
        int dot = clean.indexOf('.');
        if (dot > 0) clean = clean.substring(0, dot);
        String key = type + "/" + clean;
        synchronized (IDS) {
            Integer id = IDS.get(key);
            if (id != null) return id;
            int found = context.getResources().getIdentifier(clean, type, context.getPackageName());
            IDS.put(key, found);
            return found;
        }
    }

    public static int retrieveDrawableResourceId(Context context, String name) {
        return retrieveResourceId(context, name, "drawable");
    }

    public static int retrieveRawResourceId(Context context, String name) {
        return retrieveResourceId(context, name, "raw");
    }

    public static int retrieveStringResourceId(Context context, String name) {
        return retrieveResourceId(context, name, "string");
    }

    public static int retrieveAnimationResourceId(Context context, String name) {
        return retrieveResourceId(context, name, "anim");
    }

    /**
     * The named drawable decoded as a bitmap, or null.
     */
    public static Bitmap retrieveBitmapResource(Context context, String name) {
        int id = retrieveDrawableResourceId(context, name);
        if (id == 0) return null;
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
