/*
 * Captures the arguments of one of two composable calls so they can be replayed later as a
 * (Composer, Int) function. The mode is fixed by whichever public constructor is used. The two
 * untyped slots hold either a Modifier and a String or two () -> Unit values, and invoke casts
 * them back. Each replay ignores the flags given to invoke: it sets the low bit of the stored
 * changed value and passes it through ComposeUtils.updateChangedFlags.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeUtils
import app.ui3.AbstractEncoder
import app.util2.LoginSignupButtons
import kotlin.jvm.internal.Lambda

class ComposeCallLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    private val mode: Int
    private val content: Any
    private val label: Any
    private val alpha: Float
    private val enabled: Boolean
    private val changed: Int
    private val flags: Int

    private constructor(
        mode: Int,
        content: Any,
        label: Any,
        alpha: Float,
        enabled: Boolean,
        changed: Int,
        flags: Int,
    ) : super(2) {
        this.mode = mode
        this.content = content
        this.label = label
        this.alpha = alpha
        this.enabled = enabled
        this.changed = changed
        this.flags = flags
    }

    /**
     * Mode 0 replays into AbstractEncoder.drawBadgeImage, which receives enabled before alpha.
     */
    constructor(
        modifier: Modifier,
        contentDescription: String,
        enabled: Boolean,
        alpha: Float,
        changed: Int,
        flags: Int,
    ) : this(0, modifier, contentDescription, alpha, enabled, changed, flags)

    /**
     * Mode 1 stores onClick in the content slot and content in the label slot, so invoke hands
     * them to LoginSignupButtons in their original order, followed by alpha and then enabled.
     */
    constructor(
        onClick: () -> Unit,
        content: () -> Unit,
        alpha: Float,
        enabled: Boolean,
        changed: Int,
        flags: Int,
    ) : this(1, onClick, content, alpha, enabled, changed, flags)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (mode) {
            0 -> AbstractEncoder.drawBadgeImage(
                content as Modifier,
                label as String,
                enabled,
                alpha,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                flags,
            )
            else -> LoginSignupButtons(
                content as () -> Unit,
                label as () -> Unit,
                alpha,
                enabled,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                flags,
            )
        }
    }
}
