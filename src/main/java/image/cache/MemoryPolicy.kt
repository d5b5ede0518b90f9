/*
 * Sets the share of memory to use when the object is built: 0.2 normally and 0.15 on low-RAM
 * devices. The hardware and inexact-size flags are always true.
 */
package image.cache

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

internal class MemoryPolicy(context: Context) {
    val memoryPercent: Double
    val allowHardware: Boolean = true
    val allowInexactSize: Boolean = true

    init {
        var percent = 0.2
        // A missing service makes !! throw, which the empty catch absorbs, leaving the share at
        // 0.2.
        try {
            // Low-RAM devices get a smaller share of memory.
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) {
                percent = 0.15
            }
        } catch (e: Exception) {
        }
        memoryPercent = percent
    }
}
