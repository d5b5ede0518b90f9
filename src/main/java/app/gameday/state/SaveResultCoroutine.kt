/*
 * Finishes sign-up from an activity result by passing its intent data to handleSignupIntent and,
 * once that suspend call returns, sending SignUpCompleted to the view model.
 */
package app.gameday.state

import androidx.activity.result.ActivityResult
import com.pl.nrl.game_day.GameDayActivity
import com.pl.nrl.game_day.GameDayViewModel

internal class SaveResultCoroutine(
    private val activity: GameDayActivity,
    private val result: ActivityResult,
    private val model: GameDayViewModel
) {
    suspend fun run() {
        val authManager = activity.getLoginStatus()
        authManager.handleSignupIntent(result.data)
        model.handleEvent(AuthResult.SignUpCompleted)
    }
}
