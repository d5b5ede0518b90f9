// Stand-in for the Brightcove Player SDK's com.brightcove.player.edge.Catalog (SDK not served by any registry).
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Looks a video up by id on the playback service (the local feed server) and hands it to the listener on the main thread. */
public class Catalog {
    static final String BASE_URL = "http://127.0.0.1:8180/playback/v1/accounts/";

    private final EventEmitter eventEmitter;
    private final String accountId;
    private final String policyKey;

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.eventEmitter = eventEmitter;
        this.accountId = accountId;
        this.policyKey = policyKey;
    }

    public void findVideoByID(final String videoId, final VideoListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Video video = parse(fetch(BASE_URL + accountId + "/videos/" + videoId));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVideo(video);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "Catalog").start();
    }

    private String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestProperty("Accept", "application/json;pk=" + policyKey);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    static Video parse(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        Video video = new Video();
        video.setId(object.optString("id", null));
        video.setPosterImage(object.optString("poster", null));
        JSONArray sources = object.optJSONArray("sources");
        if (sources != null) {
            for (int i = 0; i < sources.length(); i++) {
                JSONObject source = sources.getJSONObject(i);
                String src = source.optString("src", "");
                if (src.isEmpty()) {
                    continue;
                }
                video.addSource(new Source(src, typeOf(source.optString("type", ""), src), source.optInt("avg_bitrate", 0)));
            }
        }
        return video;
    }

    private static DeliveryType typeOf(String mimeType, String url) {
        if (mimeType.contains("mpegurl") || mimeType.contains("mpegURL") || url.contains(".m3u8")) {
            return DeliveryType.HLS;
        }
        if (mimeType.contains("dash") || url.contains(".mpd")) {
            return DeliveryType.DASH;
        }
        if (mimeType.contains("mp4") || url.contains(".mp4")) {
            return DeliveryType.MP4;
        }
        return DeliveryType.UNKNOWN;
    }
}
