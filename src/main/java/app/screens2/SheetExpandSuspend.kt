/*
 * Suspending callback that ignores its scope and only calls state.d().
 */
package app.screens2

import app.ui.util.d2_2
import nk.e0_2

class SheetExpandSuspend(private val state: d2_2) : suspend (e0_2) -> Unit {
    override suspend fun invoke(scope: e0_2) {
        state.d()
    }
}
