package onboarding

import androidx.activity.result.ActivityResult
import app.auth.AuthSessionManager
import kotlinx.coroutines.CoroutineScope

/** Passes the intent of an activity result to [AuthSessionManager.exchangeAuthCode] */
class NotificationResultCoroutine(
    val session: AuthSessionManager,
    val result: ActivityResult
) : suspend (CoroutineScope) -> Unit {
    /**
     * The activity result's intent may be null and is passed on unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        session.exchangeAuthCode(result.data)
    }
}
