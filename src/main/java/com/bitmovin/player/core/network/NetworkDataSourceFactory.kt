/*
 * An HttpDataSource.Factory that can also create a non-null HttpDataSource for a given
 * HttpRequestType.
 */
package com.bitmovin.player.core.network

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType

internal interface NetworkDataSourceFactory : HttpDataSource.Factory {
    fun createDataSourceFor(httpRequestType: HttpRequestType): HttpDataSource

    override fun createDataSource(): HttpDataSource

    override fun setDefaultRequestProperties(requestProperties: Map<String, String>): HttpDataSource.Factory
}
