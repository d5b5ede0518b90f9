package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.data.model.ResourceText
import app.data.model.TextSpec
import app.model.LeaderboardFilterEntity
import t0.compose
import t0.l_2

/**
 * Text specs for the screens' UI models and composables: a string resource (with its format arguments) or a
 * literal text, resolved when shown (ResourceText.resolve).
 */
object ComposeSections {
    /** The string resource [resId], formatted with [args] when there are any (a null argument shows as ""). */
    @JvmStatic
    fun resourceText(resId: Int, vararg args: Any?): TextSpec = ResourceText(null, resId, args.map { it ?: "" })

    /** The string resource [resId] as it stands. */
    @JvmStatic
    fun textResource(resId: Int): TextSpec = ResourceText(null, resId, emptyList())

    /** Literal text, shown as given. */
    @JvmStatic
    fun plainText(text: String): TextSpec = ResourceText(text, null, emptyList())

    /**
     * A bottom sheet's choice of filter: [title], then one row per item of [items], [selected] marked; a tap hands the
     * item to [onSelect]. [kind] (0 competitions, 2 seasons) and [flag] are passed by the callers but tell nothing more.
     */
    @JvmStatic
    fun SelectionSheet(
        selected: LeaderboardFilterEntity?, items: List<LeaderboardFilterEntity>, title: TextSpec, kind: Int, flag: Boolean,
        onSelect: (LeaderboardFilterEntity?) -> Unit, composer: Any, changed: Int, defaults: Int,
    ) = l_2.any(composer).compose {
        Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            Text((title as ResourceText).resolve(), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            for (item in items) {
                Row(
                    Modifier.fillMaxWidth().selectable(item == selected, role = Role.RadioButton) { onSelect(item) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = item == selected, onClick = null)
                    Text(item.name, Modifier.padding(start = 12.dp))
                }
            }
        }
    }
}
