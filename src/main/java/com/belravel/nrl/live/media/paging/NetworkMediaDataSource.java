/*
 * Feeds an Android paging list with rows built from XML media pages fetched over HTTP, where each
 * page number is sent as a "page" query parameter. Each load method fetches a page through
 * getMediaData and passes its groups to convertMediaGroupToMediaRows. That method flattens them
 * into media cards with placeholder ad rows and inline ad rows mixed in. It keeps its counters in
 * fields that carry over from page to page, so the rows depend on pages being converted in the
 * order they load. While converting, it also records news and video items, which the up-next and
 * surrounding-media lookups later slice, and the ad slots that convertRawIndexToAdNumber maps back
 * to ad numbers.
 */
package com.belravel.nrl.live.media.paging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaData;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkMediaDataSource extends PageKeyedDataSource<Integer, MediaRow> implements MediaDataSourceInterface, FilteredMediaDataSourceInterface {
    /**
     * Tablet layouts weigh each placeholder ad as this many slots when ad positions are computed;
     * see the simulated count in the conversion loop.
     */
    private static final int TABLET_MULTIPLIER = 5;
    /**
     * For the NRLTV_LATEST and NRLTV_MATCHES types, this many leading items go into
     * filteredMediaItems instead of becoming rows.
     */
    private static final int FILTER_COUNT = 3;
    /**
     * Caps inline ads at four even when the supplied ad list is longer.
     */
    private static final int MAX_ADS = 4;

    private static final int EXPECTED_COUNT_ALTERNATE = 6;
    private static final int EXPECTED_COUNT_INITIAL = 2;
    private static final int NUM_SMALL_CARDS_MOBILE = 4;

    private static final String TAG = NetworkMediaDataSource.class.getSimpleName();
    /**
     * Limits how many items before and after the current one the lookup methods return.
     */
    private int MAX_LEFT_ITEMS = 10;
    private int MAX_RIGHT_ITEMS = 10;

    private List<MediaItem> filteredMediaItems = new ArrayList<>();
    /**
     * Index into inlineAds.ads of the next inline ad, which is also how many have been placed so
     * far.
     */
    private int inlineAdsPlaced =0;
    private int nextInlineIndex = -1;

    /**
     * Running slot counter across all pages: it advances once per unfiltered item, null items
     * included, and once per placeholder ad, but not for inline ads.
     */
    private int count = 0;
    /**
     * Number of small cards between large ones: four on phones; on tablets it starts at two and is
     * then toggled between two and six.
     */
    private int expectedCount = Config.isTabletApp ? EXPECTED_COUNT_INITIAL : NUM_SMALL_CARDS_MOBILE;
    /**
     * Starting equal to expectedCount makes the very first item a large card.
     */
    private int smallItemsPlaced = expectedCount;
    private int dfpAdsPlaced = 0;
    /**
     * Set at the start of each group and cleared by the first card placed for it, so that card
     * carries the group's heading flag.
     */
    private boolean heading = false;

    private AdsData.InlineAds inlineAds;
    private MediaRVAdapter.Type type;
    private boolean isAdsEnabled;

    /**
     * Maps the count slot a placeholder ad took to its 1-based ad number.
     */
    private Map<Integer, Integer> positionToAdNumberMap = new HashMap<>();

    /**
     * News and blog items with images, in load order, for surrounding-media lookups; videoList
     * holds video items for up-next lookups.
     */
    private ArrayList<NextArticleItem> mediaList = new ArrayList<>();
    private ArrayList<NextArticleItem> videoList = new ArrayList<>();

    private String url;

    NetworkMediaDataSource(String url, boolean isAdsEnabled, AdsData.InlineAds inlineAds, MediaRVAdapter.Type type){
        this.isAdsEnabled = isAdsEnabled;
        this.inlineAds = inlineAds;
        this.type = type;
        this.url = url;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, MediaRow> callback) {
        Log.i(TAG, "loadInitial called");
        // Schedulers.immediate() runs the network call on the calling thread, so the first page is
        // fetched and delivered before loadInitial returns, with no previous key and 2 as the next
        // key. On error only a log line is written and the callback is never called.
        getMediaData(1)
        .subscribeOn(Schedulers.immediate())
        .subscribe(new Subscriber<MediaData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "initial load failed");
            }

            @Override
            public void onNext(MediaData mediaData) {
                callback.onResult(convertMediaGroupToMediaRows(mediaData.mediaGroups),
                        null,
                        2);
            }
        });
    }

    @Override
    public void loadBefore(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, MediaRow> callback) {
        Log.i(TAG, "loadBefore called: key:" + String.valueOf(params.key));

        // Fetched on the io scheduler and delivered on the main thread; a failure is only logged,
        // and the callback is not called.
        getMediaData(
                params.key)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<MediaData>(){
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "loadBefore failed");
            }

            @Override
            public void onNext(MediaData mediaData) {
                // Page 1 reports no previous key, so backward paging stops there; page 3 reports
                // 2.
                callback.onResult(convertMediaGroupToMediaRows(mediaData.mediaGroups), params.key >= 2 ? params.key - 1 : null);
            }
        });
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, MediaRow> callback) {
        Log.i(TAG, "loadAfter called: key:" + String.valueOf(params.key));

        getMediaData(
                params.key)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<MediaData>(){
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "loadAfter failed");
            }

            @Override
            public void onNext(MediaData mediaData) {
                // A page with no groups ends forward paging; otherwise page 5 leads to page 6.
                callback.onResult(convertMediaGroupToMediaRows(mediaData.mediaGroups), mediaData.mediaGroups.isEmpty() ? null : params.key + 1);
            }
        });
    }


    private List<MediaRow> convertMediaGroupToMediaRows(List<MediaGroup> mediaGroups){
        List<MediaRow> mediaRows = new ArrayList<>();
        boolean inlineAdsExist = (inlineAds != null && !inlineAds.isEmpty());
        // nextInlineIndex is a field starting at -1, which matches no count, so the inline ad
        // schedule continues across pages.

        for(MediaGroup mediaGroup: mediaGroups){
            heading = true;
            for(MediaItem mediaItem: mediaGroup){
                // Filtered items skip all ad placement and do not advance count, so slot numbering
                // starts after them.
                if((type == MediaRVAdapter.Type.NRLTV_LATEST || type == MediaRVAdapter.Type.NRLTV_MATCHES) && filteredMediaItems.size() < FILTER_COUNT){
                    filteredMediaItems.add(mediaItem);
                    continue;
                }
                if(isAdsEnabled){
                    if(!Config.isTabletApp) {
                        switch (type) {
                            case HOME:
                                // Each placeholder ad takes its own count slot: at count 0 an ad
                                // is added and count becomes 1, so the item that follows is
                                // numbered 2. The check runs once per item, so one slot never
                                // yields two ads.
                                if (this.count == 0 || this.count == 6 || this.count == 12 || this.count == 18 || this.count == 24) {
                                    mediaRows.add(new MediaRow(MediaRow.Type.DUMMY_AD));
                                    dfpAdsPlaced++;
                                    positionToAdNumberMap.put(count, dfpAdsPlaced);
                                    this.count++;
                                }
                                break;
                            default:
                                if (this.count == 1 || this.count == 6 || this.count == 12) {
                                    mediaRows.add(new MediaRow(MediaRow.Type.DUMMY_AD));
                                    dfpAdsPlaced++;
                                    positionToAdNumberMap.put(count, dfpAdsPlaced);
                                    this.count++;
                                }
                        }
                    }
                    else{
                        // This equals count plus four per placed ad, so each ad counts as five
                        // slots. For HOME on a tablet, the ad at count 0 makes dfpAdsPlaced 1, so
                        // simulated 30 is reached when count is 26.
                        int simulatedCount = count - dfpAdsPlaced + (dfpAdsPlaced * TABLET_MULTIPLIER);
                        switch (type){
                            case HOME:
                                if (simulatedCount == 0 || simulatedCount == 30 || simulatedCount == 60 || simulatedCount == 80 || simulatedCount == 120){
                                    mediaRows.add(new MediaRow(MediaRow.Type.DUMMY_AD));
                                    Log.d("Adz", "Placing ad at Actual count:" + count + ", simulated:" + simulatedCount);
                                    dfpAdsPlaced++;
                                    positionToAdNumberMap.put(count, dfpAdsPlaced);
                                    this.count++;
                                }
                                break;
                            default:
                                // With no ad placed yet, the first non-HOME tablet ad lands at
                                // count 5.
                                if (simulatedCount == 5 || simulatedCount == 30 || simulatedCount == 60){
                                    mediaRows.add(new MediaRow(MediaRow.Type.DUMMY_AD));
                                    dfpAdsPlaced++;
                                    positionToAdNumberMap.put(count, dfpAdsPlaced);
                                    this.count++;
                                }

                        }
                    }
                }

                // Inline ads stop once every supplied ad or MAX_ADS has been used. The check sees
                // count after any placeholder ad has advanced it. Inline ads reuse the number of
                // the item after them and do not advance count. With starting_index 3 and
                // frequency 5 they are due at counts 3, 8, 13 and 18.
                if(inlineAdsExist && inlineAdsPlaced < inlineAds.ads.length && inlineAdsPlaced < MAX_ADS) {
                    if(this.count == inlineAds.starting_index) {
                        mediaRows.add(new MediaRow(new MediaItem(inlineAds.ads[inlineAdsPlaced]), this.count + 1, MediaRow.Type.INLINE_AD));
                        inlineAdsPlaced++;
                        nextInlineIndex = inlineAds.starting_index + inlineAds.frequency;
                    }
                    else if(this.count == nextInlineIndex) {
                        mediaRows.add(new MediaRow(new MediaItem(inlineAds.ads[inlineAdsPlaced]), this.count + 1, MediaRow.Type.INLINE_AD));
                        inlineAdsPlaced++;
                        nextInlineIndex = nextInlineIndex + inlineAds.frequency;
                    }
                }

                // A null item adds no card but still takes a count slot below.
                if(mediaItem != null) {
                    // Match centre rows are plain cards with no group or heading flag, and they
                    // leave the large/small cycle untouched.
                    if (this.type == MediaRVAdapter.Type.MATCH_CENTRE) {
                        mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA));
                    } else if(!Config.isTabletApp) {
                        // Phones cycle one large card and then four small ones: L, S, S, S, S, L.
                        if (smallItemsPlaced == expectedCount) {
                            if(heading) {
                                mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA_LARGE, mediaGroup, true));
                                heading = false;
                            } else {
                                mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA_LARGE, mediaGroup, false));
                            }
                            smallItemsPlaced = 0;
                        } else {
                            if(heading) {
                                mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA, mediaGroup, true));
                                heading = false;
                            } else {
                                mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA, mediaGroup, false));
                            }
                            smallItemsPlaced++;
                        }
                    }
                    else {
                        // On tablets the first item is large and switches expectedCount from 2 to
                        // 6. This gives L, six S, L, two S, L, six S and so on.
                        if (smallItemsPlaced == expectedCount) {
                            if(heading) {
                                mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA_LARGE, mediaGroup, true));
                                heading = false;
                            } else {
                                mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA_LARGE, mediaGroup, false));
                            }
                            // toggle between EXPECTED_COUNT_INITIAL and EXPECTED_COUNT_ALTERNATE small cards
                            expectedCount ^= EXPECTED_COUNT_INITIAL ^ EXPECTED_COUNT_ALTERNATE;
                            smallItemsPlaced = 0;
                        } else {
                            if(heading) {
                                mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA, mediaGroup, true));
                                heading = false;
                            } else {
                                mediaRows.add(new MediaRow(mediaItem, this.count + 1, MediaRow.Type.MEDIA, mediaGroup, false));
                            }
                            smallItemsPlaced++;
                        }
                    }
                }
                // The number passed to each row above is count + 1, one more than the slot this
                // item takes.
                this.count++;

                if(mediaItem != null){
                    // Any non-null item is recorded whether or not it got a card, so match-centre
                    // items also feed the lookup lists.
                    if((mediaItem.type == MediaItem.Type.NEWS
                            ||  mediaItem.type == MediaItem.Type.BLOG)
                            && mediaItem.mediaImages != null) {
                        mediaList.add(new NextArticleItem(mediaItem.id, mediaItem.title, mediaItem.mediaImages.listCard));
                    }
                    else if (mediaItem.type == MediaItem.Type.VIDEO){
                        videoList.add(new NextArticleItem(mediaItem.id, mediaItem.title, mediaItem.thumbUrl,
                                mediaItem.mediaLength, mediaItem));
                    }
                }
            }
        }
        DLog.v(TAG, "Returning " + mediaRows.size() + " rows");
        return mediaRows;
    }

    private Observable<MediaData> getMediaData(int page){
        // Copies the default query parameters into a new map so the shared defaults stay
        // unchanged, then sets the page.
        Map<String, String> requestParams = new HashMap<>(ConnectionFactory.DEFAULT_PARAMETERS);
        requestParams.put("page", String.valueOf(page));

        final String newUrl = ConnectionFactory.addQueryParameters(this.url, requestParams);

        // fromCallable defers the blocking OkHttp call until subscription, on whatever scheduler
        // the caller picked. A null response, a failed status or unparseable XML ends in a
        // RuntimeException, which reaches the subscriber's onError.
        return Observable.fromCallable(new Callable<MediaData>() {
            @Override
            public MediaData call() throws Exception {
                Request request = new Request.Builder().url(newUrl).headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS)).build();
                Response response = OkConnectionFactory.getOkHttpClient().newCall(request).execute();
                if (response != null && response.isSuccessful()) {
                    Node xmlData = NodeFactory.nodeFromBytes(response.body().bytes());
                    if (xmlData != null) {
                        return new MediaData(xmlData);
                    }
                }
                if (response != null) {
                    response.close();
                }
                throw new RuntimeException("Error Fetching Data");
            }
        });
    }

    @Override
    public List<NextArticleItem> getVideoList(String videoId) {
        return getUpNextVideos(videoId);
    }

    @Override
    public ArrayList<NextArticleItem> getMediaList(String mediaId) {
        return getSurroundingMedia(mediaId);
    }

    private ArrayList<NextArticleItem> getUpNextVideos(String videoId){
        ArrayList<NextArticleItem> nextVideos = new ArrayList<>();
        NextArticleItem videoRow = new NextArticleItem(videoId);

        // The match depends on how NextArticleItem.equals compares this id-only probe with the
        // stored items.
        int currentIndex = videoList.indexOf(videoRow);
        if(currentIndex >= 0){
            // Returns the current video plus up to MAX_RIGHT_ITEMS after it, copied off the live
            // list; at index 3 of 8 videos this is indices 3 to 7. An unknown id gives an empty
            // list.
            nextVideos = new ArrayList<>(videoList.subList(currentIndex,
                    Math.min(currentIndex + MAX_RIGHT_ITEMS + 1, videoList.size())));
        }
        return nextVideos;
    }

    private ArrayList<NextArticleItem> getSurroundingMedia(String mediaId){
        ArrayList<NextArticleItem> nextMedia = new ArrayList<>();
        NextArticleItem mediaRow = new NextArticleItem(mediaId);

        int currentIndex = mediaList.indexOf(mediaRow);
        if(currentIndex >= 0){
            // Takes up to MAX_LEFT_ITEMS before and MAX_RIGHT_ITEMS after the current item,
            // clamped to the list: at index 4 of 30 it returns indices 0 to 14, fifteen items.
            nextMedia = new ArrayList<>(mediaList.subList(Math.max(currentIndex - MAX_LEFT_ITEMS, 0),
                    Math.min(currentIndex + MAX_RIGHT_ITEMS + 1, mediaList.size())));
        }
        return nextMedia;
    }

    @Override
    public List<MediaItem> getFilteredItems() {
        // Returns the live list, which keeps filling until FILTER_COUNT items have been set aside.
        return filteredMediaItems;
    }

    @Override
    public int convertRawIndexToAdNumber(int rawIndex) {
        // Keys are the count slots of placeholder ads; any other index, inline ad positions
        // included, gives AD_DOES_NOT_EXIST.
        if(positionToAdNumberMap.containsKey(rawIndex)){
            DLog.v("converted raw index " + rawIndex + " to " + String.valueOf(positionToAdNumberMap.get(rawIndex)));
            return positionToAdNumberMap.get(rawIndex);
        }

        return AdUtils.AD_DOES_NOT_EXIST;
    }
}
