package app.ladder.screen

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import com.pl.nrl.ladder.screens.LadderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles a successful login result, then notifies the view model.
 */
internal fun handleLoginResult(
  scope: CoroutineScope,
  authSessionManager: AuthSessionManager,
  viewModel: LadderViewModel,
): (ActivityResult) -> Unit = { result ->
  if (result.resultCode == RESULT_OK) {
    // Results other than RESULT_OK are ignored. OnUserLoginSuccess is dispatched only after
    // handleAuthIntent returns, within the same coroutine.
    scope.launch {
      authSessionManager.handleAuthIntent(result.data)
      viewModel.dispatch(OnUserLoginSuccess.INSTANCE)
    }
  }
}
