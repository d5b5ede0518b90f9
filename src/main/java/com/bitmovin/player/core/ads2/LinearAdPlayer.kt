/*
 * Contract for playing a linear ad with a callback, plus pause, resume, skip and disposal.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.base.internal.Disposable

interface LinearAdPlayer : Disposable {
    fun play(linearAd: LinearAd, callback: Function1<Any?, Unit>)

    fun pause()

    fun resume()

    fun skip()
}
