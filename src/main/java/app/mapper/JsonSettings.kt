/*
 * Json builder settings: skip unknown keys, accept lenient, non-strict input.
 */
package app.mapper

import kotlinx.serialization.json.JsonBuilder

object JsonSettings {
    val JSON_CONFIG: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
