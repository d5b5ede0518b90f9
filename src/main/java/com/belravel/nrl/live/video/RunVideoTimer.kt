/*
 * Suspends in 20-minute steps, up to Int.MAX_VALUE times, doing nothing else until cancelled.
 */
package com.belravel.nrl.live.video

import kotlinx.coroutines.delay

suspend fun YCBrightcoveFragment.runVideoTimer() {
    repeat(Int.MAX_VALUE) {
        delay(60 * 20 * 1000L) // 20 minutes
    }
}
