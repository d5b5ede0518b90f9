/*
 * A suspend block that loads the featured screen's data in a fixed order. It first sets a state
 * through FeaturedStateLambda with variant 2. It then fetches news, the start data and all
 * competitions, one after another. Finally it passes all three, wrapped in a LatestFeaturedDto, to
 * setState through a StateReducer with code 8.
 */
package app.heroes

import app.state.StateReducer
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import kotlinx.coroutines.CoroutineScope

class LoadLatestFeaturedCoroutine(
    private val model: LatestFeaturedViewModel,
    private val forceRefresh:Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.setState(FeaturedStateLambda(model, 2))

        val total = model.total()
        val news = model.fetchNews(1, total, forceRefresh)
        val start = model.startRepository.loadStart(forceRefresh)
        // Competitions are always requested with false, whatever forceRefresh is.
        val all = model.competitionsRepository.loadAllCompetitions(false)

        model.setState(
            StateReducer(
                8,
                LatestFeaturedDto(
                    news = news,
                    start = start,
                    allCompetitions = all,
                ),
                model
            )
        )
    }
}
