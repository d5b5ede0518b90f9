/*
 * Supplies the two content lambdas of a swipe-refresh screen. Case 0 picks what to show from the
 * loading flag and the user's favourite teams. The other case wraps a list in ContentScaffold.
 * Both cases first skip recomposition when Compose flags show nothing changed. Each branch opens
 * and closes its own replaceable group, so Compose keeps the branch contents apart when the choice
 * switches.
 */
package app.heroes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.compose.ComposableLambdas
import app.content.ListContentLambda
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda

// Content of the swipe-refresh screen: case 0 lays out the body for the given paddings,
// the other case fills the refresh area with the list.
internal class SwipeRefreshLambda2(
    private val state: LatestForYouState,
    private val content: (Any?) -> Unit,
    private val caseIndex: Int
) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(arg: Any?, composer: Composer, flags: Int) {
        when (caseIndex) {
            0 -> {
                val paddingValues = arg as PaddingValues
                var changed = flags
                // When the caller gave no change information for paddingValues, ask the composer.
                // This adds 4 if the value changed since the last composition and 2 if it is the
                // same.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Loading wins over everything else: while state.isLoading is true, VideoPanel is
                // shown even if there are no favourite teams.
                if (state.isLoading) {
                    composer.startReplaceableGroup(-575730800)
                    // VideoPanel takes paddingValues as its second parameter, so the paddingValues
                    // change bits are shifted left by 3 into that parameter's slot and masked with
                    // 0x70. For example, a changed value of 4 becomes 0x20 before 8 is ORed in.
                    AppUtils.VideoPanel(state, paddingValues, content, composer, changed shl 3 and 0x70 or 8)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-575730720)
                    val favouriteTeams = state.userFavouriteTeams
                    // Null favourite teams means none are known yet, and the LatestForYouPrompt is
                    // shown. An empty list shows the no-favourites view. Any non-empty list shows
                    // VideoPanel.
                    if (favouriteTeams == null) {
                        composer.startReplaceableGroup(1271060459)
                        // paddingValues is the prompt's first parameter, so its change bits pass
                        // through in place with only the 0xe slot kept.
                        AppUtils.LatestForYouPrompt(paddingValues, content, composer, changed and 0xe)
                        composer.endReplaceableGroup()
                    } else if (favouriteTeams.isEmpty()) {
                        composer.startReplaceableGroup(1271060534)
                        AppUtils.showNoFavourites(paddingValues, content, composer, changed and 0xe)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1271060603)
                        AppUtils.VideoPanel(state, paddingValues, content, composer, changed shl 3 and 0x70 or 8)
                        composer.endReplaceableGroup()
                    }
                    // This closes the outer not-loading group. It must come after whichever inner
                    // group was opened, so the groups stay balanced.
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                // Receiver of the swipe-refresh content; only required to be present.
                arg as BoxScope
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The modifier takes a background colour looked up through the composer and
                // rebuilt into a Color from its ULong bits.
                val modifier = androidx.compose.foundation.layout.e_2.c(e1.m_2.c, 1.0f)
                    .background(
                        androidx.compose.ui.graphics.Color((t0.l_2.any(composer).l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).k().toULong()),
                        j1.l0_2.a
                    )
                // The list itself is drawn by ListContentLambda with case 9, which gets the same
                // state and content callback. The Boolean and null arguments are left at those
                // values.
                ComposableLambdas.ContentScaffold(
                    modifier,
                    null, null, false, null, null, null,
                    false,
                    ListContentLambda(9, state, content),
                    composer, 0, 254
                )
            }
        }
    }
}
