package image.cache

import android.graphics.Bitmap

/**
 * Pairs a cached bitmap with its string extras.
 */
data class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
