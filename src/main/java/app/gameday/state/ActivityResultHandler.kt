/*
 * Turns an ActivityResult into follow-up work picked by the integer kind, launching each job as a
 * new coroutine on the given scope. Kind 0 refreshes tokens and then sends Action. Kind 1 hands
 * the result to the sign-up flow, and kind 2 or any other value hands it to the sign-in flow, both
 * only when the result code is RESULT_OK.
 */
package app.gameday.state

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.pl.nrl.game_day.GameDayActivity
import com.pl.nrl.game_day.GameDayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActivityResultHandler(
    private val scope: CoroutineScope,
    private val activity: GameDayActivity,
    private val model: GameDayViewModel,
    private val kind: Int
) : Function1<ActivityResult, Unit> {
    /**
     * Fixes kind at 0, the refresh path, which ignores the result entirely.
     */
    constructor(
        scope: CoroutineScope,
        model: GameDayViewModel,
        activity: GameDayActivity
    ) : this(scope, activity, model, 0)

    override fun invoke(result: ActivityResult) {
        when (kind) {
            0 -> {
                scope.launch {
                    ConfigLoadCoroutine(activity).run()
                    model.handleEvent(Action)
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    scope.launch {
                        SaveResultCoroutine(activity, result, model).run()
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    scope.launch {
                        CancelResultCoroutine(activity, result, model).run()
                    }
                }
            }
        }
    }
}
