/*
 * Declares a callback that receives a single text message.
 */
package com.bitmovin.player.core.errors

internal interface MessageCallback {
    fun onMessage(message: String)
}
