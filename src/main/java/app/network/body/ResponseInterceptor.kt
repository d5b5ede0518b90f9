/*
 * Splits a response body inside a pipeline step into two copies, each wrapped in its own response.
 * One copy is read by a background coroutine launched on the client; the other replaces the
 * response for later stages. Also defines a debounce helper with per-item timeouts.
 */
@file:OptIn(InternalAPI::class)

package app.network.body

import app.context.ContextMarker
import app.article.compose.EnumOrdinals
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.util.InternalAPI
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.split
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Splits the response body in two: one copy is passed on down the pipeline,
 * the other is read by the configured handler in a separate coroutine.
 */
internal suspend fun PipelineContext<HttpResponse, Unit>.interceptResponse(
    origin: HttpResponse,
    config: BodyInterceptorConfig,
    client: HttpClient
) {
    val filter = config.bodyFilter
    // A null filter intercepts every call; a false result leaves the response untouched.
    if (filter != null && !filter(origin.call)) return

    val (rawContent, processedContent) = origin.content.split(origin)

    val responseRequest = origin.call.buildRequest(processedContent).response
    val responseCall = origin.call.buildRequest(rawContent).response

    EnumOrdinals.check(currentCoroutineContext()[ContextMarker])
    val observerContext = EmptyCoroutineContext
    client.launch(observerContext, block = bodyReadCoroutine(responseCall, config))

    // Later pipeline stages receive this copy as the subject instead of origin.
    proceedWith(responseRequest)
}

@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounceBy(
    timeoutOf: (T) -> Long
): Flow<T> = debounce(timeoutOf)
