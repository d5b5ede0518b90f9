package app.util

import android.content.Context

/** The composition's context, as a screen's dialogs and toasts need it. */
class ContextHolder(val context: Context) {
    companion object
}
