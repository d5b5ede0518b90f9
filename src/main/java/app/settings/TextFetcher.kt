/*
 * Fetches a TwitterEmbeddedDto through api.r for the given value and returns its html, or an empty
 * string when html is null.
 */
package app.settings

import app.network.TwitterEmbeddedDto
import com.android.volley.toolbox.b_2

class TextFetcher(val api: b_2) {

    suspend fun fetchText(value: String): String {
        val payload: TwitterEmbeddedDto = api.r(value)
        return payload.html ?: ""
    }
}
