package app.common

import android.content.Context

/** The context-bound helper that the screens provide through LocalContextLauncher; nothing in the tree calls a member of it yet. */
class ContextLauncher(val context: Context)
