// Stand-in for the Compose runtime's updateChangedFlags (RecomposeScopeImplKt) under the name the stats restart lambdas use.
package app.compose

object ChangedFlags {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = jb.i_2.g1(flags)
}
