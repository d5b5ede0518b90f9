/*
 * Turns an activity result into session work and a view-model event, with the flow chosen by
 * index: 0 handles login, 1 logout, and any other value signup. On RESULT_OK it launches a
 * coroutine in scope that updates the session first and dispatches the success event after, so the
 * event never runs ahead of the session change. On any other result code, every flow dispatches
 * OnLoginCancelled right away, without touching the session.
 */
package app.actions

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import com.pl.nrl.more.screens.MoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityResultHandler(
    val scope: CoroutineScope,
    val viewModel: MoreViewModel,
    val session: AuthSessionManager,
    val index: Int
) : (ActivityResult) -> Unit {
    /**
     * Implementing the function type lets an instance be passed wherever an (ActivityResult) ->
     * Unit callback is expected.
     */
    override fun invoke(result: ActivityResult) {
        handleResult(result)
    }

    fun handleResult(result: ActivityResult) {
        when (index) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    scope.launch {
                        session.handleAuthIntent(result.data)
                        viewModel.dispatch(OnUserLoggedIn.instance)
                    }
                } else {
                    viewModel.dispatch(OnLoginCancelled.instance)
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    scope.launch {
                        // Logout success ignores result.data and only clears the stored session.
                        session.clearSession()
                        viewModel.dispatch(OnUserLogout.instance)
                    }
                } else {
                    viewModel.dispatch(OnLoginCancelled.instance)
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    scope.launch {
                        session.handleSignupIntent(result.data)
                        viewModel.dispatch(OnUserSignedIn.instance)
                    }
                } else {
                    viewModel.dispatch(OnLoginCancelled.instance)
                }
            }
        }
    }
}
