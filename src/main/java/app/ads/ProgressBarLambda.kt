/*
 * Captures every argument of ComposeSections.ProgressBar and replays it unchanged when the
 * composer invokes the function. The changed argument is ignored. flags gets its lowest bit set,
 * and both flags and extraFlags pass through updateChangedFlags. changedFlags goes through as
 * stored.
 */
package app.ads

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util2.ComposeSections
import app.util2.ComposeUtils
import kotlin.jvm.internal.Lambda

class ProgressBarLambda(
    val minValue: Number,
    val maxValue: Number,
    val startMillis: Long,
    val endMillis: Long,
    val title: String,
    val subtitle: String,
    val caption: String,
    val modifier: Modifier,
    val formatter: Function1<Number, String>,
    val weight: Float,
    val selected: Boolean,
    val flags: Int,
    val extraFlags: Int,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeSections.ProgressBar(
            this.minValue,
            this.maxValue,
            this.startMillis,
            this.endMillis,
            this.title,
            this.subtitle,
            this.caption,
            this.modifier,
            this.formatter,
            this.weight,
            this.selected,
            composer,
            ComposeUtils.updateChangedFlags(this.flags or 1),
            ComposeUtils.updateChangedFlags(this.extraFlags),
            this.changedFlags,
        )
    }
}
