package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * Small images (logos, icons, thumbnails), kept apart from ImageCache so that large pictures do
 * not push them out. Same use as ImageCache.
 */
public class ThumbnailCache {

    private static final UrlImageStore STORE = new UrlImageStore("ThumbnailCache",
            (int) Math.min(Runtime.getRuntime().maxMemory() / 1024 / 16, 8 * 1024), false, 4);

    private ThumbnailCache() {
    }

    public static boolean containsImageForUrl(String url) {
        return STORE.contains(url);
    }

    public static Bitmap cachedImageForUrl(String url) {
        return STORE.get(url);
    }

    public static void retreiveImage(Handler handler, String url, ImageCache.ImageCacheListener listener, Object token) {
        STORE.retrieve(handler, url, listener, token);
    }
}
