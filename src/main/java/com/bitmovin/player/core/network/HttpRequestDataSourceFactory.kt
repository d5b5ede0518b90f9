package com.bitmovin.player.core.network

import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.network.HttpRequestType

/**
 * A factory interface for creating [DataSource] instances, also based on the [HttpRequestType].
 */
internal interface HttpRequestDataSourceFactory : DataSource.Factory {
    /**
     * Creates a new [DataSource] instance for the specified [httpRequestType].
     */
    fun createDataSourceFor(httpRequestType: HttpRequestType): DataSource

    /**
     * Creates a new [DataSource] instance.
     */
    override fun createDataSource(): DataSource
}
