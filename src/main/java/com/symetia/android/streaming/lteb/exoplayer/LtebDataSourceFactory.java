package com.symetia.android.streaming.lteb.exoplayer;

import androidx.media3.datasource.DataSource;

/**
 * The data source factory that the player registers: all media requests go through the LTE-B HTTP data sources.
 */
public class LtebDataSourceFactory implements DataSource.Factory {

    private final LtebHttpDataSourceFactory httpDataSourceFactory;

    public LtebDataSourceFactory(LtebHttpDataSourceFactory httpDataSourceFactory) {
        this.httpDataSourceFactory = httpDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return httpDataSourceFactory.createDataSource();
    }
}
