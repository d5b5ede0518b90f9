/*
 * Handles results from two activity flows. For a RESULT_OK result, mode 0 hands the result to
 * launchIntent in a coroutine on scope and dispatches NavigationTargetB.first. Other modes use
 * launchIntentResult and NavigationTargetB.second. Any other result code does nothing.
 */
package app.heroes

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import com.pl.nrl.latest.screens.LatestForYouViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ForYouActivityResultLambda(
    private val scope: CoroutineScope?,
    private val viewModel: LatestForYouViewModel?,
    private val session: AuthSessionManager?,
    private val mode: Int,
) : Lambda<Any?>(1), Function1<Any?,Any?> {
    private fun onAuthResult(result: ActivityResult) {
        // A result such as RESULT_CANCELED returns here, before scope, session or viewModel is
        // dereferenced.
        if (result.resultCode != Activity.RESULT_OK) return
        // launch only schedules the coroutine, so the dispatch on the next line can run before the
        // session has handled the intent.
        scope!!.launch { launchIntent(session = session!!, result = result) }
        viewModel!!.dispatch(NavigationTargetB.first)
    }

    fun onResult(result: ActivityResult) {
        when (mode) {
            0 -> onAuthResult(result)
            else -> onSignupResult(result)
        }
    }

    private fun onSignupResult(result: ActivityResult) {
        // Uses the same RESULT_OK gate as onAuthResult. Past it, scope, the view model and the session
        // must be non-null.
        if (result.resultCode != Activity.RESULT_OK) return
        scope!!.launch { launchIntentResult(session = session!!, result = result) }
        viewModel!!.dispatch(NavigationTargetB.second)
    }

    override fun invoke(p1: Any?): Any? { onResult(p1 as ActivityResult); return kotlin.Unit }
}
