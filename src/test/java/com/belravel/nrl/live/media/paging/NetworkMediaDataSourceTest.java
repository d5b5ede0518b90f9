package com.belravel.nrl.live.media.paging;

import androidx.paging.PageKeyedDataSource;

import com.belravel.common.android.ads.AdsData;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paging of the media lists: which page comes next, when paging ends, what a failed page does, and the
 * up-next and surrounding lists that the player and the article pager get from the pages loaded.
 * A server of its own answers by the "page" parameter (the feed server ignores parameters).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMediaDataSourceTest
{
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int page = Integer.parseInt(query.replaceAll(".*\\bpage=(\\d+).*", "$1"));
            String body = page <= 2 ? section(page * 10 + 1, page * 10 + 2) : "<Media />";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String section(int... ids) {
        StringBuilder items = new StringBuilder();
        for (int id : ids) {
            String type = id % 2 == 1 ? "N" : "V";
            items.append("<Item Type=\"").append(type).append("\"><Id>").append(id).append("</Id><Title>Item ").append(id)
                    .append("</Title><Images><ListCard>x</ListCard></Images><Social /><ExclusiveFlags /><Video Type=\"B\" /><Fence /></Item>");
        }
        return "<Media><MediaSection Heading=\"Latest\">" + items + "</MediaSection></Media>";
    }

    private static class Result extends PageKeyedDataSource.LoadCallback<Integer, MediaRow> {
        List<MediaRow> rows;
        Integer nextKey;
        boolean called;

        @Override
        public void onResult(List<MediaRow> data, Integer adjacentPageKey) {
            rows = data;
            nextKey = adjacentPageKey;
            called = true;
        }
    }

    private Result loadAfter(NetworkMediaDataSource source, int page) throws Exception {
        Result result = new Result();
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(page, 20), result);
        for (int i = 0; i < 100 && !result.called; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void eachPageLeadsToTheNextUntilAnEmptyPageEndsPaging() throws Exception {
        NetworkMediaDataSource source = new NetworkMediaDataSource(url + "/list", false, null, MediaRVAdapter.Type.NORMAL);

        Result second = loadAfter(source, 2);
        assertEquals(2, second.rows.size());
        assertEquals(Integer.valueOf(3), second.nextKey);

        Result third = loadAfter(source, 3);
        assertTrue(third.rows.isEmpty());
        assertNull(third.nextKey);
    }

    @Test
    public void aFailedPageGivesNoResult() throws Exception {
        NetworkMediaDataSource source = new NetworkMediaDataSource(url + "/missing", false, null, MediaRVAdapter.Type.NORMAL);

        assertFalse(loadAfter(source, 2).called);
    }

    @Test
    public void inlineAdsKeepTheirScheduleOnTheNextPage() throws Exception {
        AdsData.InlineAds inlineAds = new AdsData.InlineAds();
        inlineAds.ads = new AdsData.Ad[]{new AdsData.Ad(), new AdsData.Ad()};
        inlineAds.starting_index = 0;
        inlineAds.frequency = 2;
        NetworkMediaDataSource source = new NetworkMediaDataSource(url + "/list", false, inlineAds, MediaRVAdapter.Type.NORMAL);

        Result first = loadAfter(source, 1);
        Result second = loadAfter(source, 2);
        // an ad before item 11 and, two items on, before item 21
        assertEquals(MediaRow.Type.INLINE_AD, first.rows.get(0).type);
        assertEquals(3, second.rows.size());
        assertEquals(MediaRow.Type.INLINE_AD, second.rows.get(0).type);
    }

    @Test
    public void theFirstHeadlineItemsOfTheTvListsLeaveTheList() throws Exception {
        NetworkMediaDataSource source = new NetworkMediaDataSource(url + "/list", false, null, MediaRVAdapter.Type.NRLTV_LATEST);

        Result first = loadAfter(source, 1);
        Result second = loadAfter(source, 2);
        // 3 items go to the headline: both of page 1 and the first of page 2
        assertEquals(0, first.rows.size());
        assertEquals(1, second.rows.size());
        assertEquals(3, source.getFilteredItems().size());
        assertEquals("22", second.rows.get(0).item.id);
    }

    @Test
    public void upNextAndSurroundingListsComeFromThePagesLoaded() throws Exception {
        NetworkMediaDataSource source = new NetworkMediaDataSource(url + "/list", false, null, MediaRVAdapter.Type.NORMAL);
        loadAfter(source, 1);
        loadAfter(source, 2);

        List<String> upNext = new ArrayList<>();
        for (NextArticleItem item : source.getVideoList("12")) upNext.add(item.id);
        assertEquals(List.of("12", "22"), upNext);
        assertTrue(source.getVideoList("99").isEmpty());

        List<String> around = new ArrayList<>();
        for (NextArticleItem item : source.getMediaList("21")) around.add(item.id);
        assertEquals(List.of("11", "21"), around);
    }
}
