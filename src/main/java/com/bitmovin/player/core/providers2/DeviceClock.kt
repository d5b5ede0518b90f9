/*
 * Provides TimeProvider readings from the device: monotonic time since boot and wall-clock epoch
 * milliseconds.
 */
package com.bitmovin.player.core.providers2

import android.os.SystemClock

internal class DeviceClock : TimeProvider {
    override val elapsedRealtime: Long
        get() = SystemClock.elapsedRealtime()
    override val currentTime: Long
        get() = System.currentTimeMillis()

}
