package app.screens2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.actions.HideScoresDuration
import com.symetia.nrl.R
import t0.compose
import t0.l_2

/** The More screens' parts that their restart lambdas call with the composer by hand. */
object ComposeUtils {
    private val durationLabels = intArrayOf(R.string.kui_hide_scores_one_day, R.string.kui_hide_scores_one_week, R.string.kui_hide_scores_forever)

    /** One choice of how long scores stay hidden: a radio row, [selected] marked; a tap calls [onClick]. */
    @JvmStatic
    fun HideScoresDurationRow(scope: ColumnScope, duration: HideScoresDuration, selected: Boolean, onClick: () -> Unit, composer: Any, changed: Int) =
        l_2.any(composer).compose {
            Row(
                Modifier.fillMaxWidth().selectable(selected, role = Role.RadioButton, onClick = onClick).padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected, onClick = null)
                Text(stringResource(durationLabels[duration.ordinal]), Modifier.padding(start = 12.dp))
            }
        }
}
