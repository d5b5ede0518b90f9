/*
 * Reads a whole response body from an already opened HttpDataSource, hands it as an HttpResponse
 * to a PreprocessHttpResponseCallback, and serves the possibly replaced body from memory.
 * available() performs the blocking load and installs the resulting stream, so it must run before
 * read, which returns -1 until then.
 */
package com.bitmovin.player.core.network

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.bitmovin.player.base.internal.util.ScopeProvider
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class PreprocessHttpResponseLoader(
    private val httpRequest: HttpRequest,
    private val preprocessHttpResponseCallback: PreprocessHttpResponseCallback,
    private val dataSourceType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val scopeProvider: ScopeProvider,
    overallBytesToRead: Long,
) {

    /**
     * Converted once at construction, so a length beyond the Int range throws
     * IllegalStateException here.
     */
    private val bytesToRead = overallBytesToRead
        .toIntOrThrow { error("overallBytesToRead must be <= ${Int.MAX_VALUE}") }

    private var inputStream: ByteArrayInputStream? = null

    fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return inputStream?.read(buffer, offset, readLength) ?: -1
    }

    fun close() {
        inputStream?.close()
    }

    fun available(): Int {
        // Each call re-reads the base source, rebuilds the stream and returns the full size of the
        // preprocessed body.
        return createInputStream().available()
    }

    /**
     * Blocks the calling thread while the read runs on the IO dispatcher.
     */
    private fun createInputStream() = runBlocking {
        readAllData(baseDataSource)
            .let { buildHttpResponse(it) }
            .let { preprocessResponse(it).body }
            .inputStream()
            .also { inputStream = it }
    }

    private fun preprocessResponse(response: HttpResponse): HttpResponse {
        // A null callback result, or a null from its get(), keeps the original response.
        return preprocessHttpResponseCallback.preprocessHttpResponse(dataSourceType, response)?.get() ?: response
    }

    private fun buildHttpResponse(body: ByteArray): HttpResponse {
        return baseDataSource.uri?.toString()?.let { url ->
            HttpResponse(
                request = httpRequest,
                url = url,
                status = baseDataSource.responseCode,
                headers = baseDataSource.responseHeaders.normalizeHeaders(),
                body = body,
            )
        } ?: error("Uri in DataSource must not be null")
    }

    private suspend fun readAllData(source: DataSource) = withContext(scopeProvider.dispatchers.io) {
        // A known length reads exactly that many bytes, while C.LENGTH_UNSET reads until end of
        // input.
        if (bytesToRead != C.LENGTH_UNSET) {
            source.readFully(bytesToRead)
        } else {
            source.readAll()
        }
    }
}
