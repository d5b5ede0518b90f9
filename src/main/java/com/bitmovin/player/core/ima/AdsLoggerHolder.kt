/*
 * Lazily builds one logger from the ImaAdPlayer class and returns it on every call.
 */
package com.bitmovin.player.core.ima

internal object AdsLoggerHolder {
    fun getAdsLogger() = logger

    private val logger: nm.a by lazy { nm.b_2.d(ImaAdPlayer::class.java) }
}
