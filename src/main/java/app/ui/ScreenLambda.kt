/*
 * Bundles several unrelated callbacks behind one Function2 entry point. The constructor's branch
 * number chooses the body, and captured1 to captured3 hold whatever that body needs, cast to the
 * expected type when used. Branches 0 and 1 measure lazy-grid slots, 2 computes a swipe threshold,
 * 4 extends a ladder URL, 5 handles splash navigation and 7 handles player-list events. Branches
 * 3, 6, 8 and any other value render composable content. Composable branches pass through
 * invoke(composer, value) into content(), which switches on the same branch again, so branch
 * numbers must agree across content(), invoke and measureSpans.
 */
package app.ui

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ThresholdConfig
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.pl.nrl.screens.SplashViewModel
import com.symetia.nrl.R
import app.wellelix.WelleLixDto
import app.navigation.DeepLinkNavigator
import app.navigation.UrlLauncher
import app.splash.SplashNavigationAction
import app.splash.UpdateRequired
import app.stats.screens.GoToSearch
import app.stats.screens.GoToUrl
import app.stats.screens.PlayerListEvent
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsTeamsState
import app.theme.AppColors
import app.theme.Dimens
import app.ui3.AppTextStyles
import app.ui3.ComposeSections
import app.ui3.ComposeUtils
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Several two-argument lambdas merged into one class; [branch] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(val captured1: Any?, val branch: Int, val captured2: Any?, val captured3: Any?) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    /**
     * Draws the composable body for the current branch: buttons above a two-tab row for 3, a
     * selected-player card for 6, player leaderboard tabs for 8, and team leaderboard tabs for any
     * other value.
     */
    @Composable
    private fun content() {
        when (branch) {
            3 -> {
                val onEvent = captured1 as (Int) -> Unit
                val pageState = captured2 as PagerState
                val scope = captured3 as CoroutineScope

                // remember keyed on onEvent keeps the same click lambdas across recompositions and
                // rebuilds them only when onEvent changes; the left button reports 0 and the right
                // reports 1.
                Column {
                    ComposeSections.buttons(
                        leftClick = remember(onEvent) { { onEvent(0) } },
                        rightClick = remember(onEvent) { { onEvent(1) } },
                    )
                    ComposeSections.tabRow(
                        modifier = Modifier.fillMaxWidth(),
                        tabs = listOf(R.string.latest_featured_tab, R.string.latest_for_you_tab),
                        pageState = pageState,
                        scope = scope,
                    )
                }
            }

            6 -> {
                val bgModifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 12.dp)
                val onClick = captured1 as () -> Unit
                // A null selected player is handed to playerCard as is; no placeholder is
                // substituted at this level.
                val selectedPlayer = captured2 as WelleLixDto?
                val highlightColors = captured3 as ColorPair?

                Column(
                    modifier = bgModifier,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The whole 64 dp card is the click target, and remember keyed on onClick
                    // avoids creating a fresh lambda on every recomposition.
                    ComposeUtils.showPlayer(
                        modifier = Modifier.fillMaxWidth(1f).height(64.dp)
                            .clickable(onClick = remember(onClick) { { onClick() } }),
                        shape = MaterialTheme.shapes.d,
                        elevation = CardDefaults.cardElevation(defaultElevation = Dimens.cardElevation),
                        content = {
                            ComposeUtils.playerCard(selectedPlayer = selectedPlayer, colors = highlightColors)
                        },
                    )

                    // The title is uppercased after the resource lookup and held to a single line.
                    Text(
                        text = stringResource(R.string.match_ups_players_selected_player_title)
                            .uppercase(),
                        letterSpacing = 2.sp,
                        maxLines = 1,
                        style = AppTextStyles.themed(MaterialTheme.typography.l),
                    )
                }
            }

            // Player leaderboard tabs produce one pill-shaped text per leaderboard title, in the
            // same order as the leaderboards list.
            8 -> {
                val stateData = (captured1 as StatsPlayersState).leaderboards
                val pageState = captured2 as PagerState
                val scope = captured3 as CoroutineScope
                val titles = stateData.map { it.title }

                // A tab counts as selected when its index equals the pager's current page; for
                // example, with titles A, B and C and current page 1, only B gets the selected
                // colours.
                titles.forEachIndexed { index, title ->
                    val isSelected = index == pageState.currentPage
                    val backgroundModifier = Modifier.fillMaxWidth(1f).padding(horizontal = 4.dp).background(
                        color = when (isSelected) {
                            true -> MaterialTheme.colorScheme.i()
                            false -> if (isSystemInDarkTheme()) AppColors.darkTabBackground else AppColors.lightTabBackground
                        },
                        shape = RoundedCornerShape(20.dp),
                    )
                    // Order matters here. Background and border draw the rounded 20 dp shape, clip
                    // keeps the click ripple inside that shape, and padding comes last so the 12
                    // by 8 dp inset sits inside the clickable area. Tapping a tab launches an
                    // animated scroll to its index in the captured scope.
                    val tabModifier = backgroundModifier
                        .border(
                            width = 1.dp,
                            color = when (isSelected) {
                                true -> MaterialTheme.colorScheme.i()
                                false -> if (isSystemInDarkTheme()) AppColors.darkTabBorder else AppColors.lightTabBorder
                            },
                            shape = RoundedCornerShape(20.dp),
                        )
                        .clip(RoundedCornerShape(20.dp))
                        .clickable { scope.launch { pageState.animateScrollToPage(index) } }
                        .padding(horizontal = 12.dp, vertical = 8.dp)

                    // Selected and unselected text take their colours from two different
                    // colour-scheme entries, and long titles are cut to one line with an ellipsis.
                    Text(
                        text = title,
                        modifier = tabModifier,
                        color = when (isSelected) {
                            true -> MaterialTheme.colorScheme.f()
                            false -> MaterialTheme.colorScheme.d()
                        },
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.themed(MaterialTheme.typography.k),
                    )
                }
            }

            else -> {
                // Uses the same tab layout as branch 8 but reads the leaderboards from team stats
                // state; any branch number not matched above lands here.
                val stateData = (captured1 as StatsTeamsState).leaderboards
                val pageState = captured2 as PagerState
                val scope = captured3 as CoroutineScope
                val titles = stateData.map { it.title }

                titles.forEachIndexed { index, title ->
                    val isSelected = index == pageState.currentPage
                    val backgroundModifier = Modifier.fillMaxWidth(1f).padding(horizontal = 4.dp).background(
                        color = when (isSelected) {
                            true -> MaterialTheme.colorScheme.i()
                            false -> if (isSystemInDarkTheme()) AppColors.darkTabBackground else AppColors.lightTabBackground
                        },
                        shape = RoundedCornerShape(20.dp),
                    )
                    val tabModifier = backgroundModifier
                        .border(
                            width = 1.dp,
                            color = when (isSelected) {
                                true -> MaterialTheme.colorScheme.i()
                                false -> if (isSystemInDarkTheme()) AppColors.darkTabBorder else AppColors.lightTabBorder
                            },
                            shape = RoundedCornerShape(20.dp),
                        )
                        .clip(RoundedCornerShape(20.dp))
                        .clickable { scope.launch { pageState.animateScrollToPage(index) } }
                        .padding(horizontal = 12.dp, vertical = 8.dp)

                    Text(
                        text = title,
                        modifier = tabModifier,
                        color = when (isSelected) {
                            true -> MaterialTheme.colorScheme.f()
                            false -> MaterialTheme.colorScheme.d()
                        },
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.themed(MaterialTheme.typography.k),
                    )
                }
            }
        }
    }

    /**
     * Runs content() with the caller's composer and the integer that the Function2 entry point
     * received as p2.
     */
    fun invoke(composer: Composer, value: Int) {
        val body: @Composable () -> Unit = { content() }
        // A composable lambda compiles to (Composer, Int) -> Unit, so the given composer can drive it.
        (body as (Composer, Int) -> Unit).invoke(composer, value)
    }

    /**
     * Serves as the entry point for every branch. Non-composable branches read p1 and p2 as data,
     * and composable ones treat them as the composer and an integer. Every branch returns Unit
     * except the grid-measuring and threshold branches.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (branch) {
            // Branches 0 and 1 make the same call; measureSpans switches on branch again to choose
            // vertical layout for 0 and horizontal layout otherwise.
            0 -> {
                val density = p1 as Density
                return measureSpans(
                    constraints = p2 as Constraints,
                    density = density,
                )
            }

            1 -> {
                val density = p1 as Density
                return measureSpans(
                    constraints = p2 as Constraints,
                    density = density,
                )
            }

            // Computes the swipe threshold between two anchor positions. anchors maps each
            // position to its state, and the captured thresholds function picks a ThresholdConfig
            // for the pair of states.
            2 -> {
                val fromValue = (p1 as Number).toFloat()
                val toValue = (p2 as Number).toFloat()
                val anchors = captured1 as Map<Float, Any?>
                val thresholds = captured2 as (Any?, Any?) -> ThresholdConfig

                // getValue throws NoSuchElementException if either position is missing from
                // anchors, so both floats must match map keys exactly.
                val config = thresholds.invoke(anchors.getValue(fromValue), anchors.getValue(toValue))
                // computeThreshold needs a Density receiver, which captured3 supplies, and its
                // float result is what this branch returns.
                return with(config) { (captured3 as Density).computeThreshold(fromValue, toValue) }
            }

            3 -> {
                invoke(
                    composer = p1 as Composer,
                    value = (p2 as Number).toInt(),
                )
                return Unit
            }

            // Extends a ladder URL. After the fixed segments ladder and competition, it appends
            // captured1 to captured3 as strings, but only the leading run of non-null values. For
            // example, 111, null, 5 gives ladder/competition/111, and 5 is dropped because
            // captured2 is null.
            4 -> {
                val fullInterval = p1 as URLBuilder
                when {
                    captured1 != null && captured2 != null && captured3 != null -> {
                        fullInterval.appendPathSegments("ladder", "competition")
                        fullInterval.appendPathSegments(captured1.toString(), captured2.toString(), captured3.toString())
                        return Unit
                    }

                    captured1 != null && captured2 != null -> {
                        fullInterval.appendPathSegments("ladder", "competition")
                        fullInterval.appendPathSegments(captured1.toString(), captured2.toString())
                        return Unit
                    }

                    captured1 != null -> {
                        fullInterval.appendPathSegments("ladder", "competition")
                        fullInterval.appendPathSegments(captured1.toString())
                        return Unit
                    }

                    else -> {
                        fullInterval.appendPathSegments("ladder", "competition")
                        return Unit
                    }
                }
            }

            // Handles splash navigation and reads only p2. Actions other than Login, Home and
            // UpdateRequired do nothing, and every path returns Unit.
            5 -> {
                when {
                    // For Login, the onboarding activity is started by class name. The navigator's
                    // context is then finished if it is a ComponentActivity, which removes it from
                    // the back stack.
                    p2 as SplashNavigationAction == SplashNavigationAction.Login -> {
                        val navigator = captured1 as DeepLinkNavigator
                        navigator.startIntent(navigator.buildIntent("com.pl.nrl.onboarding.OnboardingActivity"))
                        (navigator.context as? ComponentActivity)?.finish()
                    }

                    p2 == SplashNavigationAction.Home -> (captured1 as DeepLinkNavigator).returnToMain()
                    // Checks for an update through AppUpdateManager, created for the activity in
                    // captured2. onUpdateCheckCompleted runs when the lookup fails or no allowed
                    // update exists, but not when an update flow is started.
                    p2 is UpdateRequired -> {
                        val activity = captured2 as ComponentActivity
                        val viewModel = captured3 as SplashViewModel
                        val onUpdateCheckDone: () -> Unit = { viewModel.onUpdateCheckCompleted() }
                        val manager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
                        val task: Task<AppUpdateInfo> = manager.appUpdateInfo.addOnFailureListener { onUpdateCheckDone() }
                        // startUpdateFlow runs only when an update is available and the update
                        // type carried by the action is allowed; it uses default options for that
                        // type.
                        task.addOnSuccessListener { info ->
                            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                                info.isUpdateTypeAllowed(p2.updateType)
                            ) {
                                manager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(p2.updateType))
                            } else {
                                onUpdateCheckDone()
                            }
                        }
                    }
                }
                return Unit
            }

            6 -> {
                invoke(
                    composer = p1 as Composer,
                    value = (p2 as Number).toInt(),
                )
                return Unit
            }

            // Handles player-list events from p2. GoToSearch opens match-ups through the result
            // launcher in captured1, and GoToUrl opens the event URL in a custom tab through the
            // UrlLauncher in captured3.
            7 -> {
                val event = p2 as PlayerListEvent
                when (event) {
                    is GoToSearch -> {
                        val launcher = captured1 as ActivityResultLauncher<Intent>
                        val navigator = captured2 as DeepLinkNavigator
                        val intent = navigator.buildIntent("com.pl.nrl.stats.MatchUpsActivity")
                        // A null player leaves the home_player extra out entirely rather than
                        // storing null.
                        event.player?.let {
                            intent.putExtras(bundleOf("home_player" to it))
                        }
                        // Launching through the ActivityResultLauncher sends any result to the
                        // callback it was registered with, not back to this lambda.
                        launcher.launch(intent)
                    }

                    is GoToUrl -> (captured3 as UrlLauncher).openUrlInCustomTab(event.url)
                }
                return Unit
            }

            8 -> {
                invoke(
                    composer = p1 as Composer,
                    value = (p2 as Number).toInt(),
                )
                return Unit
            }

            else -> {
                invoke(
                    composer = p1 as Composer,
                    value = (p2 as Number).toInt(),
                )
                return Unit
            }
        }
    }

    /**
     * Computes cell sizes and their start offsets across a lazy grid. Branch 0 lays columns across
     * the width, and any other branch lays rows down the height. Both throw
     * IllegalArgumentException when that size is unbounded.
     */
    fun measureSpans(
        constraints: Constraints,
        density: Density,
    ): LazyGridSlots {
        when (branch) {
            0 -> {
                val contentPadding = captured1 as PaddingValues
                // Available width is the max width minus start and end padding in pixels. For
                // example, 1080 px with 16 dp on each side at density 2 leaves 1080 minus 64,
                // which is 1016.
                val crossAxisAvailable = when {
                    constraints.maxWidth == Int.MAX_VALUE -> throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                    else -> constraints.maxWidth - with(density) {
                        (contentPadding.calculateStartPadding(LayoutDirection.Ltr) + contentPadding.calculateEndPadding(LayoutDirection.Ltr)).roundToPx()
                    }
                }
                val cells = captured2 as GridCells
                val arrangement = captured3 as Arrangement.Horizontal
                val mainAxisSpacingPx = with(density) { arrangement.spacing.roundToPx() }
                // The GridCells policy splits the available width into cell widths, and the
                // arrangement then writes each cell's start offset into size. For example, two 504
                // px cells with 8 px spacing start at 0 and 512.
                val spans = with(cells) { density.calculateCrossAxisCellSizes(crossAxisAvailable, mainAxisSpacingPx) }
                    .toIntArray()
                val size = IntArray(spans.size)
                // Left-to-right is fixed here, so offsets are measured from the left edge whatever
                // the current layout direction is.
                with(arrangement) {
                    density.arrange(crossAxisAvailable, spans, LayoutDirection.Ltr, size)
                }

                // The first array holds cell sizes and the second holds their positions, index for
                // index.
                return LazyGridSlots(spans, size)
            }

            else -> {
                val contentPadding = captured1 as PaddingValues
                // Available height subtracts top and bottom padding, which, unlike start and end,
                // need no layout direction.
                val mainAxisAvailable = when {
                    constraints.maxHeight == Int.MAX_VALUE -> throw IllegalArgumentException("LazyHorizontalGrid's height should be bound by parent.")
                    else -> constraints.maxHeight - with(density) {
                        (contentPadding.calculateTopPadding() + contentPadding.calculateBottomPadding()).roundToPx()
                    }
                }
                val cells = captured2 as GridCells
                val arrangement = captured3 as Arrangement.Vertical
                val mainAxisSpacing = with(density) { arrangement.spacing.roundToPx() }
                val listSpans = with(cells) { density.calculateCrossAxisCellSizes(mainAxisAvailable, mainAxisSpacing) }
                    .toIntArray()
                val listPositions = IntArray(listSpans.size)
                with(arrangement) {
                    // Vertical arrangements take no layout direction, so offsets run top to
                    // bottom.
                    density.arrange(mainAxisAvailable, listSpans, listPositions)
                }

                return LazyGridSlots(listSpans, listPositions)
            }
        }
    }
}
