// Stand-in for the app's obfuscated merged Runnable androidx.appcompat.widget.j_2 (R8 merged lambdas; the class is not
// in the tree): only kind 15, which opens the media session that its first argument describes, is used by the app.
package androidx.appcompat.widget

import com.adobe.mobile.Media
import tracking.AnalyticsSession

class j_2(private val first: Any?, private val second: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> Media.open((first as AnalyticsSession).toMediaSettings(), null)
            else -> throw UnsupportedOperationException("j_2 kind $kind")
        }
    }
}
