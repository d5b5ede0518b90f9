package com.belravel.nrl.live.nrltv;

import com.belravel.nrl.live.media.adapter.MediaRVAdapter;

/**
 * These methods are needed to supply information to fragments within ViewPagers
 * For example, to supply which type of
 * {@link com.belravel.nrl.live.media.adapter.MediaRVAdapter} should be created
 */
public interface FragmentParentInterface {

    /**
     * Get the {@link MediaRVAdapter.Type} for the {@link com.belravel.nrl.live.media.adapter.MediaRVAdapter} for the
     * specified position in the ViewPager
     */
    MediaRVAdapter.Type getMediaAdapterTypeForPosition(int position);

    /**
     *  Get the {@link TabType} for the specified position in the ViewPager
     */
    TabType getTabTypeForPosition(int position);

    /**
     * Return a boolean to allow the caller to know that this interface is implemented by {@link NRLTVMainActivity} without the
     * caller having to know or import the NRLTVMainActivity
     * @return true
     */
    boolean isNRLTVMainActivity();
}
