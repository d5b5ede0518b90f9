/*
 * Fetches matches through the view model's repository, maps each competition to a facet and
 * selects the first one; a failure becomes an error screen state.
 */
package videos.featured

import com.pl.nrl.videos.screens.VideosMatchesViewModel
import app.ui2.ScreenStateHandler
import model.FinderFacet
import app.model.TvMatchesEntity
import paging.FilterParams
import data.result.Failure
import data.result.Success

class LoadFeaturedHeroes(private val model: VideosMatchesViewModel) {
    suspend operator fun invoke(params: FilterParams) {
        when (val result = model.repository.fetch(featuredOnly = params.featuredOnly)) {
            is Success -> {
                val competitions = (result.data as TvMatchesEntity).competitions
                val list = competitions.map { competition ->
                    FinderFacet(competition.id, competition.name, competition.logos, emptyList(), false)
                }
                // With no competitions, selected is null, so null is emitted to heroState and the
                // handler gets no selection.
                val selected = list.firstOrNull()
                model.heroState.emit(selected?.id)
                model.setScreenState(ScreenStateHandler(selected, 10, model, list))
            }
            is Failure -> model.setScreenState(SetErrorState(model, result.error, 0))
        }
    }
}
