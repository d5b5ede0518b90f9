package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;

import com.belravel.common.android.network.OkConnectionFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The memory cache and downloader behind ImageCache, ThumbnailCache and WallpaperCache: bitmaps
 * by URL in an LRU cache of a given size (in kilobytes), fetched on a small pool of worker
 * threads. Requests for a URL that is already being fetched wait for that fetch.
 */
class UrlImageStore {

    private static final class Waiter {
        final Handler handler;
        final ImageCache.ImageCacheListener listener;
        final Object token;

        Waiter(Handler handler, ImageCache.ImageCacheListener listener, Object token) {
            this.handler = handler;
            this.listener = listener;
            this.token = token;
        }
    }

    private final String name;
    private final LruCache<String, Bitmap> bitmaps;
    private final LruCache<String, byte[]> bytes;
    private final HashMap<String, ArrayList<Waiter>> pending = new HashMap<>();
    private final ExecutorService executor;

    /**
     * @param keepBytes also keep each image's downloaded bytes (for saving it as a file)
     */
    UrlImageStore(String name, int cacheKilobytes, boolean keepBytes, int threads) {
        this.name = name;
        this.bitmaps = new LruCache<String, Bitmap>(Math.max(1, cacheKilobytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
        this.bytes = keepBytes ? new LruCache<String, byte[]>(Math.max(1, cacheKilobytes)) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return Math.max(1, value.length / 1024);
            }
        } : null;
        this.executor = Executors.newFixedThreadPool(threads);
    }

    boolean contains(String url) {
        return url != null && bitmaps.get(url) != null;
    }

    Bitmap get(String url) {
        return url != null ? bitmaps.get(url) : null;
    }

    byte[] getBytes(String url) {
        return url != null && bytes != null ? bytes.get(url) : null;
    }

    void clear() {
        bitmaps.evictAll();
        if (bytes != null) bytes.evictAll();
    }

    /**
     * Calls the listener with the image, or with null when it cannot be had: through the handler
     * when one is given, else on the worker thread (or at once, for a cached image).
     */
    void retrieve(Handler handler, final String url, ImageCache.ImageCacheListener listener, Object token) {
        if (listener == null) return;
        Waiter waiter = new Waiter(handler, listener, token);
        Bitmap cached = get(url);
        if (cached != null || url == null || url.length() == 0) {
            deliver(waiter, url, cached);
            return;
        }
        synchronized (pending) {
            ArrayList<Waiter> waiters = pending.get(url);
            if (waiters != null) {
                waiters.add(waiter);
                return;
            }
            waiters = new ArrayList<>();
            waiters.add(waiter);
            pending.put(url, waiters);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = download(url);
                ArrayList<Waiter> waiters;
                synchronized (pending) {
                    waiters = pending.remove(url);
                }
                if (waiters == null) return;
                for (Waiter w : waiters) deliver(w, url, bitmap);
            }
        });
    }

    private Bitmap download(String url) {
        Response response = null;
        try {
            Request request = new Request.Builder().url(url).build();
            response = OkConnectionFactory.getOkHttpClient().newCall(request).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                DLog.v(name, "Image request failed (" + response.code() + "): " + url);
                return null;
            }
            byte[] data = body.bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                DLog.v(name, "Not an image: " + url);
                return null;
            }
            bitmaps.put(url, bitmap);
            if (bytes != null) bytes.put(url, data);
            return bitmap;
        } catch (IOException | IllegalArgumentException | OutOfMemoryError e) {
            DLog.v(name, "Image request failed: " + url + " (" + e + ")");
            return null;
        } finally {
            if (response != null) response.close();
        }
    }

    private static void deliver(final Waiter waiter, final String url, final Bitmap bitmap) {
        if (waiter.handler != null) {
            waiter.handler.post(new Runnable() {
                @Override
                public void run() {
                    waiter.listener.onImageRetreived(url, bitmap, waiter.token);
                }
            });
        } else {
            waiter.listener.onImageRetreived(url, bitmap, waiter.token);
        }
    }
}
