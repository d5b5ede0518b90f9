/*
 * Wraps one of two card composables as a function of Composer and Int, so that the arguments
 * captured at construction are passed on when the function is invoked. The constructor used sets
 * kind and decides which fields are filled. invoke switches on kind: kind 1 calls MatchCard with
 * the match, and kind 0 calls ExpandableCard with the callback. The changed argument is ignored.
 * Both calls get the stored flags with the lowest bit set, run through updateChangedFlags, plus
 * changedFlags unchanged.
 */
package app.ads

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.DetailedMatch
import app.util2.ComposeSections
import app.util2.ComposeUtils
import kotlin.jvm.internal.Lambda

class ConditionalContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val kind: Int
    val visible: Boolean
    val enabled: Boolean
    val modifier: Modifier
    val flags: Int
    val changedFlags: Int
    val content: Function<*>
    val callback: Function0<*>?
    val match: DetailedMatch?

    constructor(
        match: DetailedMatch,
        visible: Boolean,
        enabled: Boolean,
        modifier: Modifier,
        content: Function4<*, *, *, *, *>,
        flags: Int,
        changedFlags: Int,
    ) : super(2) {
        // Kind 1 always stores a non-null match and a null callback, and the match!! in invoke
        // relies on that.
        kind = 1
        this.match = match
        this.visible = visible
        this.enabled = enabled
        this.modifier = modifier
        this.callback = null
        this.content = content
        this.flags = flags
        this.changedFlags = changedFlags
    }

    constructor(
        visible: Boolean,
        callback: Function0<*>,
        modifier: Modifier,
        enabled: Boolean,
        content: Function3<*, *, *, *>,
        flags: Int,
        changedFlags: Int,
    ) : super(2) {
        // Kind 0 stores a callback and leaves match null, so only the ExpandableCard branch may
        // run for it.
        kind = 0
        this.visible = visible
        this.callback = callback
        this.modifier = modifier
        this.enabled = enabled
        this.content = content
        this.flags = flags
        this.changedFlags = changedFlags
        this.match = null
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                ComposeSections.ExpandableCard(visible, callback as Function0<*>, modifier, enabled, content as Function3<*, *, *, *>, composer, ComposeUtils.updateChangedFlags(flags or 1), changedFlags)
            }

            else -> {
                ComposeSections.MatchCard(match!!, visible, enabled, modifier, content as Function4<*, *, *, *, *>, composer, ComposeUtils.updateChangedFlags(flags or 1), changedFlags)
            }
        }
    }
}
