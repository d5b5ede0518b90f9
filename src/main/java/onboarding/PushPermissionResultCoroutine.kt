package onboarding

import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import com.pl.nrl.onboarding.screens.WelcomeViewModel
import kotlinx.coroutines.CoroutineScope

/** Passes the intent of an activity result to [AuthSessionManager.handleSignupIntent], then sets the sign-up action on [model] */
class PushPermissionResultCoroutine(
    val session: AuthSessionManager,
    val result: ActivityResult,
    val model: WelcomeViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The activity result's intent may be null and is passed on unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        session.handleSignupIntent(result.data)
        model.setAction(UpdatePushPermission.ACTION)
    }
}
