package app.auth

import com.braze.Braze
import tracking.Tracker

/**
 * Implements Tracker only by holding the Braze instance; no members added.
 */
class BrazeWrapper(val braze: Braze) : Tracker {
    /** The Braze instance, under the name the notification settings read it by. */
    val brazeInstance: Braze
        get() = braze
}
