/*
 * Replays one of two composable calls with arguments captured at construction, chosen by kind.
 * items and content are typed Any? because what they hold depends on kind. Kind 1 holds a List and
 * a c1_2 and goes to ForYouSection. Kind 0 holds two Modifiers and goes to IconButtonRow. The
 * invoke argument changed is ignored.
 */
package app.ads

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util2.AppUtils
import app.ui3.AbstractEncoder
import app.util2.ComposeUtils
import b0.c1_2
import kotlin.jvm.internal.Lambda

class PairedContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val kind: Int
    val index: Int
    val changedFlags: Int
    val flags: Int
    val items: Any?
    val content: Any?

    constructor(
        index: Int,
        changedFlags: Int,
        items: List<*>,
        content: c1_2,
        flags: Int,
    ) : super(2) {
        kind = 1
        this.index = index
        this.changedFlags = changedFlags
        this.items = items
        this.content = content
        this.flags = flags
    }

    constructor(
        modifier: Modifier,
        index: Int,
        content: Modifier,
        changedFlags: Int,
        flags: Int,
    ) : super(2) {
        // In this kind the items field holds a Modifier, not a list.
        kind = 0
        this.items = modifier
        this.index = index
        this.content = content
        this.changedFlags = changedFlags
        this.flags = flags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Here changedFlags gets the low bit set and flags is passed raw, the reverse of
                // the other branch.
                AbstractEncoder.IconButtonRow(items as Modifier, index, content as Modifier, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), flags)
            }

            else -> {
                AppUtils.ForYouSection(index, changedFlags, items as List<*>, content as c1_2, composer, ComposeUtils.updateChangedFlags(flags or 1))
            }
        }
    }
}
