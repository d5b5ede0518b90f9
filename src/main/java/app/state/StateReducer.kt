package app.state

import app.heroes.LatestFeaturedDto
import app.heroes.LatestFeaturedState
import app.model.NewsEntity
import app.model.ScheduledItem
import app.model.StartEntity
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import data.result.Failure
import data.result.Success

/**
 * A reducer of the screens' states that one class serves, [kind] picking the behaviour, [first] and [second] its
 * captured values. The one kind that the tree calls is 8 (LoadLatestFeaturedCoroutine): [first] the featured load's
 * results (LatestFeaturedDto), [second] its view model; the state is built from the model's current state.
 */
class StateReducer(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val results = first as LatestFeaturedDto
        val current = (second as LatestFeaturedViewModel).currentState
        val start = (results.start as? Success<*>)?.data as StartEntity?
        val news = (results.news as? Success<*>)?.data as NewsEntity?
        // An error shows only when both the start page and the news fail; one failure alone leaves its part empty.
        // The competitions are loaded with them, but no part of the state holds them.
        if (start == null && news == null) return current.copy(isLoading = false, error = (results.start as Failure).error)
        // The selected hero is kept: the state finds it again by timestamp, or shows the first.
        return current.copy(
            isLoading = false,
            error = null,
            heroList = start?.heroContent.orEmpty(),
            currentMatches = start?.currentMatches.orEmpty(),
            news = news?.items.orEmpty().filterIsInstance<ScheduledItem>(),
            videoList = start?.videoCarousel,
            featureCarousel = start?.featureCarousel.orEmpty(),
            startSections = start?.sections.orEmpty(),
            headlines = start?.headlines.orEmpty(),
        )
    }
}
