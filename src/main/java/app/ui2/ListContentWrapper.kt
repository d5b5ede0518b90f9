/*
 * Stores the ladder header's flags, filter and option set so that AppUtils.LadderHeader can be
 * composed later with those six values in the same order.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.layout.ShowPlayerLoading
import app.util2.AppUtils

class ListContentWrapper(
    private val enabled: Boolean,
    private val selected: Boolean,
    private val filter: ShowPlayerLoading,
    private val checked: Boolean,
    private val options: Set<*>,
    private val loading: Boolean,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppUtils.LadderHeader(enabled, selected, filter, checked, options, loading)
    }
}
