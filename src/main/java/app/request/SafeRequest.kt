package app.request

import data.result.DataResult
import data.result.Failure
import data.result.StatsError
import data.result.Success
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one repository request: its value as Success, or its failure as Failure with the kind of
 * error: a timeout (the client's 15 s request limit, or a connect/socket timeout) is Timeout, a
 * connection that can't be made is Offline, anything else (an HTTP error status, a body that
 * does not decode) is Unknown. Cancellation is passed on, not turned into a result.
 */
suspend fun <T> safeRequest(block: suspend () -> T): DataResult<T> =
    try {
        Success(block())
    } catch (e: HttpRequestTimeoutException) {
        Failure(StatsError.Timeout)
    } catch (e: CancellationException) {
        throw e
    } catch (e: ConnectTimeoutException) {
        Failure(StatsError.Timeout)
    } catch (e: SocketTimeoutException) {
        Failure(StatsError.Timeout)
    } catch (e: ConnectException) {
        Failure(StatsError.Offline)
    } catch (e: UnknownHostException) {
        Failure(StatsError.Offline)
    } catch (e: IOException) {
        Failure(StatsError.Offline)
    } catch (e: Exception) {
        Failure(StatsError.Unknown)
    }
