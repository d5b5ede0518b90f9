/*
 * Captures the arguments of one of two composable calls so the call can be replayed later with a
 * fresh Composer. Each public constructor fixes the index (0 or 1) and packs its arguments into
 * the shared untyped fields. invoke switches on that index, casts the fields back to their types
 * and makes the call. The saved changed flags are passed through updateChangedFlags with bit 1
 * set.
 */
package app.animation

import app.article.ui.Composer
import app.graphics.ColorUtils
import app.settings.SettingsStore
import app.ui.Modifier
import app.compose.ComposeUtils
import app.ui3.AbstractEncoder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.l_2

class ComposableWrapper private constructor(
    val index: Int,
    val title: String,
    val modifier: Modifier,
    val enabled: Boolean,
    val subject: Any,
    val detail: Any,
    val extra: Any,
    val content: Function<*>,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Index 0: onClick is stored in subject, checked in detail, onCheckedChange in extra and
     * subtitle in content.
     */
    constructor(onClick: SettingsStore, enabled: Boolean, modifier: Modifier, checked: TokenExchangeCallback, onCheckedChange: TimelineContent, title: String, subtitle: Function3<*, *, *, *>, changed: Int, defaults: Int) :
        this(0, title, modifier, enabled, onClick, checked, onCheckedChange, subtitle, changed, defaults)

    /**
     * Index 1: home and away are stored in subject and detail, settings in extra and
     * onFavoritesClick in content.
     */
    constructor(title: String, home: String, away: String, modifier: Modifier, enabled: Boolean, settings: ColorUtils, onFavoritesClick: Function0<*>, changed: Int, defaults: Int) :
        this(1, title, modifier, enabled, home, away, settings, onFavoritesClick, changed, defaults)

    // Re-invokes the stored composable call with the saved arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // Only index 0 takes the first branch; any other index replays the TeamHeader call.
        when (this.index) {
            0 -> l_2.b(subject as SettingsStore, enabled, modifier, detail as TokenExchangeCallback, extra as TimelineContent,
                title, content as Function3<*, *, *, *>, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags)

            else -> AbstractEncoder.TeamHeader(title, subject as String, detail as String, modifier, enabled,
                extra as ColorUtils, content as Function0<*>, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags)
        }
    }

}
