package caching

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.CacheControl
import io.ktor.http.HttpHeaders

/** The cache rule of the data service's calls: a refresh asks past the client's HTTP cache. */
object RequestCaching {
    fun applyRefresh(builder: HttpRequestBuilder, refresh: Boolean) {
        if (refresh) {
            builder.header(HttpHeaders.CacheControl, CacheControl.NoCache(null).toString())
        }
    }
}
