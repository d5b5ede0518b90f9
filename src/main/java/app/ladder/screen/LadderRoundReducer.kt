package app.ladder.screen

import com.pl.nrl.ladder.screens.LadderViewModel
import app.model.Competition
import app.model.LadderEntity

class LadderRoundReducer(private val viewModel: LadderViewModel, private val round: LadderEntity) {
    fun LadderState.invoke(): LadderState {
        // Competition matching the current roundIdFlow value; null when none matches, which clears
        // selectedCompetition.
        val selected: Competition? = viewModel.getCurrentState().competitions.find { competition ->
            (competition.id == viewModel.roundIdFlow.value.toLong())
        }
        val showBetting: Boolean = (viewModel.userProvider.isBettingEnabled() && round.showOdds)
        // isLoggedIn holds the round's live toggle flag; loginPromptType is read, but the copy keeps its current value
        val isLoggedIn: Boolean = round.showLiveToggle
        val toggledLiveLadder: Boolean = viewModel.isFirstTimeVisit(round)
        val loginPromptType: Boolean = viewModel.isFirstTimeVisit(round)
        // livePeek follows the first-visit check, while showLiveToggle follows the round's flag
        // here.
        return this.copy(selectedLadder = round, selectedCompetition = selected, isLoading = false, livePeek = toggledLiveLadder, showLiveToggle = isLoggedIn, showBetting = showBetting)
    }
}
