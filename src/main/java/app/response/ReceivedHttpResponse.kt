/*
 * Wraps a decoder and its ResponseData as an HttpResult. The constructor copies the version,
 * status, request and response times, body and headers out of the data once. Each getter then
 * returns its stored field unchanged.
 */
package app.response

import date.GMTDate
import http.Headers
import http.HttpProtocolVersion
import http.HttpStatusCode
import io.ktor.utils.io.r_2
import io.ktor.utils.io.s_2
import network.ResponseDecoder
import payload.ResponseData
import kotlin.coroutines.CoroutineContext

internal class ReceivedHttpResponse : HttpResult {
    private val call: ResponseDecoder
    override val coroutineContext: CoroutineContext
    /**
     * flowStart holds the protocol version, flowOffset the status, fixedMean the request time and
     * flowLength the response time, as the getters below show.
     */
    private val flowStart: HttpProtocolVersion
    private val flowOffset: HttpStatusCode
    private val fixedMean: GMTDate
    private val flowLength: GMTDate
    private val content: s_2
    private val control: Headers

    constructor(responseDecoder: ResponseDecoder, responseData: ResponseData) {
        call = responseDecoder
        coroutineContext = responseData.coroutineContext
        flowStart = responseData.version
        flowOffset = responseData.status
        fixedMean = responseData.requestTime
        flowLength = responseData.responseTime
        // Falls back to the shared empty channel when the body is not a channel
        content = responseData.body as? s_2 ?: r_2.b.value as s_2

        // The headers reference is kept as given rather than rebuilt.
        this.control = responseData.headers
    }

    /**
     * This is the decoder that responseBody loads and decodes.
     */
    override fun getCall(): ResponseDecoder {
        return this.call
    }

    override fun getContent(): s_2 {
        return this.content
    }
    override fun getHeaders(): Headers {
        return this.control
    }

    override fun getRequestTime(): GMTDate {
        return this.fixedMean
    }

    override fun getResponseTime(): GMTDate {
        return this.flowLength
    }

    override fun getStatus(): HttpStatusCode {
        return this.flowOffset
    }

    override fun getVersion(): HttpProtocolVersion {
        return this.flowStart
    }
}
