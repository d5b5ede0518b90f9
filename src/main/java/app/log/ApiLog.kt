package app.log

import android.util.Log

/** The sign-in code's log (tag "AppAuth"), at Android's priorities. */
class ApiLog private constructor() {
    fun log(priority: Int, throwable: Throwable?, message: String, vararg args: Any?) {
        val text = if (args.isEmpty()) message else String.format(message, *args)
        val cause = throwable ?: args.lastOrNull() as? Throwable
        Log.println(priority, TAG, if (cause != null) text + "\n" + Log.getStackTraceString(cause) else text)
    }

    companion object {
        private const val TAG = "AppAuth"
        private val instance = ApiLog()

        @JvmStatic
        fun getInstance(): ApiLog = instance

        @JvmStatic
        fun warn(message: String, vararg args: Any?) = instance.log(Log.WARN, null, message, *args)
    }
}
