/*
 * Acts as a Compose restart block that draws AppUtils.VideoPanel again with the stored state,
 * paddingValues and content. The flags argument that invoke receives is not read; the stored flags
 * are used instead.
 */
package app.heroes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.compose.ComposeUtils
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda

// Recomposes VideoPanel with the arguments and flags of its first call.
internal class ContentLambda3(
    private val state: LatestForYouState,
    private val paddingValues: PaddingValues,
    private val content: (Any?) -> Unit,
    private val flags: Int,
    private val caseIndex: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Setting bit 0 on the stored flags before ComposeUtils.updateChangedFlags makes the flags
        // sent to VideoPanel always carry that bit, whatever the first call passed.
        AppUtils.VideoPanel(
            state,
            paddingValues,
            content,
            composer,
            ComposeUtils.updateChangedFlags(this.flags or 1)
        )
    }
}
