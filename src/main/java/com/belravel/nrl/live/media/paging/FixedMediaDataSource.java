/*
 * Turns one MediaGroup into a complete, fixed list of display rows for the paging library, mixing
 * in ad placeholder rows, inline ad rows and large or small media cards. All the work happens
 * once, in the constructor: convertMediaGroupToMediaRows walks the group and updates shared
 * counters (raw count, ads placed, small cards placed) as it goes. loadInitial then hands over the
 * whole prebuilt list with no page keys, so no further pages are loaded. The same pass also
 * collects the article and video entries for next-item lists, and fills the position-to-ad-number
 * map used by convertRawIndexToAdNumber.
 */
package com.belravel.nrl.live.media.paging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FixedMediaDataSource extends PageKeyedDataSource<Integer, MediaRow> implements MediaDataSourceInterface {

    private static final String TAG = FixedMediaDataSource.class.getSimpleName();
    /**
     * On tablets the number of small cards between large cards alternates between this and
     * EXPECTED_COUNT_ALTERNATE, giving large, 6 small, large, 2 small, large, 6 small, and so on.
     */
    private static final int EXPECTED_COUNT_INITIAL = 2;
    private static final int EXPECTED_COUNT_ALTERNATE = 6;
    private static final int NUM_SMALL_CARDS_MOBILE = 4;

    private int inlineAdsPlaced = 0;
    /**
     * Raw position counter, advanced once per group item and once per ad placeholder row, but not
     * for inline ad rows.
     */
    private int count = 0;

    private int expectedCount = Config.isTabletApp?EXPECTED_COUNT_INITIAL:NUM_SMALL_CARDS_MOBILE;
    /**
     * Starting equal to expectedCount makes the very first media card large.
     */
    private int smallItemsPlaced = expectedCount;

    private int dfpAdsPlaced = 0;

    /**
     * Maps the raw count at which an ad placeholder was added to its 1-based ad number.
     */
    private Map<Integer, Integer> positionToAdNumberMap = new HashMap<>();

    private static final int MAX_ADS = 4;

    private AdsData.InlineAds inlineAds;
    private boolean isAdsEnabled;
    private MediaRVAdapter.Type type;

    private static final int TABLET_MULTIPLIER = 5;

    private ArrayList<NextArticleItem> mediaList = new ArrayList<>();
    private ArrayList<NextArticleItem> videoList = new ArrayList<>();

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull LoadInitialCallback<Integer, MediaRow> callback) {
        Log.i(TAG, "loadInitial called");
        // Null previous and next keys tell the paging library there are no adjacent pages, and
        // loadBefore and loadAfter hand back only empty lists.
        callback.onResult(fixedMediaRows, null, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params,
                           @NonNull LoadCallback<Integer, MediaRow> callback) {
        Log.i(TAG, "loadBefore called: key:" + params.key);
        callback.onResult(Collections.emptyList(), null);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params,
                          @NonNull LoadCallback<Integer, MediaRow> callback) {
        Log.i(TAG, "loadAfter called: key:" + params.key);
        callback.onResult(Collections.emptyList(), null);
    }

    private List<MediaRow> fixedMediaRows;

    public FixedMediaDataSource(boolean isAdsEnabled, AdsData.InlineAds inlineAds, MediaRVAdapter.Type type, MediaGroup group) {
        this.isAdsEnabled = isAdsEnabled;
        this.inlineAds = inlineAds;
        this.type = type;
        // Runs after the field initializers, so the counters and both article lists are ready
        // before the conversion pass uses them.
        this.fixedMediaRows = convertMediaGroupToMediaRows(group);
    }

    private List<MediaRow> convertMediaGroupToMediaRows(MediaGroup group) {
        List<MediaRow> ar = new ArrayList<>();
        int nextInlineIndex = -1;
        boolean isInlineAdsEnabled = inlineAds != null && !inlineAds.isEmpty();
        for (MediaItem item : group) {

            if (isAdsEnabled) {
                boolean placeImkAd = false;
                if (!Config.isTabletApp) {
                    /*
                     * Place ads at fixed positions in the list
                     */
                    switch (type) {
                        case HOME:
                            // Mobile HOME places placeholders at raw counts 0, 6, 11, 16 and 21;
                            // because the placeholder itself advances count, an ad at 0 makes the
                            // first item's position label 2.
                            if (count == 0 || count == 6 || count == 11 || count == 16 || count == 21) {
                                placeImkAd = true;
                            }
                            break;
                        default:
                            if (count == 1 || count == 6 || count == 11 ) {
                                placeImkAd = true;
                            }
                            break;
                    }

                    if (placeImkAd) {
                        ar.add(new MediaRow(MediaRow.Type.DUMMY_AD));
                        dfpAdsPlaced++;
                        positionToAdNumberMap.put(count, dfpAdsPlaced);
                        count++;
                    }
                } else {
                    /*
                     * For tablets, the ad position is controlled differently. Each ad already placed
                     * counts as TABLET_MULTIPLIER rows to give a simulated number. The ad
                     * positions are then decided on the basis of this.
                     */
                    int csum = (count - dfpAdsPlaced) + (dfpAdsPlaced * TABLET_MULTIPLIER);
                    switch (type) {
                        case HOME:
                            if (csum == 0 || csum == 30 || csum == 55 || csum == 80 || csum == 105) {
                                placeImkAd = true;
                            }
                            break;
                        default:
                            if (csum == 5 || csum == 30 || csum == 55) {
                                placeImkAd = true;
                            }
                            break;
                    }

                    if (placeImkAd) {
                        ar.add(new MediaRow(MediaRow.Type.DUMMY_AD));
                        Log.d("Adz", "Placing ad at Actual count:" + count + ", simulated:" + csum);
                        dfpAdsPlaced++;
                        positionToAdNumberMap.put(count, dfpAdsPlaced);
                        count++;
                    }
                }
            }

            // Inline ads are capped by both the supplied ad array and MAX_ADS. The first goes in
            // when count reaches starting_index, and each later one goes in frequency raw
            // positions further on; inline rows themselves don't advance count.
            if (isInlineAdsEnabled && inlineAdsPlaced < inlineAds.ads.length && inlineAdsPlaced < MAX_ADS) {
                // If this row is at the right position, place the inline ad before it
                if (count == inlineAds.starting_index) {
                    // The inline row gets the same 1-based position label, count + 1, as the media
                    // row added next.
                    ar.add(new MediaRow(new MediaItem(inlineAds.ads[inlineAdsPlaced]), count + 1, MediaRow.Type.INLINE_AD));
                    inlineAdsPlaced++;
                    nextInlineIndex = inlineAds.starting_index;
                    nextInlineIndex += inlineAds.frequency;
                } else if (count == nextInlineIndex) {
                    ar.add(new MediaRow(new MediaItem(inlineAds.ads[inlineAdsPlaced]), count + 1, MediaRow.Type.INLINE_AD));
                    inlineAdsPlaced++;
                    nextInlineIndex += inlineAds.frequency;
                }
            }

            if (item != null) {
                if (type == MediaRVAdapter.Type.MATCH_CENTRE) {
                    ar.add(new MediaRow(item, count + 1, MediaRow.Type.MEDIA));
                } else {
                    if (!Config.isTabletApp) {
                        // On phones the pattern is one large card followed by four small ones,
                        // repeating.
                        if (smallItemsPlaced == expectedCount) {
                            ar.add(new MediaRow(item, count + 1, MediaRow.Type.MEDIA_LARGE));
                            smallItemsPlaced = 0;
                        } else {
                            ar.add(new MediaRow(item, count + 1, MediaRow.Type.MEDIA));
                            smallItemsPlaced++;
                        }
                    } else {
                        if (smallItemsPlaced == expectedCount) {
                            ar.add(new MediaRow(item, count + 1, MediaRow.Type.MEDIA_LARGE));
                            // XOR with (2 ^ 6) swaps expectedCount between 2 and 6: 2 becomes 6
                            // and 6 becomes 2.
                            expectedCount = expectedCount ^ (EXPECTED_COUNT_INITIAL ^ EXPECTED_COUNT_ALTERNATE);
                            smallItemsPlaced = 0;
                        } else {
                            ar.add(new MediaRow(item, count + 1, MediaRow.Type.MEDIA));
                            smallItemsPlaced++;
                        }
                    }
                }
            }

            count++;

            // Only news and blog items with images go into the article list, using their list-card
            // image; videos keep their thumbnail, length and full item.
            if (item != null && (item.type == MediaItem.Type.NEWS || item.type == MediaItem.Type.BLOG) && item.mediaImages != null) {
                mediaList.add(new NextArticleItem(item.id, item.title, item.mediaImages.listCard));
            } else if (item != null && item.type == MediaItem.Type.VIDEO) {
                videoList.add(new NextArticleItem(item.id, item.title, item.thumbUrl, item.mediaLength, item));
            }
        }

        DLog.v(TAG, "Returning " + ar.size() + " rows");
        return ar;
    }

    @Override
    public List<NextArticleItem> getVideoList(String matchId) {
        // Returns the list filled during construction, not a copy.
        return videoList;
    }

    @Override
    public ArrayList<NextArticleItem> getMediaList(String matchId) {
        return mediaList;
    }

    @Override
    public int convertRawIndexToAdNumber(int index) {
        // Keys are raw counts that skip inline ad rows, so they match positions in the row list
        // only while no inline ad precedes the ad.
        if (positionToAdNumberMap.containsKey(index)) {
            DLog.v("converted raw index " + index + " to " + positionToAdNumberMap.get(index));
            return positionToAdNumberMap.get(index);
        }
        return AdUtils.AD_DOES_NOT_EXIST;
    }
}
