/*
 * Suspends while the activity's userProvider refreshes its tokens; ActivityResultHandler sends
 * Action only after this returns.
 */
package app.gameday.state

import com.pl.nrl.game_day.GameDayActivity

internal class ConfigLoadCoroutine(private val activity: GameDayActivity) {
    suspend fun run() {
        val loginStatus = activity.userProvider
        loginStatus.refreshTokens()
    }
}
