/*
 * Declares paired onStart and onStop callbacks for implementers to receive.
 */
package com.bitmovin.player.core.download

internal interface LifecycleListener {
    fun onStart()
    fun onStop()
}
