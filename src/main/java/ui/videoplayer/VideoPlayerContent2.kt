/*
 * Builds the video player screen body, using one class for two composable roles picked by index.
 * Index 1 is the outer content: it receives padding, shows an error view with a retry action when
 * the state holds an error, and otherwise wraps the screen in a swipe-to-refresh container. That
 * container's content is a new index-0 instance sharing the same state, callback, configuration
 * and list flag. Index 0 lays out a column with the player on top and, outside landscape, a lazy
 * playlist below. Every action handed to child views is built from the single onRefresh callback
 * and remembered across recompositions.
 */
package ui.videoplayer

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import callbacks.StateUpdater
import components.ErrorView
import components.NrlSwipeRefresh
import components.YouTubeExtractorContent
import events.EventCallback
import helpers.rememberEventAction
import playlist.PlaylistListContent

/**
 * Parameters are shared by both roles; configuration decides the player size and playlist
 * visibility, and listState only feeds the player's state callback.
 */
class VideoPlayerContent2 private constructor(
    val index: Int,
    val state: VideoPlayerState,
    val onRefresh: (Any?) -> Unit,
    val configuration: Configuration,
    val listState: MutableState<Boolean>,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Picked when configuration comes first: builds the column body (index 0).
     */
    constructor(
        configuration: Configuration,
        state: VideoPlayerState,
        onRefresh: (Any?) -> Unit,
        listState: MutableState<Boolean>,
    ) : this(0, state, onRefresh, configuration, listState)

    /**
     * Picked when state comes first: builds the outer padded content (index 1). The two overloads
     * differ only by parameter order.
     */
    constructor(
        state: VideoPlayerState,
        onRefresh: (Any?) -> Unit,
        configuration: Configuration,
        listState: MutableState<Boolean>,
    ) : this(1, state, onRefresh, configuration, listState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // Nothing changed since the last composition
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Player above the playlist, laid out as a column
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.currentCompositeKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val skippableUpdate = materializerOf(Modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // On first composition a new layout node is created from the factory; on later
                // ones the existing node is reused and only updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Measure policy and composition locals are set on every pass, but Updater.set
                // only writes when inserting or when the value differs.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is remembered so it is applied to the node only when first inserted
                // or when it differs from the last pass.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                // Applies the modifier materializer to the node before the column's children are
                // emitted.
                skippableUpdate(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                // Landscape lets the player fill the whole column; any other orientation fixes it
                // to a 16:9 box, e.g. 360 wide gives 202.5 high.
                val playerModifier = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Modifier.fillMaxSize()
                } else {
                    Modifier.aspectRatio(16f / 9f)
                }
                val video = state.video
                val isLoading = state.isLoading
                val preUpcomingDate = state.preUpcomingDate
                val preStartedDate = state.preStartedDate

                // The player action is reused from the slot table unless onRefresh is a different
                // instance or nothing was remembered yet.
                composer.startReplaceableGroup(-1457326901)
                val actionChanged = composer.changedInstance(onRefresh)
                val rememberedAction = composer.rememberedValue()
                val playerAction = (
                    if (actionChanged || rememberedAction === Composer.Empty) {
                        rememberEventAction(27, onRefresh, composer)
                    } else {
                        rememberedAction
                    }
                    ) as () -> Unit
                composer.endReplaceableGroup()

                // Same pattern for the player callback, but here a new EventCallback around
                // onRefresh is stored explicitly so later passes reuse it.
                composer.startReplaceableGroup(-1457327035)
                val callbackChanged = composer.changedInstance(onRefresh)
                var playerCallback = composer.rememberedValue()
                if (callbackChanged || playerCallback === Composer.Empty) {
                    playerCallback = EventCallback(12, onRefresh)
                    composer.updateRememberedValue(playerCallback)
                }
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(-1457326835)
                // The state callback is rebuilt whenever listState compares as changed, so it
                // writes to the current flag holder.
                val stateChanged = composer.changed(listState)
                var stateCallback = composer.rememberedValue()
                if (stateChanged || stateCallback === Composer.Empty) {
                    stateCallback = StateUpdater(listState, 6)
                    composer.updateRememberedValue(stateCallback)
                }
                composer.endReplaceableGroup()

                YouTubeExtractorContent(
                    video,
                    playerModifier,
                    isLoading,
                    preUpcomingDate,
                    preStartedDate,
                    playerAction,
                    playerCallback as (Any?) -> Unit,
                    stateCallback as (Any?) -> Unit,
                    composer,
                    36872,
                    0
                )

                // Created before the orientation check so the scroll effect below has a list state
                // even when the playlist is not shown.
                val lazyListState = rememberLazyListState(0, composer, 3)
                val loading: Boolean = state.isLoading
                composer.startReplaceableGroup(-1457326664)
                val listChanged = composer.changed(lazyListState)
                var scrollEffect = composer.rememberedValue()
                // The effect object is rebuilt only when the list state instance changes.
                if (listChanged || scrollEffect === Composer.Empty) {
                    scrollEffect = PlaylistScrollEffect(lazyListState, null)
                    composer.updateRememberedValue(scrollEffect)
                }
                composer.endReplaceableGroup()
                // Keyed on the loading flag: each time loading flips, the running effect is
                // cancelled and relaunched.
                LaunchedEffect(loading, scrollEffect as PlaylistScrollEffect, composer)

                composer.startReplaceableGroup(868056391)
                // The playlist is only shown outside landscape
                if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    // Playlist items come from PlaylistListContent, built from the same state and
                    // onRefresh.
                    LazyColumn(
                        Modifier.fillMaxWidth(),
                        lazyListState,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        PlaylistListContent(24, state, onRefresh),
                        composer,
                        6,
                        252
                    )
                }
                // Groups and the node close in reverse order of opening; a missing or reordered
                // end call corrupts the slot table for later recompositions.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            else -> {
                // This role must be invoked with PaddingValues as receiver; any other value makes
                // the cast throw.
                val padding = receiver as PaddingValues
                var dirty = changed
                // When the caller's flags leave the padding's status undetermined, the composer
                // compares it itself and merges the answer into dirty, which the skip check below
                // reads instead of changed.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(padding)) 4 else 2)
                }
                // Nothing changed since the last composition
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The outer group covers the error check; each branch closes it at its own point,
                // before or after the error view.
                composer.startReplaceableGroup(-245836560)
                val error = state.error
                // An error takes over the whole content: no player or swipe refresh is shown, only
                // the error view with a retry action built from onRefresh.
                if (error != null) {
                    composer.startReplaceableGroup(-245836496)
                    val retryChanged = composer.changedInstance(onRefresh)
                    val rememberedRetry = composer.rememberedValue()
                    val retry = (
                        if (retryChanged || rememberedRetry === Composer.Empty) {
                            rememberEventAction(25, onRefresh, composer)
                        } else {
                            rememberedRetry
                        }
                        ) as () -> Unit
                    composer.endReplaceableGroup()
                    ErrorView(error, null, 0L, null, retry, composer, 0, 14)
                    composer.endReplaceableGroup()
                } else {
                    composer.endReplaceableGroup()
                    val isLoading = state.isLoading
                    composer.startReplaceableGroup(-245836329)
                    val refreshChanged = composer.changedInstance(onRefresh)
                    val rememberedRefresh = composer.rememberedValue()
                    val refresh = (
                        if (refreshChanged || rememberedRefresh === Composer.Empty) {
                            rememberEventAction(26, onRefresh, composer)
                        } else {
                            rememberedRefresh
                        }
                        ) as () -> Unit
                    composer.endReplaceableGroup()
                    // The padding received as receiver insets the refresh container, which fills
                    // the width.
                    val contentModifier = Modifier.fillMaxWidth().padding(padding)
                    val background: Long
                    // Background colour comes from a different color scheme member in dark and
                    // light system themes; each read sits in its own group.
                    if (isSystemInDarkTheme(composer)) {
                        composer.startReplaceableGroup(-245836055)
                        background = composer.consume(LocalColorScheme).a()
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-245835986)
                        background = composer.consume(LocalColorScheme).k()
                        composer.endReplaceableGroup()
                    }
                    // The refresh indicator follows state.isLoading, and pulling calls the
                    // remembered refresh action; the content is a fresh index-0 instance wrapped
                    // in a tracked composable lambda.
                    NrlSwipeRefresh(
                        isLoading,
                        refresh,
                        contentModifier.background(background, RectangleShape),
                        false,
                        composableLambda(
                            composer,
                            867570862,
                            VideoPlayerContent2(configuration, state, onRefresh, listState)
                        ),
                        composer,
                        24576,
                        8
                    )
                }
            }
        }
    }
}
