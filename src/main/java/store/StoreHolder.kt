package store

import app.coroutine.calls.ContentMappers
import app.coroutine.calls.StartLoader
import app.coroutine.calls.StartRepository
import app.coroutine.calls.fetchTeamLeaderboard
import app.model.Article
import app.model.LabeledItem
import app.request.safeRequest
import com.pl.nrl.matches.screens.fetch
import data.result.DataResult
import data.result.Failure
import data.result.Result
import data.result.StatsError
import data.result.Success
import kotlinx.coroutines.flow.Flow
import onboarding.WelcomeStateCollector

/** A view model's handle on one of the app's stores, called by what the view model asks of it. */
class StoreHolder(val store: Any) {

    /** An article, video or gallery by id from the content feed ([store]: the content API and its mapper). */
    suspend fun getContent(id: Long, refresh: Boolean): DataResult<LabeledItem> =
        safeRequest { fetchTeamLeaderboard(store as ContentMappers, id, refresh) }

    /** The article [id] (null: -1); other content is a Failure (Unknown). */
    suspend fun getArticle(id: Long?): DataResult<Article> =
        when (val result = getContent(id ?: -1L, false)) {
            is Success -> (result.data as? Article)?.let { Success(it) } ?: Failure(StatsError.Unknown)
            is Failure -> result
        }

    /**
     * Gets a playback URL ready before its video is selected. Nothing in the tree says more of it,
     * and no screen state lists a video with a URL yet, so there is nothing to do here.
     */
    suspend fun prepare(url: String) {
    }

    /** The session's team store ([store]: an app.store.StoreHolder) read once, as the welcome screen reads it. */
    suspend fun read(refresh: Boolean): Result = (store as app.store.StoreHolder).fetchTeams(refresh)

    /** One [read] (not refreshed), as a flow. */
    fun flow(): Flow<Any?> = kotlinx.coroutines.flow.flow(WelcomeStateCollector(this))

    /** The start page ([store]: the start repository): a Success of its StartEntity, or a Failure. */
    suspend fun loadStart(forceRefresh: Boolean): Result = safeRequest { StartLoader(store as StartRepository, forceRefresh)() }

    /** The competitions of the app's config ([store]: the config repository), as the draw loads them. */
    suspend fun loadAllCompetitions(forceRefresh: Boolean): Result = fetch(forceRefresh)
}
