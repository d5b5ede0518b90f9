/*
 * Forwards one fixed event value to a callback each time it is invoked. The value is chosen by
 * index from 29 cases plus a default. Indices 0 to 9 pass More-screen events, and later indices
 * pass values from the screens, onboarding and stats packages.
 */
package app.actions

import app.model.StatsType
import app.screens.AdEventSender
import app.screens.Competition2
import app.screens.ItemRenderLambda
import app.screens.RefreshContinuation
import app.screens.ScreenEvent
import app.stats.screens.BackClick2
import app.stats.screens.PlayersFilter
import app.stats.screens.SelectType
import app.stats.screens.TeamFilterAction
import onboarding.OnboardingAnswer
import onboarding.OnboardingChoice
import onboarding.OnboardingStep

/** Passes the event chosen by [index] to [function]. */
class MoreMenuClickAction(
    val index: Int,
    val function: (Any) -> Unit
) : () -> Unit {
    /**
     * For a given index the same singleton, object or enum value is passed on every call, except
     * 25 and 26, which build a new SelectType each time.
     */
    override fun invoke() {
        when (index) {
            0 -> function(OnBackClick.instance)
            1 -> function(ScreenShownToUser.instance)
            2 -> function(BackClick.instance)
            3 -> function(RegisterClick.instance)
            4 -> function(LoginClick.instance)
            5 -> function(EditAccountClick.instance)
            6 -> function(EditFavouritesClick.instance)
            7 -> function(LogoutClick.instance)
            8 -> function(NotificationsClick.instance)
            9 -> function(HideScoresClick.instance)
            // Indices 10 and 11 select the two Competition2 values, in declaration order FIRST
            // then SECOND.
            10 -> function(Competition2.FIRST)
            11 -> function(Competition2.SECOND)
            12 -> function(AdEventSender)
            13 -> function(RefreshContinuation)
            14 -> function(ItemRenderLambda.FIRST)
            15 -> function(ItemRenderLambda.SECOND)
            16 -> function(ScreenEvent)
            17 -> function(OnboardingStep.FIRST)
            18 -> function(OnboardingStep.SECOND)
            // Order is not alphabetical: 19 maps to SECOND before 20 maps to FIRST, and 21 to 23
            // give FOURTH, THIRD and FIFTH.
            19 -> function(OnboardingChoice.SECOND)
            20 -> function(OnboardingChoice.FIRST)
            21 -> function(OnboardingAnswer.FOURTH)
            22 -> function(OnboardingAnswer.THIRD)
            23 -> function(OnboardingAnswer.FIFTH)
            24 -> function(PlayersFilter)
            // 25 selects Average stats and 26 Total, each wrapped in SelectType.
            25 -> function(SelectType(StatsType.Average))
            26 -> function(SelectType(StatsType.Total))
            27 -> function(TeamFilterAction.TEAM_AWAY)
            // Any index outside 0 to 28, including negatives, passes BackClick2.
            28 -> function(TeamFilterAction.TEAM_HOME)
            else -> function(BackClick2)
        }
    }
}
