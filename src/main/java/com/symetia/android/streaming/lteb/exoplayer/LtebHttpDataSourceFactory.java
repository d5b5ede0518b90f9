package com.symetia.android.streaming.lteb.exoplayer;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import com.symetia.android.streaming.lteb.mapper.ManifestMapperManager;

import java.util.Map;

/**
 * Makes the HTTP data sources of the player: each one reports its transfers to the bandwidth meter and sends
 * its requests through the manifest mapper, which may redirect them to the broadcast stream.
 */
public class LtebHttpDataSourceFactory implements HttpDataSource.Factory {

    private final LoggingBandwidthMeter bandwidthMeter;
    private final ManifestMapperManager manifestMapper;
    private final DefaultHttpDataSource.Factory httpFactory;

    public LtebHttpDataSourceFactory(String userAgent, LoggingBandwidthMeter bandwidthMeter, ManifestMapperManager manifestMapper) {
        this.bandwidthMeter = bandwidthMeter;
        this.manifestMapper = manifestMapper;
        this.httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true)
                .setTransferListener(bandwidthMeter);
    }

    @Override
    public HttpDataSource createDataSource() {
        return new LtebHttpDataSource(httpFactory.createDataSource(), manifestMapper);
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
        httpFactory.setDefaultRequestProperties(defaultRequestProperties);
        return this;
    }
}
