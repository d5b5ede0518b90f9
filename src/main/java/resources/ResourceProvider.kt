package resources

import android.content.Context

/** The app's strings for view models, which hold no context of their own. */
class ResourceProvider(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
}
