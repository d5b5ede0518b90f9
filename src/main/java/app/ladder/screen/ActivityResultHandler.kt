/*
 * Serves as an activity-result callback that completes a login: on RESULT_OK it launches a
 * coroutine in the given scope, passes the result's data to the auth session manager, then
 * dispatches OnLoginSucceeded.
 */
package app.ladder.screen

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import com.pl.nrl.ladder.screens.LadderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActivityResultHandler(
  private val scope: CoroutineScope,
  private val authSessionManager: AuthSessionManager,
  private val viewModel: LadderViewModel,
) : (ActivityResult) -> Unit {
  override fun invoke(result: ActivityResult) {
    // Any other result code is ignored and nothing is dispatched.
    if (result.resultCode == RESULT_OK) {
      scope.launch {
        authSessionManager.handleLoginResult(result.data)
        viewModel.dispatch(OnLoginSucceeded)
      }
    }
  }
}
