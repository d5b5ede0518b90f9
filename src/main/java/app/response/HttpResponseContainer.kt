package app.response

import io.ktor.util.reflect.TypeInfo as ResponseHandle

/**
 * response is non-null Any, so a container never holds a null body.
 */
internal data class HttpResponseContainer(
    val expectedType: ResponseHandle,
    val response: Any
)
