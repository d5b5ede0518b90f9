package app.analytics.events

import android.os.Bundle
import app.ui3.AbstractEncoder

data class Video(
    val bundle: Bundle
) : AbstractEncoder() {

    override fun getContextMap() = emptyMap<String, String>()
    /**
     * Returns the caller's bundle itself, so the caller sets every key. The context map is always
     * empty.
     */
    override fun toBundle() = bundle
}
