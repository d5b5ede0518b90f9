package app.network.body

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import attributes.AttributeKey

/**
 * A null bodyFilter intercepts every response. Handler failures are ignored by the reading
 * coroutine.
 */
class BodyInterceptorConfig(
    /** Called with a copy of each intercepted response. */
    val responseHandler: suspend (HttpResponse) -> Unit,

    /** When set, only calls for which it returns true are intercepted. */
    val bodyFilter: ((HttpClientCall) -> Boolean)?,
) {
    companion object {
        val pluginKey = AttributeKey<BodyInterceptorConfig>("BodyInterceptor")
    }
}
