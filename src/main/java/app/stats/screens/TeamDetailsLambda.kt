/*
 * Compose content for the team details stats screen, built from a StatsTeamDetailsState and a
 * single onRetry callback. Any variant other than 0 is the screen body: it takes the scaffold
 * padding and shows ErrorContent when state.error is set. Otherwise it shows RefreshableContent,
 * whose inner content is a new TeamDetailsLambda with variant 0. Variant 0 emits a column with the
 * first total-stats leader as a RankedItem above a LazyColumn of the leaders. onRetry feeds the
 * refresh action, the error action and the item clicks.
 */
package app.stats.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.b0_2
import androidx.compose.material3.d0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import di.composableLambdaOf
import di.updateNode
import app.ui3.RankedItem
import jb.ErrorContent
import jb.RefreshableContent
import kotlin.jvm.internal.Lambda
import pa.endGroups
import pa.updateCompositeKeyHash
import app.ui.actions.ListItemsLambda
import wi.materializeContent
import wi.rememberCallback

class TeamDetailsLambda(
    val state: StatsTeamDetailsState,
    val onRetry: (Any?) -> Any?,
    val variant: Int
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    /**
     * scope is read only in the screen-body branch, where it must be PaddingValues. composerArg
     * must be a Composer, and changedArg must be a Number holding the change flags.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                // Refreshable content: the leading stat followed by the list of stats
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Worked example: changed = 16 gives 16 and 0x51 = 16, so a skipping composer
                // skips the whole column. With changed = 17 the result is 17, and the body runs.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val columnModifier = e_2.c(Modifier, 1.0f)
                // These two replaceable groups stay open through all the column's children.
                // Nothing in this branch ends them before endGroups.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a.l(columnModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first insertion a new node is built from ComposeUiNode.Constructor. On
                // recomposition the existing node is reused, and the updateNode calls below
                // refresh its measure policy and composition locals.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                updateNode(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                // A null totalStats falls back to an empty list, so no RankedItem appears and the
                // LazyColumn gets an empty list.
                val totalStats = state.totalStats?.leaders ?: emptyList()
                val first = totalStats.firstOrNull()
                // This group wraps the conditional RankedItem, so the column keeps the same group
                // structure whether or not a first leader exists.
                composer.startReplaceableGroup(-622446925)
                if (first != null) {
                    RankedItem(first, ItemClickLambda(onRetry, first, 2), composer, 8)
                }
                composer.endReplaceableGroup()
                val listModifier = e_2.d(Modifier, 1.0f).padding(horizontal = 8.dp)
                val surfaceColor = (composer.consume(d0_2.a_3) as b0_2).k()
                // ListItemsLambda receives the full totalStats list, including the leader already
                // shown above, together with onRetry.
                LazyColumn(
                    listModifier.background(surfaceColor, RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp)),
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    ListItemsLambda(totalStats, onRetry, 8),
                    composer,
                    0,
                    254
                )
                endGroups(composer, false, true, false, false)
                Unit
            }

            else -> {
                // Screen content: an error view, or the refreshable stats when there is no error
                val padding = scope as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When changed and 0xe is 0, the composer is asked about padding: 4 is added if it
                // changed, 2 if not. For example, changed = 16 with unchanged padding gives dirty
                // = 18.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(padding)) 4 else 2)
                } else {
                    changed
                }
                // dirty = 18 gives 18 and 0x5b = 18, so a skipping composer skips the body. dirty
                // = 20 (padding changed) gives 16, so the body recomposes.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val error = state.error
                // Both branches end this group. The no-error branch ends it at once; the error
                // branch ends it only after ErrorContent, so each path leaves the groups balanced.
                composer.startReplaceableGroup(-14066951)
                val empty = Composer.Empty
                if (error == null) {
                    composer.endReplaceableGroup()
                    val isLoading = state.isLoading
                    composer.startReplaceableGroup(-14066745)
                    val actionChanged = composer.changedInstance(onRetry)
                    val remembered = composer.rememberedValue()
                    // rememberCallback runs only when onRetry is a different instance or the slot
                    // still holds Composer.Empty. Otherwise the remembered callback is reused
                    // across recompositions.
                    val onRefresh = (if (actionChanged || remembered === empty) {
                        rememberCallback(9, onRetry, composer)
                    } else {
                        remembered
                    }) as () -> Any?
                    composer.endReplaceableGroup()
                    RefreshableContent(
                        isLoading,
                        onRefresh,
                        e_2.c(Modifier, 1.0f).padding(padding),
                        false,
                        composableLambdaOf(composer, 1098318888, TeamDetailsLambda(state, onRetry, 0)),
                        composer,
                        24576,
                        8
                    )
                } else {
                    val currentError = state.error
                    val modifier = Modifier.padding(padding)
                    composer.startReplaceableGroup(1149828320)
                    val actionChanged = composer.changedInstance(onRetry)
                    val remembered = composer.rememberedValue()
                    // This follows the same reuse rule as onRefresh, but in its own group and with
                    // 8 passed to rememberCallback.
                    val onErrorAction = (if (actionChanged || remembered === empty) {
                        rememberCallback(8, onRetry, composer)
                    } else {
                        remembered
                    }) as () -> Any?
                    composer.endReplaceableGroup()
                    ErrorContent(currentError, modifier, 0L, null, onErrorAction, composer, 0, 12)
                    composer.endReplaceableGroup()
                }
                Unit
            }
        }
    }
}
