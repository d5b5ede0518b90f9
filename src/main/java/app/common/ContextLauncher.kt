package app.common

import android.content.Context

/** The context that the main screen's destinations start screens from. */
class ContextLauncher(val context: Context)
