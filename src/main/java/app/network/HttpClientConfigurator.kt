/*
 * Defines two Ktor client setups. The API client adds strict status handling, a timeout, caching
 * and a JSON default content type. The plain JSON client only installs lenient decoding.
 */
package app.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Because expectSuccess is true, any response outside the 2xx range makes the call throw instead
 * of returning that response.
 */
internal val configureApiClient: HttpClientConfig<*>.() -> Unit = {
    followRedirects = false
    expectSuccess = true
    developmentMode = false
    install(HttpTimeout) {
        requestTimeoutMillis = 15_000L
    }
    install(ContentNegotiation) {
        json(
            Json {
                // The lenient decoder accepts loosely formatted JSON and skips fields the model
                // lacks. It also replaces a null or unknown enum value with the property's default
                // value.
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }
        )
    }
    install(HttpCache) {}
    val logAll = developmentMode
    install(Logging) { level = if (logAll) LogLevel.ALL else LogLevel.NONE }
    defaultRequest {
        contentType(ContentType.Application.Json)
    }
}

/**
 * Apart from content negotiation, this client keeps Ktor's defaults for redirects, status handling
 * and timeouts.
 */
internal val configureJsonClient: HttpClientConfig<*>.() -> Unit = {
    install(ContentNegotiation) {
        json(
            Json {
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }
        )
    }
}
