/*
 * Implements several callback interfaces in one class: feeding a MediaMetadataRetriever from a
 * ByteBuffer or file descriptor, writing and copying GIF byte buffers, a listener pair and a list
 * factory. Companion helpers read, check and parse access tokens from JSON through a lazily
 * created shared instance. codecId is the only per-instance state, and only g reads it.
 */
package app.media.codec

import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import com.facebook.FacebookException
import org.json.JSONException
import org.json.JSONObject
import pa.e0_2
import app.media.codec.a0_2
import app.media.codec.v_2
import app.media.codec.y_2
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Date

/**
 * Combines access-token helpers with media decoding and GIF encoding callbacks.
 * [codecId] selects the data source used by [g].
 */
class TokenCodec(id: Int) : a0_2, ma.l_2, za.a, ab.d_2, ab.i_2, gb.c_2, gb.a {

    var codecId: Int = id

    // Ids other than 16 and 18..29 fall back to 15.
    constructor(id: Int, kind: Int) : this(
        when (id) {
            // For example 17, 30 and 0 all become 15, so this constructor never produces codecId
            // 0.
            15, 16, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> id
            else -> 15
        }
    )

    @Synchronized
    fun getDefaultLoginClient(): xb.m_2 {
        // When xb.w_2.b returns null for the value from ib.s_2.b(), the result comes from
        // xb.m_2.d.h() instead of the stored object's f field.
        val previous = xb.w_2.b(ib.s_2.b()) ?: return xb.m_2.d.h()
        return previous.f
    }

    /**
     * Only codecId 0 treats source as a ByteBuffer, wrapped in y_2; every other id casts it to
     * ParcelFileDescriptor, so a source of the other type throws ClassCastException.
     */
    override fun g(retriever: MediaMetadataRetriever, source: Any) {
        when (codecId) {
            0 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(y_2(buffer))
            }
            else -> {
                val descriptor = source as ParcelFileDescriptor
                retriever.setDataSource(descriptor.fileDescriptor)
            }
        }
    }

    override fun a(listener: ab.e_2) {}

    /**
     * b reports start to the listener at once, while a leaves it untouched.
     */
    override fun b(listener: ab.e_2) {
        listener.onStart()
    }

    /**
     * Returns a new empty list on every call, so callers never share one.
     */
    override fun create(): Any = ArrayList<Any>()

    /**
     * Double-checked creation of the shared ib.g_2.g: the first read skips the lock once the field
     * is set, and the second read under the lock stops two threads that both saw null from each
     * building one.
     */
    fun getInstance2(): ib.g_2 {
        val current = ib.g_2.g
        if (current == null) {
            synchronized(this) {
                var instance = ib.g_2.g
                if (instance == null) {
                    instance = ib.g_2(g4.b_2.a(ib.s_2.a()), ib.b_2())
                    ib.g_2.g = instance
                }
                return instance
            }
        }
        return current
    }

    override fun k(options: ma.i_2): Int = 1

    /**
     * Writes a read-only view of the drawable's buffer to file, so position changes made while
     * writing do not move the source buffer; an IOException yields false and is logged only when
     * the tag is loggable at warning level, while other exceptions propagate.
     */
    override fun j(resource: Any, file: File, options: ma.i_2): Boolean {
        val gifImpl = (resource as e0_2).get() as ya.c_2
        var success = true
        try {
            fb.a.b((gifImpl.h.a.a as la.e_2).d.asReadOnlyBuffer(), file)
        } catch (e: IOException) {
            success = false
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return success
    }

    override fun f(from: e0_2, options: ma.i_2): e0_2 {
        val drawable = (from.get() as ya.c_2).h.a.a as la.e_2
        val wrappedBuffer = drawable.d.asReadOnlyBuffer()

        // Reuse the backing array only when it is writable and covers the whole buffer.
        val backingArray = if (!wrappedBuffer.isReadOnly && wrappedBuffer.hasArray()) {
            x3.b_2(wrappedBuffer.array(), wrappedBuffer.arrayOffset(), wrappedBuffer.limit())
        } else {
            null
        }
        val data = if (backingArray != null && backingArray.a == 0 && backingArray.b == (backingArray.c as ByteArray).size) {
            wrappedBuffer.array()
        } else {
            // Copies limit() bytes from index 0 whatever the source position, so a buffer with
            // limit 1024 yields a 1024-byte array.
            wrappedBuffer.asReadOnlyBuffer().let { ro ->
                val bytes = ByteArray(ro.limit())
                // The view inherits the source position and get reads from there, so without this
                // reset the copy would start mid-buffer and throw BufferUnderflowException.
                ro.position(0)
                ro.get(bytes)
                bytes
            }
        }
        return v_2(data)
    }

    companion object {
        @JvmStatic
        fun getCurrentAccessToken(): ib.a? = ib.g_2.f.getInstance2().c

        @JvmStatic
        fun isCurrentAccessTokenActive(): Boolean {
            val token = ib.g_2.f.getInstance2().c
            // A token whose expiry equals the current instant still counts as active, since
            // Date.after is strict.
            return token != null && !Date().after(token.h)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optNullableString(key: String, jsonObject: JSONObject): String? {
            // Returns null only for an absent key.
            return if (jsonObject.has(key)) jsonObject.getString(key) else null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseAccessToken(jsonObject: JSONObject): ib.a {
            val version = jsonObject.getInt("version")
            // Only versions above 1 are rejected, so 0 and negative versions pass.
            if (version > 1) {
                throw FacebookException("Unknown AccessToken serialization format.")
            }
            // The get calls throw JSONException on a missing key; expired_permissions,
            // data_access_expiration_time and graph_domain are optional and default to an empty
            // list, Date(0) and null.
            val token = jsonObject.getString("token")
            val expiresMillis = jsonObject.getLong("expires_at")
            val permissionsJsonArray = jsonObject.getJSONArray("permissions")
            val declinedPermissionsJsonArray = jsonObject.getJSONArray("declined_permissions")
            val expiredPermissionsJsonArray = jsonObject.optJSONArray("expired_permissions")
            val lastRefreshMillis = jsonObject.getLong("last_refresh")
            val tokenSource = ib.h_2.valueOf(jsonObject.getString("source"))
            val applicationId = jsonObject.getString("application_id")
            val userId = jsonObject.getString("user_id")
            val expirationMillis = jsonObject.optLong("data_access_expiration_time", 0L)
            val graphDomain = jsonObject.optString("graph_domain", null)

            val permissions = xb.i_2.D(permissionsJsonArray)
            val declinedPermissions = xb.i_2.D(declinedPermissionsJsonArray)
            val expiredPermissions =
                if (expiredPermissionsJsonArray == null) ArrayList()
                else xb.i_2.D(expiredPermissionsJsonArray)

            return ib.a(
                token, applicationId, userId, permissions, declinedPermissions, expiredPermissions,
                tokenSource, Date(expiresMillis), Date(lastRefreshMillis),
                Date(expirationMillis), graphDomain
            )
        }
    }
}
