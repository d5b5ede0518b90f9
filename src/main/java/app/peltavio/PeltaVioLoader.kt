package app.peltavio

import com.pl.nrl.match_center.PeltaVioViewModel
import paging.FilterParams

/**
 * Loads the match whose id is stored under "match_id" in the view model's saved state;
 * a missing id is passed on as -1.
 */
fun peltaVioLoader(viewModel: PeltaVioViewModel): suspend (FilterParams) -> Any? = {
    val holder = viewModel.matchRepositoryHolder
    val matchId = viewModel.savedStateHandle.get<Long>("match_id") ?: -1L
    holder.repository.loadMatch(matchId, true)
}
