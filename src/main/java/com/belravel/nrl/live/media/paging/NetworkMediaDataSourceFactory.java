/*
 * Builds NetworkMediaDataSource instances for the paging library from a fixed URL, ad flag, inline
 * ad set and list type. Each create() call returns a new source, so its counters and lookup lists
 * start empty after every invalidation.
 */
package com.belravel.nrl.live.media.paging;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.belravel.common.android.ads.AdsData;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaRow;

public class NetworkMediaDataSourceFactory extends DataSource.Factory<Integer, MediaRow> {
    private boolean isAdsEnabled;
    private AdsData.InlineAds inlineAds;
    private MediaRVAdapter.Type type;
    private String url;

    public NetworkMediaDataSourceFactory(String url, boolean isAdsEnabled, AdsData.InlineAds inlineAds, MediaRVAdapter.Type type){
        this.isAdsEnabled = isAdsEnabled;
        this.inlineAds = inlineAds;
        this.type = type;
        this.url = url;
    }

    @NonNull
    @Override
    public DataSource<Integer, MediaRow> create() {
        return new NetworkMediaDataSource(url, isAdsEnabled, inlineAds, type);
    }
}
