/*
 * Supplies FixedMediaDataSource instances to the paging library, each built from the same stored
 * ad settings, list type and media group. Every create() makes a fresh source, so after
 * invalidation the row list and ad counters are rebuilt from the start instead of carrying over.
 */
package com.belravel.nrl.live.media.paging;

import androidx.paging.DataSource;

import com.belravel.common.android.ads.AdsData;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaRow;

public class FixedMediaDataSourceFactory extends DataSource.Factory<Integer, MediaRow> {


    private boolean isAdsEnabled;
    private AdsData.InlineAds inlineAds;
    private MediaRVAdapter.Type type = MediaRVAdapter.Type.NORMAL;
    private MediaGroup group;

    public FixedMediaDataSourceFactory(boolean isAdsEnabled, AdsData.InlineAds inlineAds, MediaRVAdapter.Type type, MediaGroup mg) {
        this.isAdsEnabled = isAdsEnabled;
        this.inlineAds = inlineAds;
        this.type = type;
        group = mg;
    }

    @Override
    public DataSource<Integer, MediaRow> create() {
        return new FixedMediaDataSource(isAdsEnabled, inlineAds, type, group);
    }


}
