/*
 * Reports a square size whose sides both equal the display's longer pixel dimension, so rotation
 * does not change the result.
 */
package app.viewsize

import android.content.Context

class ContextSizeSource(val context: Context) : SizeSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContextSizeSource && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

    override suspend fun resolveSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        // For a 1080 by 2340 display, both bounds become 2340.
        val size = SizeBound(java.lang.Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size(size, size)
    }
}
