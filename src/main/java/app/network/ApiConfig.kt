package app.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO

/** The HTTP client of the data service: the API client set up by configureApiClient. */
class ApiConfig {
    val client: HttpClient = HttpClient(CIO, configureApiClient)
}
