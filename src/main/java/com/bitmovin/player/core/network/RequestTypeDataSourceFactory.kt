package com.bitmovin.player.core.network

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.core.errors.WarningCallback

/**
 * Produces DrmKeyDataSource wrappers around HTTP data sources from a base factory, passing each
 * the request type, the optional NetworkConfig and the warning callback.
 */
internal class RequestTypeDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val networkConfig: NetworkConfig?,
    private val warningCallback: WarningCallback,
) : HttpDataSource.Factory, NetworkDataSourceFactory {
    override fun createDataSource(): HttpDataSource {
        // Uses the request type fixed at construction.
        return createDataSourceFor(dataSourceType)
    }

    override fun createDataSourceFor(httpRequestType: HttpRequestType): HttpDataSource {
        return DrmKeyDataSource(
            httpRequestType,
            if (baseDataSourceFactory is NetworkDataSourceFactory) {
                baseDataSourceFactory.createDataSourceFor(httpRequestType)
            } else {
                baseDataSourceFactory.createDataSource()!!
            },
            networkConfig,
            warningCallback,
        )
    }

    override fun setDefaultRequestProperties(requestProperties: Map<String, String>): HttpDataSource.Factory {
        // Returns the base factory rather than this wrapper.
        return baseDataSourceFactory.setDefaultRequestProperties(requestProperties)
    }
}
