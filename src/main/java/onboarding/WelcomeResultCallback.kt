package onboarding

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import com.pl.nrl.onboarding.screens.WelcomeViewModel
import di.ComposableLambdas
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/** Activity result callback of the welcome screen */
class WelcomeResultCallback(
    val scope: CoroutineScope,
    val model: WelcomeViewModel,
    val session: AuthSessionManager,
    val caseIndex: Int
) : Lambda<Unit>(1), (ActivityResult) -> Unit {

    /**
     * Results other than RESULT_OK are ignored. The launched coroutine sets the action once the
     * session has handled the result.
     */
    fun onResult(result: ActivityResult) {
        when (caseIndex) {
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                ComposableLambdas.launch(scope, null, 0, PushPermissionResultCoroutine(session, result, model), 3)
            }
            else -> if (result.resultCode == Activity.RESULT_OK) {
                ComposableLambdas.launch(scope, null, 0, NotificationResultCoroutine(session, result, model), 3)
            }
        }
    }

    /**
     * Both cases call onResult, which does its own branching on caseIndex.
     */
    override fun invoke(result: ActivityResult) {
        when (caseIndex) {
            0 -> onResult(result)
            else -> onResult(result)
        }
    }
}
