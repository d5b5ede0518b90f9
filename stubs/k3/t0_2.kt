// Stand-in for the obfuscated androidx.core ViewCompat helper k3.t0_2 (outside the tree): only c(view), whether the
// view has been laid out since it was last attached, is called; it hands on to View.isLaidOut.
package k3

import android.view.View

object t0_2 {
    @JvmStatic
    fun c(view: View): Boolean = view.isLaidOut
}
