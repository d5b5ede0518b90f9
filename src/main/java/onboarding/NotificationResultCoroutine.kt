package onboarding

import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import com.pl.nrl.onboarding.screens.WelcomeViewModel
import kotlinx.coroutines.CoroutineScope

/** Passes the intent of an activity result to [AuthSessionManager.exchangeAuthCode], then sets the log-in action on [model] */
class NotificationResultCoroutine(
    val session: AuthSessionManager,
    val result: ActivityResult,
    val model: WelcomeViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The activity result's intent may be null and is passed on unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        session.exchangeAuthCode(result.data)
        model.setAction(UpdatePushPermission.AUTH_CODE_ACTION)
    }
}
