package app.util2

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The app's strings for code outside the UI (the mappers of the cards). */
class ResourceProvider @Inject constructor(@ApplicationContext private val context: Context) {
    /** The string resource [id], formatted with [args] when there are any. */
    fun formatString(id: Int, vararg args: Any?): String = if (args.isEmpty()) context.getString(id) else context.getString(id, *args)
}
