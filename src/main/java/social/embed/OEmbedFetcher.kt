package social.embed

import app.model.Video
import data.result.DataResult
import data.result.Failure
import data.result.StatsError
import data.result.Success
import store.StoreHolder

/** Fetches the content that an article embeds (its videos) from the store it holds. */
class OEmbedFetcher(val holder: StoreHolder) {
    /** The video [id]; other content is a Failure (Unknown). */
    suspend fun getVideo(id: Long, refresh: Boolean): DataResult<Video> =
        when (val result = holder.getContent(id, refresh)) {
            is Success -> (result.data as? Video)?.let { Success(it) } ?: Failure(StatsError.Unknown)
            is Failure -> result
        }
}
