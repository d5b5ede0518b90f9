package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * Images from the feeds (article pictures, head shots, backgrounds), fetched by URL and kept in
 * memory. Check containsImageForUrl / cachedImageForUrl first; retreiveImage fetches the image
 * and hands it to the listener (null when it could not be had).
 */
public class ImageCache {

    public interface ImageCacheListener {
        /**
         * @param bitmap the image, or null when it could not be loaded
         * @param token  the object passed to retreiveImage, to tell requests apart
         */
        void onImageRetreived(String url, Bitmap bitmap, Object token);
    }

    private static final UrlImageStore STORE = new UrlImageStore("ImageCache",
            (int) Math.min(Runtime.getRuntime().maxMemory() / 1024 / 8, 32 * 1024), false, 4);

    private ImageCache() {
    }

    public static boolean containsImageForUrl(String url) {
        return STORE.contains(url);
    }

    public static Bitmap cachedImageForUrl(String url) {
        return STORE.get(url);
    }

    /**
     * Fetches the image; the listener runs through the handler, or on a worker thread when the
     * handler is null.
     */
    public static void retreiveImage(Handler handler, String url, ImageCacheListener listener, Object token) {
        STORE.retrieve(handler, url, listener, token);
    }

    public static void clearCache() {
        STORE.clear();
    }
}
