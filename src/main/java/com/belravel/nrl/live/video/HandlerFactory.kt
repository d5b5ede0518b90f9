/*
 * Creates a new Handler on each call, usable as a () -> Handler function.
 */
package com.belravel.nrl.live.video

import android.os.Handler

object HandlerFactory : () -> Handler {
    override fun invoke() = Handler()
}
