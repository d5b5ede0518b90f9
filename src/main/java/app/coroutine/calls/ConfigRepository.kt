/*
 * Fetches config through the service, maps it, and caches the mapped value as a Success.
 */
package app.coroutine.calls

import service.DataService as NrlDataService
import app.mapper.TeamMapper
import app.request.safeRequest
import data.result.Result
import data.result.Success

class ConfigRepository(
    private val api: NrlDataService,
    private val configMapper: TeamMapper,
) {
    private var cachedConfig: Result? = null
    /**
     * A null key is sent as an empty string; without forceRefresh, any cached value is returned
     * instead of this call's result.
     */
    suspend fun loadConfig(
        key: String?,
        forceRefresh: Boolean
    ): Result = safeRequest {
        api.getConfig(key.orEmpty(), forceRefresh).let(configMapper::map).also {
            cachedConfig = Success(it)
        }
    }.run { if (!forceRefresh && cachedConfig != null) cachedConfig!! else this }
}
