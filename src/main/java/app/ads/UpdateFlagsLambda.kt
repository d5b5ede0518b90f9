/*
 * Picks one of eight parameterless section composables by the stored kind, from 0 to 7, and calls
 * it when invoked. Any other value falls through to PlaceholderSection. Every branch passes the
 * same value: the stored flags with the lowest bit set, run through updateChangedFlags. The
 * changed argument from the caller is never read. Adding a section means adding a new kind number,
 * and existing numbers must keep their targets.
 */
package app.ads

import androidx.compose.runtime.Composer
import app.util2.AppUtils
import app.ui3.AbstractEncoder
import app.util2.ComposeSections
import app.util2.ComposeUtils
import app.widgets.PreviewSections
import kotlin.jvm.internal.Lambda

class UpdateFlagsLambda(
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                PreviewSections.PrimarySection(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }

            1 -> {
                PreviewSections.SecondarySection(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }

            2 -> {
                ComposeSections.IntroSection(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }

            3 -> {
                ComposeSections.HeadlineSection(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }

            4 -> {
                ComposeSections.LegendSection(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }

            5 -> {
                // Kind 5 calls AppUtils rather than a section object, but its flags are handled
                // like those of the other branches.
                AppUtils.showSpacer(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }

            6 -> {
                ComposeSections.NoticeSection(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }

            7 -> {
                AppUtils.BottomSection(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }

            else -> {
                // Any kind outside 0 to 7, including a negative value, ends up here.
                AbstractEncoder.PlaceholderSection(composer, ComposeUtils.updateChangedFlags(flags or 1))
            }
        }
    }
}
