package app.auth.oidc

import android.util.Base64
import java.security.SecureRandom

/** Argument checks of the sign-in code (as AppAuth's Preconditions), and the random state/nonce values. */
object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any?): T = value ?: throw NullPointerException(message.toString())

    @JvmStatic
    fun checkNotEmpty(value: String?, message: Any?): String {
        checkNotNull(value, message)
        require(value!!.isNotEmpty()) { message.toString() }
        return value
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any?) {
        require(expression) { message.toString() }
    }

    /** 16 random bytes, URL-safe base64 without padding or wrapping. */
    @JvmStatic
    fun generateRandomState(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
    }
}
