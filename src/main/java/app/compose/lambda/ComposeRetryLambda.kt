/*
 * Replays one of two composables with stored arguments. Variant 0 casts payload to a Modifier for
 * ComposeSections.SectionContent, and any other variant casts it to a String for TextLabel.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.common.ComposeSections
import app.compose.ComposeUtils
import app.util2.AppUtils.TextLabel
import kotlin.jvm.internal.Lambda

class ComposeRetryLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    private val variant: Int
    /**
     * Typed Any because its real type depends on variant; a payload that does not match makes the
     * cast in invoke throw ClassCastException.
     */
    private val payload: Any
    private val enabled: Boolean
    private val changed: Int
    private val changed1: Int

    constructor(
        payload: Any,
        enabled: Boolean,
        changed: Int,
        changed1: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.payload = payload
        this.enabled = enabled
        this.changed = changed
        this.changed1 = changed1
    }

    /**
     * changedFlags is ignored, and the stored changed value has its low bit set before use.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> ComposeSections.SectionContent(payload as Modifier, enabled, composer, ComposeUtils.updateChangedFlags(changed or 1), changed1)
            else -> TextLabel(payload as String, enabled, composer, ComposeUtils.updateChangedFlags(changed or 1), changed1)
        }
    }
}
