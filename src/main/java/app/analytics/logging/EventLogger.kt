package app.analytics.logging

import android.util.Log

/**
 * Event sink that writes one line per tracked event or screen to the log, under [TAG].
 */
class EventLogger {

    fun log(kind: String, name: String?, params: Map<String, Any?>) {
        Log.d(TAG, "$kind $name $params")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
