// Stand-in for the Compose runtime helpers that the decompiled restart lambdas call through an R8-merged class
// (androidx.compose.runtime.updateChangedFlags, RecomposeScopeImplKt): the one ComposeUtils of the app.* callers.
package app.compose

object ComposeUtils {
    /** updateChangedFlags: a restarted call's "changed" bits (same -> different is kept, static -> same) */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = jb.i_2.g1(flags)

    /** the same helper under the name the screens2 callers use */
    @JvmStatic
    fun changedFlags(flags: Int): Int = jb.i_2.g1(flags)
}
