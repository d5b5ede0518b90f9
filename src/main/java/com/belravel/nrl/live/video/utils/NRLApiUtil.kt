package com.belravel.nrl.live.video.utils

import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nrl.live.account.BelravelAccountManager
import com.belravel.nrl.live.util.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

private const val VIDEO_URL_PATH = "/video/url"

/**
 * Looks up the playable stream URL of a video on the sign-on server.
 */
object NRLApiUtil {

    /**
     * Returns the stream URL for [videoId], or null when it cannot be had.
     */
    suspend fun getVideoUrlForId(videoId: String?): String? {
        if (videoId.isNullOrBlank()) {
            return null
        }
        return withContext(Dispatchers.IO) {
            val parameters = mutableMapOf("embed_code" to videoId).apply {
                putAll(ConnectionFactory.DEFAULT_PARAMETERS)
            }
            val endpoint = ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + VIDEO_URL_PATH, parameters)
            val builder = Request.Builder().url(endpoint).get().header("Accept", "application/xml")
            if (!Config.APP_ID.isNullOrBlank()) {
                builder.header("X-BelraVel-AppID", Config.APP_ID)
            }
            val ticket = BelravelAccountManager.getCachedAccessTicket()
            if (!ticket.isNullOrBlank()) {
                builder.header("X-BelraVel-Ticket", ticket)
            }
            try {
                OkConnectionFactory.okHttpClient.newCall(builder.build()).execute().use { response ->
                    if (response.isSuccessful) {
                        val node = NodeFactory.nodeFromString(response.body()?.string())
                        return@withContext node?.getTextForChild("Url")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }
}
