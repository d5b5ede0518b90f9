/*
 * Turns an activity result into a coroutine launched on the given scope, both against the same
 * AuthSessionManager. Mode 0 runs loadForYou, and any other mode runs refreshCoroutine.
 */
package app.heroes

import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import app.session.refreshCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ActivityResultLambda(private val scope: CoroutineScope, private val viewModel: AuthSessionManager, private val mode: Int) : Lambda<Any?>(1), Function1<Any?,Any?> {
    private fun loadOnResult(result: ActivityResult) { scope.launch { loadForYou(viewModel) } }

    fun onResult(p0: ActivityResult) {
        when (mode) {
            0 -> loadOnResult(p0)
            else -> refreshOnResult(p0)
        }
    }

    private fun refreshOnResult(result: ActivityResult) { scope.launch { refreshCoroutine(viewModel) } }

    /**
     * The argument must be an ActivityResult or the cast throws ClassCastException, and the call
     * always returns Unit.
     */
    override fun invoke(p1: Any?): Any? { onResult(p1 as ActivityResult); return kotlin.Unit }
}
