package app.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * With expectSuccess on and redirects off, any non-2xx response throws, including a 3xx.
 */
internal val configureApiClient: HttpClientConfig<*>.() -> Unit = {
    followRedirects = false
    expectSuccess = true
    developmentMode = false
    install(HttpTimeout) {
        // A whole request fails with a timeout after 15 seconds.
        requestTimeoutMillis = 15_000L
    }
    install(ContentNegotiation) {
        json(
            Json {
                // Responses may carry fields that the DTOs do not declare.
                isLenient = true
                ignoreUnknownKeys = true
                l = true
            }
        )
    }
    install(kg.h_2.c) {}
    install(ng.l_2.e, h0.b_2(developmentMode, 3))
    defaultRequest {
        contentType(ContentType.Application.Json)
    }
}

/**
 * This sets up only JSON parsing: no timeout, no default content type, and default redirect and
 * status handling.
 */
internal val configureJsonClient: HttpClientConfig<*>.() -> Unit = {
    install(ContentNegotiation) {
        json(
            Json {
                isLenient = true
                ignoreUnknownKeys = true
                l = true
            }
        )
    }
}
