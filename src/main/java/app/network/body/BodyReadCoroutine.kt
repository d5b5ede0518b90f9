@file:OptIn(InternalAPI::class)

package app.network.body

import io.ktor.client.statement.HttpResponse
import io.ktor.util.InternalAPI
import io.ktor.utils.io.discard
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the response copy to the handler, then drains whatever the handler left unread.
 * Failures of either step are ignored.
 */
internal fun bodyReadCoroutine(
    origin: HttpResponse,
    handler: BodyInterceptorConfig
): suspend CoroutineScope.() -> Unit = {
    runCatching { handler.responseHandler(origin) }

    val rawContent = origin.content
    if (!rawContent.isClosedForRead) {
        // An unread split copy can stall the other copy, so any leftover bytes are drained here.
        // Errors while draining are swallowed.
        runCatching { rawContent.discard() }
    }
}
