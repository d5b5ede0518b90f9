package http

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** The request steps that the data service's calls share: a builder on a base URL, and the statement that runs it. */
object Requests {
    /** A request builder whose URL starts at [baseUrl]; paths are appended to it. */
    fun newRequest(baseUrl: String): HttpRequestBuilder = HttpRequestBuilder().apply { url(baseUrl) }

    /** Sets [method] on [target] (taking over [builder]'s settings) and returns the statement that runs it on [client]. */
    fun statement(builder: HttpRequestBuilder, method: HttpMethod, target: HttpRequestBuilder, client: HttpClient): HttpStatement {
        if (target !== builder) target.takeFrom(builder)
        target.method = method
        return HttpStatement(target, client)
    }
}
