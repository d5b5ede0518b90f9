/*
 * Pairs width and height; ZERO uses AdPlaybackHandler.DEFAULT for both.
 */
package app.viewsize

import core.ResultKt

data class Size(val width: ResultKt, val height: ResultKt) {
    companion object {
        @JvmField
        val ZERO = Size(AdPlaybackHandler.DEFAULT, AdPlaybackHandler.DEFAULT)
    }
}
