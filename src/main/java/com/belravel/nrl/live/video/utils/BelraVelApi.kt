/*
 * Fetches a media token for a video from the account service on the IO dispatcher by making a
 * blocking GET. Headers come from fixed values, the cached ticket and shared defaults, and query
 * parameters carry the video id and preview flag. A successful XML body becomes a MediaToken, a
 * 401 or 400 gives an empty token flagged for re-authentication, and anything else gives an empty
 * token.
 */
package com.belravel.nrl.live.video.utils

import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nrl.live.account.BelravelAccountManager
import com.belravel.nrl.live.subscription.data.MediaToken
import com.belravel.nrl.live.util.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.use
import okhttp3.Headers
import okhttp3.Request
import java.net.HttpURLConnection

private const val PREVIEW_PATH = "/subscription/videotoken"

object BelraVelApi {

    suspend fun getMediaToken(videoId: String, freePreview: Boolean): MediaToken {
        return withContext(Dispatchers.IO) {

            val headerMap = mutableMapOf(
                "format" to "XML",
                "Accept" to "application/xml",
                "X-BelraVel-AppID" to Config.APP_ID
            )

            val ticket = com.belravel.nrl.live.account.BelravelAccountManager.getCachedAccessTicket()
            // The ticket header is sent only when a non-blank ticket is cached.
            if (!ticket.isNullOrBlank()) {
                headerMap["X-BelraVel-Ticket"] = ticket
            }

            // Defaults are merged after the headers above, so a default with the same key replaces
            // that value; null or blank entries are skipped.
            ConnectionFactory.DEFAULT_HEADERS.forEach { (key, value) ->
                if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                    headerMap[key] = value
                }
            }

            val endpoint = BelravelAccountManager.YC_AUTH_BASE_URL + PREVIEW_PATH
            val parameters = mutableMapOf("embed_code" to videoId, "free_preview" to freePreview.toString()).apply {
                // putAll runs last, so a default parameter named embed_code or free_preview
                // overrides the value set here.
                putAll(ConnectionFactory.DEFAULT_PARAMETERS)
            }
            val requestEndpoint = ConnectionFactory.addQueryParameters(endpoint, parameters)
            val request = Request.Builder()
                .url(requestEndpoint)
                .get()
                .headers(Headers.of(headerMap))
                .build()

            try {
                // use closes the response on every return path.
                OkConnectionFactory.okHttpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val body = response.body()?.string()
                        return@withContext MediaToken(NodeFactory.nodeFromString(body))
                    }

                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        response.code() == HttpURLConnection.HTTP_BAD_REQUEST
                    ) {
                        return@withContext MediaToken().apply { shouldReAuthenticate = true }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached for other failed statuses, such as 500, and after a caught exception.
            return@withContext MediaToken()
        }
    }

}
