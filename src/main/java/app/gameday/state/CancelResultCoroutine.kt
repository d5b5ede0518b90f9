/*
 * Finishes sign-in from an activity result by passing its intent data to handleAuthIntent and,
 * once that suspend call returns, sending SignInCompleted to the view model.
 */
package app.gameday.state

import androidx.activity.result.ActivityResult
import com.pl.nrl.game_day.GameDayActivity
import com.pl.nrl.game_day.GameDayViewModel

internal class CancelResultCoroutine(
    private val activity: GameDayActivity,
    private val result: ActivityResult,
    private val model: GameDayViewModel
) {
    suspend fun run() {
        val authManager = activity.getLoginStatus()
        authManager.handleAuthIntent(result.data)
        model.handleEvent(AuthResult.SignInCompleted)
    }
}
