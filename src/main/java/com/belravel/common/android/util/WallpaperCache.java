package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * Wallpapers and keepsake pictures: like ImageCache, but it also keeps each image's downloaded
 * bytes so that the original file can be saved as it came.
 */
public class WallpaperCache {

    private static final UrlImageStore STORE = new UrlImageStore("WallpaperCache",
            (int) Math.min(Runtime.getRuntime().maxMemory() / 1024 / 8, 24 * 1024), true, 2);

    private WallpaperCache() {
    }

    public static boolean containsImageForUrl(String url) {
        return STORE.contains(url);
    }

    public static Bitmap cachedImageForUrl(String url) {
        return STORE.get(url);
    }

    /**
     * The downloaded file of a cached image, or null.
     */
    public static byte[] cachedBytesForUrl(String url) {
        return STORE.getBytes(url);
    }

    public static void retreiveImage(Handler handler, String url, ImageCache.ImageCacheListener listener, Object token) {
        STORE.retrieve(handler, url, listener, token);
    }

    public static void clearCache() {
        STORE.clear();
    }
}
