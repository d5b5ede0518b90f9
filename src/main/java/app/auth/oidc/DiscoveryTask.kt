package app.auth.oidc

import android.net.Uri
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the OpenID Connect discovery document at [discoveryUri] and hands the configuration it
 * describes to [callback], or null and the error (a network failure, a non-2xx answer, a document
 * that can't be read). Runs on the calling thread.
 */
class DiscoveryTask(
    private val discoveryUri: Uri,
    private val callback: (AuthorizationServiceConfiguration?, AuthorizationException?) -> Unit,
) {
    fun execute() {
        val configuration = try {
            val connection = URL(discoveryUri.toString()).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 10_000
            try {
                if (connection.responseCode !in 200..299) {
                    throw java.io.IOException("discovery answered " + connection.responseCode)
                }
                val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(JSONObject(text)))
            } finally {
                connection.disconnect()
            }
        } catch (e: java.io.IOException) {
            callback(null, AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.NETWORK_ERROR, e))
            return
        } catch (e: org.json.JSONException) {
            callback(null, AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR, e))
            return
        } catch (e: AuthorizationServiceDiscovery.MissingArgumentException) {
            callback(null, AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT, e))
            return
        }
        callback(configuration, null)
    }
}
