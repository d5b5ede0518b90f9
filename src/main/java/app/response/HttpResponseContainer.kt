/*
 * Pairs a response object with the type it is expected to decode into.
 */
package app.response

import io.ktor.util.reflect.TypeInfo

internal data class HttpResponseContainer(
    val expectedType: TypeInfo,
    val response: Any
)
