/*
 * Adds a bearer Authorization header to an outgoing request, picking the token by the ordinal of
 * the environment the source currently returns.
 */
package app.auth

import app.settings.source.EnvironmentSource
import io.ktor.client.request.bearerAuth
import kotlin.NoWhenBranchMatchedException
import io.ktor.client.request.HttpRequestBuilder

class EnvironmentRouter(
    val environmentRepo: EnvironmentSource
) {
    // Sets the base URL that belongs to the selected environment
    fun route(builder: HttpRequestBuilder) {
        // Only ordinals 0 and 1 have a token; any other ordinal throws
        // NoWhenBranchMatchedException, so a new environment needs its own branch here.
        when (environmentRepo.getEnvironment().ordinal) {
            0 -> {
                builder.bearerAuth("csN1fJ1b7qgR68LOM661pOr6IWS2D5K/3fq/HQb7oEM=")
            }
            1 -> {
                builder.bearerAuth("rBIf3QmhQxP9xJD5cV7KlMYzK0rLibTCSL9/FPcIG7U=")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
