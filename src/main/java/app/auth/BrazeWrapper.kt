package app.auth

import com.braze.Braze
import tracking.Tracker

/**
 * Implements Tracker only by holding the Braze instance; no members added.
 */
class BrazeWrapper(val braze: Braze) : Tracker
