package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding at reduced size, and memory reports for debugging large images.
 */
public class BitmapUtils {

    /**
     * Log heap use at each memoryCheck (from the "MemoryDebug" config element).
     */
    public static boolean MEMORY_DEBUG = false;

    private BitmapUtils() {
    }

    /**
     * Decodes the image at 1/sampleSize of its width and height (a power of 2 works best).
     * Returns null when the data is not an image. Too little memory throws OutOfMemoryError, so
     * that callers can retry at a larger sample size.
     */
    public static Bitmap decodeByteArray(byte[] data, int sampleSize) {
        if (data == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeFile(String path, int sampleSize) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    public static void memoryCheck() {
        if (!MEMORY_DEBUG) return;
        Runtime rt = Runtime.getRuntime();
        long used = (rt.totalMemory() - rt.freeMemory()) / 1024;
        DLog.v("Memory", "Heap used: " + used + " KB of " + rt.maxMemory() / 1024 + " KB");
    }

    /**
     * memoryCheck, plus the size of the given bitmap.
     */
    public static void memoryCheck(Bitmap bitmap) {
        if (!MEMORY_DEBUG) return;
        if (bitmap != null) {
            DLog.v("Memory", "Bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": "
                    + bitmap.getByteCount() / 1024 + " KB");
        }
        memoryCheck();
    }
}
