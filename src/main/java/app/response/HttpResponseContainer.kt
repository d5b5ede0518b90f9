package app.response

import types.ResponseHandle

/**
 * response is non-null Any, so a container never holds a null body.
 */
internal data class HttpResponseContainer(
    val expectedType: ResponseHandle,
    val response: Any
)
