package com.belravel.nrl.live.video.utils

import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nrl.live.account.BelravelAccountManager
import com.belravel.nrl.live.util.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

private const val SIGN_PATH = "/subscription/signurl"

/**
 * Signs stream URLs with a media token (a JWT) through the sign-on server.
 */
object SymetiaApi {

    /**
     * Returns the signed form of [url], or "" when the server does not sign it (so nothing plays).
     */
    suspend fun getSignedUrl(url: String, token: String): String {
        return withContext(Dispatchers.IO) {
            if (url.isBlank() || token.isBlank()) {
                return@withContext ""
            }
            val endpoint = ConnectionFactory.addQueryParameters(
                BelravelAccountManager.YC_AUTH_BASE_URL + SIGN_PATH,
                mapOf("url" to url)
            )
            val builder = Request.Builder()
                .url(endpoint)
                .get()
                .header("Accept", "application/xml")
                .header("Authorization", "Bearer $token")
            if (!Config.APP_ID.isNullOrBlank()) {
                builder.header("X-BelraVel-AppID", Config.APP_ID)
            }
            try {
                OkConnectionFactory.okHttpClient.newCall(builder.build()).execute().use { response ->
                    if (response.isSuccessful) {
                        val node = NodeFactory.nodeFromString(response.body()?.string())
                        val signed = node?.getTextForChild("Url")
                        if (!signed.isNullOrBlank()) {
                            return@withContext signed
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext ""
        }
    }
}
