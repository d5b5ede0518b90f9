// Stand-in for the app's obfuscated merged Runnable androidx.activity.i_2 (R8 merged lambdas; the class is not in the
// tree): only kind 14, which closes the media session named by its argument, is used by the app's code.
package androidx.activity

import com.adobe.mobile.Media

class i_2(private val arg: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (arg as String?)?.let { Media.close(it) }
            else -> throw UnsupportedOperationException("i_2 kind $kind")
        }
    }
}
