package com.belravel.nrl.live.nrltv;

import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.nrltv.data.Shows;

import java.util.List;

/**
 * Provide a listener into the {@link NRLTVMainActivity} so that {@link NRLTVLatestFragment} can notify the parent
 * activity of any headline data that needs to be displayed in the horizontal viewpager
 */
public interface DataLoadListener {
    /**
     * Notify any listeners of the observed headline data loaded in {@link NRLTVLatestFragment}
     * Only one list of headline items will be shown at any given time depending on the selected tab
     */
    void onHeadlineDataAvailable(int position, List<MediaItem> items);

    /**
     * Shows counterpart of onHeadlineDataAvailable. Position is the pager tab that produced the
     * data, so the receiver can ignore it unless that tab is selected.
     */
    void onShowsHeadlineDataAvailable(int position, Shows shows);
}
