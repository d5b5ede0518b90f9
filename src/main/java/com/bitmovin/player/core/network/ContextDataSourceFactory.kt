/*
 * Wraps every data source from a base factory in a ContextDataSource that holds the application
 * context and the c0_2 listener. The requested HttpRequestType reaches the base factory only when
 * that factory is a NetworkDataSourceFactory.
 */
package com.bitmovin.player.core.network

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.c0_2
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.errors.WarningCallback

/**
 * A Factory for the [ContextDataSource].
 */
internal class ContextDataSourceFactory(
    context: Context,
    private val listener: c0_2?,
    private val baseDataSourceFactory: DataSource.Factory,
) : HttpRequestDataSourceFactory {
    /**
     * Convenience constructor that uses a DownloadRequest, built from the user agent, listener and
     * warning callback, as the base factory.
     */
    constructor(context: Context, userAgent: String?, listener: c0_2?, warningCallback: WarningCallback) : this(
        context,
        listener,
        DownloadRequest(userAgent, listener, warningCallback),
    )

    /**
     * Only the application context is kept; the passed context itself is not stored.
     */
    private val appContext: Context = context.applicationContext

    override fun createDataSource(): ContextDataSource {
        return ContextDataSource(appContext, listener, baseDataSourceFactory.createDataSource())
    }

    override fun createDataSourceFor(httpRequestType: HttpRequestType): DataSource {
        return ContextDataSource(
            appContext,
            listener,
            if (baseDataSourceFactory is NetworkDataSourceFactory) {
                baseDataSourceFactory.createDataSourceFor(httpRequestType)
            } else {
                // Any other base factory ignores the request type and creates a plain data source.
                baseDataSourceFactory.createDataSource()
            },
        )
    }
}
