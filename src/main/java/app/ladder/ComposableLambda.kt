/*
 * Turns a captured owner, argument and index into a call to one of many screen and card
 * composables, so one class can serve as the restart callback for all of them. Each branch casts
 * owner and argument to the parameter types its target declares, so the index must match what was
 * captured. A mismatch throws ClassCastException at recomposition rather than when the lambda is
 * built. The composer from each invocation is forwarded, and the flags are rebuilt from the
 * captured changed value.
 */
package app.ladder

import account.AccountState
import account.TokenExchangeCallback
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope
import com.pl.nrl.main.MainActivity
import app.model.DetailedMatch
import app.model.NamedRecord
import app.model.PlayerSummary
import app.model.Promo
import app.model.PromoEntity
import app.actions.HideScoresState
import app.actions.MoreState
import pages.PageState
import app.stats.screens.MatchUpsPlayersState
import app.stats.screens.StatsPlayerDetailsState
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsState
import app.stats.screens.StatsTeamsState
import app.stats.screens.TeamDetailsState
import teams.TeamsContentState
import teams.TeamsSectionState
import app.screens.TeamsState
import app.topiclist.BrowseTopicsState
import app.topiclist.TopicListState
import ui.videoplayer.VideoPlayerState
import onboarding.WelcomeState

// Restart lambda: re-invokes the composable picked by index with the captured arguments.
class ComposableLambda(
    val owner: Any?,
    val argument: Any?,
    val changed: Int,
    val index: Int,
) : (Composer, Int) -> Unit {
    /**
     * Branches match the exact index: 0 through 27 each name one target, and any other value,
     * negative or above 27, reaches the else branch and renders PageScreen. For example, index 3
     * with a BrowseTopicsState owner calls BrowseTopicsScreen, while index 28 needs a PageState
     * owner.
     */
    private fun render(composer: Composer) {
        // Every branch passes changed or 1 through updateChangedFlags, so bit 0 is always set
        // first; changed = 6 (binary 110) becomes 7 (binary 111), while an odd value such as 5
        // stays 5.
        when (index) {
            // Index 0 casts owner with star projections, so its type arguments are not checked at
            // runtime.
            0 -> ui.Screens.PerformanceMetricsContent(
                owner as d2.e_2<*, *>,
                argument as (() -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // Indices 1, 2 and 7 pair a model object with a no-argument callback.
            1 -> components.Components.PromoEntityCard(
                owner as PromoEntity,
                argument as (() -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            2 -> ui.Screens.PromoCard(
                owner as Promo,
                argument as (() -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // The cast to (Any?) -> Unit checks only that argument is a one-parameter function,
            // because its parameter and return types are erased. A lambda expecting a narrower
            // type passes this cast and fails only when it is invoked with something else.
            3 -> ui.Screens.BrowseTopicsScreen(
                owner as BrowseTopicsState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            4 -> components.Components.TopicListScreen(
                owner as TopicListState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // Index 5 is the only branch whose owner is an activity, and its argument is cast to a
            // non-callback type.
            5 -> MainActivity.appContent(
                owner as MainActivity,
                argument as g6.i0_2,
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // Index 6 casts both owner and argument to one-parameter callbacks, so two lambdas are
            // captured and no model object.
            6 -> components.Components.CallbacksContent(
                owner as ((Any?) -> Unit),
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            7 -> ui.Screens.DetailedMatchCard(
                owner as DetailedMatch,
                argument as (() -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // Indices 8, 9 and 27 take a layout scope as owner and plain data as argument. Index 8
            // accepts a null DetailedMatch, while 9 and 27 cast to non-null String and fail on
            // null.
            8 -> ui.Screens.DetailedMatchSection(
                owner as RowScope,
                argument as DetailedMatch?,
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            9 -> ui.Screens.LabelSection(
                owner as RowScope,
                argument as String,
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // From index 10 through 26, and in the else branch, each case pairs a state or model
            // owner with a one-parameter callback.
            10 -> components.Components.NamedRecordItem(
                owner as NamedRecord,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            11 -> ui.ScreenParts.HideScoresScreen(
                owner as HideScoresState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            12 -> components.Components.MoreScreen(
                owner as MoreState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            13 -> ui.ScreenParts.TeamsContent(
                owner as TeamsContentState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            14 -> ui.ScreenParts.TeamsScreen(
                owner as TeamsState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            15 -> ui.Screens.TeamsSection(
                owner as TeamsSectionState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            16 -> ui.ScreenParts.WelcomeScreen(
                owner as WelcomeState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            17 -> ui.ScreenParts.PlayerSummaryItem(
                owner as PlayerSummary,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            18 -> ui.ScreenParts.MatchUpsPlayersScreen(
                owner as MatchUpsPlayersState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            19 -> ui.ScreenParts.StatsPlayerDetailsScreen(
                owner as StatsPlayerDetailsState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // Indices 20 and 22 call into panels.Panels, while the others are spread across
            // ui.Screens, ui.ScreenParts, components.Components and MainActivity. Moving a
            // composable means updating the branch that names its container.
            20 -> panels.Panels.StatsPlayersScreen(
                owner as StatsPlayersState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            21 -> ui.Screens.StatsScreen(
                owner as StatsState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            22 -> panels.Panels.TeamDetailsScreen(
                owner as TeamDetailsState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            23 -> ui.Screens.StatsTeamsScreen(
                owner as StatsTeamsState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // Index 24 passes a TokenExchangeCallback object as owner, together with a separate
            // one-parameter lambda.
            24 -> ui.Screens.TokenExchangeContent(
                owner as TokenExchangeCallback,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            25 -> ui.Screens.AccountScreen(
                owner as AccountState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            26 -> ui.Screens.VideoPlayerScreen(
                owner as VideoPlayerState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            // Index 27 is the highest explicit case. A new target must take 28 or above, and
            // callers already using such indices currently get PageScreen.
            27 -> ui.Screens.TitleSection(
                owner as BoxScope,
                argument as String,
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )

            else -> ui.Screens.PageScreen(
                owner as PageState,
                argument as ((Any?) -> Unit),
                composer,
                ui.ScreenParts.updateChangedFlags(changed or 1),
            )
        }
    }

    /**
     * Compose invokes this on restart with the current composer. The flags handed on come from the
     * captured changed value, not from the Int passed here.
     */
    override fun invoke(composer: Composer, unusedFlags: Int) {
        render(composer)
    }
}
