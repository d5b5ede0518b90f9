/*
 * Zero-argument callback that forwards its stored request, which may be null, to callback.
 */
package app.screens2

import app.model.CacheableRequest

class ActionRunner(
    private val callback: (CacheableRequest?) -> Unit,
    private val request: CacheableRequest?,
    private val scrollTarget: Int
) : () -> Unit {

    constructor(request: CacheableRequest?, callback: (CacheableRequest?) -> Unit) : this(callback, request, 3)

    override fun invoke() {
        // A scrollTarget from 0 to 2 forwards even a null request; any other value, such as the 3
        // set by the secondary constructor, forwards only a non-null one.
        if (scrollTarget in 0..2) {
            callback(request)
        } else if (request != null) {
            callback(request)
        }
    }
}
