package app.json

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

/** Puts of the saved sign-in session's JSON: the "IfNotNull" forms leave a null value out. */
object JsonUtil {
    @JvmStatic
    fun putString(key: String, obj: JSONObject, value: String?) {
        obj.put(key, requireNotNull(value) { "value must not be null" })
    }

    @JvmStatic
    fun putStringIfNotNull(key: String, obj: JSONObject, value: String?) {
        if (value != null) obj.put(key, value)
    }

    @JvmStatic
    fun putObject(obj: JSONObject, key: String, value: JSONObject) {
        obj.put(key, value)
    }

    @JvmStatic
    fun putArray(obj: JSONObject, key: String, value: JSONArray) {
        obj.put(key, value)
    }

    @JvmStatic
    fun putUriIfNotNull(obj: JSONObject, key: String, value: Uri?) {
        if (value != null) obj.put(key, value.toString())
    }

    @JvmStatic
    fun putLongIfNotNull(obj: JSONObject, key: String, value: Long?) {
        if (value != null) obj.put(key, value)
    }

    @JvmStatic
    fun mapToJsonObject(map: Map<String, String>?): JSONObject {
        val obj = JSONObject()
        map?.forEach { (k, v) -> obj.put(k, v) }
        return obj
    }

    @JvmStatic
    fun toJsonArray(values: Iterable<*>?): JSONArray {
        val array = JSONArray()
        values?.forEach { array.put(it?.toString()) }
        return array
    }
}
