/*
 * Callback whose behaviour is picked by variant. Variant 0 forwards its argument as a
 * SelectionAction to the match-ups view model. Any other variant treats the argument as an
 * ActivityResult and dispatches the chosen home and away players as SelectPlayerStats. Each call
 * returns Unit.
 */
package app.stats.screens

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel
import kotlin.jvm.internal.Lambda
import app.wellelix.WelleLixDto

class MatchUpsResultLambda(
    val model: StatsMatchUpsViewModel,
    val variant: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                model.dispatch(p1 as SelectionAction)
            }

            else -> {
                // Players picked on the selection screen come back in the result extras
                val result = p1 as ActivityResult
                // A cancelled or other non-OK result dispatches nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    val extras = result.data?.extras
                    // A result with no intent or no extras is ignored too. A missing key gives a
                    // null player inside SelectPlayerStats, since getParcelable returns null for
                    // absent keys.
                    if (extras != null) {
                        model.dispatch(
                            SelectPlayerStats(
                                extras.getParcelable<WelleLixDto>("home_player"),
                                extras.getParcelable<WelleLixDto>("away_player")
                            )
                        )
                    }
                }
            }
        }
        return Unit
    }
}
