/*
 * Stores every argument of one ComposeSections.SectionButton call and replays it whenever it is
 * invoked with a Composer. The changedFlags given to invoke are not used. Instead, the stored
 * changed value gets its low bit set and goes through ComposeUtils.updateChangedFlags, while
 * changed1 is passed through unchanged.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import app.compose.common.ComposeSections
import app.compose.ComposeUtils
import kotlin.jvm.internal.Lambda

class ComposeInvokeLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    private val contentDescription: String
    private val enabled: Boolean
    private val selected: Boolean
    private val changed: Int
    private val changed1: Int
    private val onClick: () -> Unit
    private val width: Float
    private val icon: Float

    /**
     * Parameter order matches the SectionButton call in invoke, so the values line up position by
     * position.
     */
    constructor(
        width: Float,
        contentDescription: String,
        enabled: Boolean,
        selected: Boolean,
        icon: Float,
        onClick: () -> Unit,
        changed: Int,
        changed1: Int,
    ) : super(2) {
        this.width = width
        this.contentDescription = contentDescription
        this.enabled = enabled
        this.selected = selected
        this.icon = icon
        this.onClick = onClick
        this.changed = changed
        this.changed1 = changed1
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        ComposeSections.SectionButton(
            width,
            contentDescription,
            enabled,
            selected,
            icon,
            onClick,
            composer,
            ComposeUtils.updateChangedFlags(changed or 1),
            changed1,
        )
    }
}
