/*
 * Presents a response whose body is the supplied channel, while status, version, timestamps and
 * headers are read from origin on each access. Its call is the passed-in one rather than origin's,
 * so code that walks back from this response reaches that call.
 */
package app.network.body

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

/** A response that serves [content] instead of the body of [origin] and copies everything else from it. */
@OptIn(InternalAPI::class)
internal class DelegatingHttpCall(
    request: ResponseDecoder,
    override val content: ByteReadChannel,
    private val origin: HttpResponse
) : HttpResponse() {
    override val call: HttpClientCall = request

    override val status: HttpStatusCode
        get() = origin.status

    override val version: HttpProtocolVersion
        get() = origin.version

    override val requestTime: GMTDate
        get() = origin.requestTime

    override val responseTime: GMTDate
        get() = origin.responseTime

    override val headers: Headers
        get() = origin.headers

    /**
     * Taken once from origin at construction, so this response shares origin's coroutine context.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
}
