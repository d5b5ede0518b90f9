package com.bitmovin.player.core.network

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType

/**
 * Produces MetricsDataSource wrappers around HTTP data sources from a base factory, tagging each
 * with a request type and the optional metric callback.
 */
internal class MetricsDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val metricCallback: MetricsDataSource.MetricCallback?,
) : HttpDataSource.Factory, NetworkDataSourceFactory {
    override fun createDataSource(): HttpDataSource {
        // Uses the request type fixed at construction.
        return createDataSourceFor(dataSourceType)
    }

    override fun createDataSourceFor(httpRequestType: HttpRequestType): HttpDataSource {
        return MetricsDataSource(
            httpRequestType,
            if (baseDataSourceFactory is NetworkDataSourceFactory) {
                baseDataSourceFactory.createDataSourceFor(httpRequestType)
            } else {
                // A base that is not a NetworkDataSourceFactory creates an untyped source, and a
                // null result throws NullPointerException.
                baseDataSourceFactory.createDataSource()!!
            },
            metricCallback,
        )
    }

    override fun setDefaultRequestProperties(requestProperties: Map<String, String>): HttpDataSource.Factory {
        // Returns the base factory itself rather than this wrapper, so chained calls continue on
        // the base.
        return baseDataSourceFactory.setDefaultRequestProperties(requestProperties)
    }
}
