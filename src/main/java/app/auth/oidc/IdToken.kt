package app.auth.oidc

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

/** The claims of an OpenID Connect ID token (a JWT), read without checking its signature. */
class IdToken(
    val issuer: String,
    val subject: String,
    val claims: Map<String, Any?>?,
) {
    companion object {
        @JvmStatic
        @Throws(JSONException::class, IdTokenException::class)
        fun parse(token: String): IdToken {
            val parts = token.split('.')
            if (parts.size <= 1) throw IdTokenException("ID token must have both header and claims section")
            val payload = String(Base64.decode(parts[1], Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE), Charsets.UTF_8)
            val json = JSONObject(payload)
            val claims = HashMap<String, Any?>()
            for (key in json.keys()) claims[key] = json.get(key).takeIf { it != JSONObject.NULL }
            if (!json.has("iss")) throw IdTokenException("ID token has no issuer")
            if (!json.has("sub")) throw IdTokenException("ID token has no subject")
            return IdToken(json.getString("iss"), json.getString("sub"), claims)
        }
    }
}
