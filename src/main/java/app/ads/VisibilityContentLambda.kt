/*
 * Renders either an image row (kind 0) or a titled row with a filter icon (any other kind) from
 * the stored text, as a function of scope, Composer and Int. Only the second branch reads the
 * scope and the changed bits, and only it can skip recomposition. Kind 0 always recomposes. The
 * second branch needs a RowScope as its scope, because it casts the scope to weight the text.
 */
package app.ads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.w4_2
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.images.ImageUtils
import app.res.ResourceUtils
import app.util2.ComposeSections
import com.symetia.nrl.R
import kotlin.jvm.internal.Lambda

class VisibilityContentLambda : Lambda<Unit>, Function3<Any?, Composer, Int, Unit> {
    val kind: Int
    val text: String?

    constructor(text: String?, kind: Int) : super(3) {
        this.text = text
        this.kind = kind
    }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val modifier = e_2.i(Modifier, 20.dp)
                // The stored text is passed to rememberPainter as the image source, and no content
                // description is given.
                Image(ImageUtils.rememberPainter(text, composer, 0), null, modifier, null, null, 0.0f, null, composer, 432, 120)
                Spacer(e_2.l(Modifier, 30.dp), composer, 6)
            }

            else -> {
                // If the caller's bits under mask 0xe say nothing about scope, the composer is
                // asked whether scope changed, and 4 or 2 is recorded. For example, changed = 0
                // with an unchanged scope gives dirty = 2.
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Skip recomposition when nothing relevant changed.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // A null text is shown as an empty string instead of failing.
                val s1 = text ?: ""
                // If the scope is not a RowScope, the cast throws ClassCastException. Weight 1
                // with fill true gives the text the row's leftover width, so the icon sits at the
                // row's end.
                val modifier = (scope as RowScope).run { Modifier.weight(1.0f, true) }
                val typographyLocal = x4_2.a
                Text(s1, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, ComposeSections.pickLogo(ComposeSections.adjustStyle((composer.consume(typographyLocal) as w4_2).k), composer), composer, 0, 3120, 55292)
                // The icon's content description comes from the season-filter string resource.
                Icon(AppIcons.filterIcon(), ResourceUtils.stringResource(R.string.cd_season_filter, composer), e_2.i(Modifier, 24.dp), 0L, composer, 384, 8)
            }
        }
    }
}
