// Stand-in for the Velmenix player SDK com.velmenix.android.VelmenixPlayer (SDK not served by any registry): authorizes an
// embed code against the player domain, plays its stream with androidx.media3 ExoPlayer and reports to its observers
// with VelmenixNotification objects.
package com.velmenix.android;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.velmenix.android.configuration.Options;
import com.velmenix.android.item.Stream;
import com.velmenix.android.item.Video;
import com.velmenix.android.notifications.BitrateChangedNotificationInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class VelmenixPlayer extends Observable {
    public enum State {
        INIT, LOADING, READY, PLAYING, PAUSED, COMPLETED, SUSPENDED, ERROR
    }

    public enum ActionAtEnd {
        CONTINUE, STOP, RESET
    }

    private static final String VERSION = "4.0.0";
    private static final long TIME_CHANGED_INTERVAL_MS = 250;
    private static Environment.EnvironmentType environment = Environment.EnvironmentType.PRODUCTION;

    private final String pcode;
    private final PlayerDomain domain;
    private final EmbedTokenGenerator embedTokenGenerator;
    private final Options options;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DataSource.Factory dataSourceFactory;
    private ViewGroup container;
    private SurfaceView surfaceView;
    private ExoPlayer exoPlayer;
    private State state = State.INIT;
    private VelmenixException error;
    private Video currentItem;
    private String embedCode;
    private ActionAtEnd actionAtEnd = ActionAtEnd.CONTINUE;
    private int pendingStart = -1;
    private boolean playWhenReady;
    private int suspendedPosition = -1;
    private int lastBitrate;
    private int loadGeneration;

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer != null && exoPlayer.isPlaying()) {
                sendNotification(VelmenixNotification.TIME_CHANGED_NOTIFICATION_NAME, null);
                handler.postDelayed(this, TIME_CHANGED_INTERVAL_MS);
            }
        }
    };

    public VelmenixPlayer(String pcode, PlayerDomain domain) {
        this(pcode, domain, null, null);
    }

    public VelmenixPlayer(String pcode, PlayerDomain domain, EmbedTokenGenerator embedTokenGenerator, Options options) {
        this.pcode = pcode;
        this.domain = domain;
        this.embedTokenGenerator = embedTokenGenerator;
        this.options = options == null ? new Options.Builder().build() : options;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static void setEnvironment(Environment.EnvironmentType type) {
        environment = type;
    }

    /** Media requests of the streams go through this factory. */
    public void registerDataSourceFactory(DataSource.Factory factory) {
        this.dataSourceFactory = factory;
    }

    /** The view group that shows the video; the layout controllers set it. */
    public void setLayout(ViewGroup container) {
        if (this.container != null && surfaceView != null) {
            this.container.removeView(surfaceView);
        }
        this.container = container;
        if (container != null) {
            surfaceView = new SurfaceView(container.getContext());
            container.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (exoPlayer != null) {
                exoPlayer.setVideoSurfaceView(surfaceView);
            }
        }
    }

    public void setActionAtEnd(ActionAtEnd actionAtEnd) {
        this.actionAtEnd = actionAtEnd;
    }

    public State getState() {
        return state;
    }

    public VelmenixException getError() {
        return error;
    }

    public Video getCurrentItem() {
        return currentItem;
    }

    public boolean isAdPlaying() {
        return false;
    }

    /** Duration in milliseconds, 0 while unknown. */
    public int getDuration() {
        if (exoPlayer != null && exoPlayer.getDuration() != C.TIME_UNSET) {
            return (int) exoPlayer.getDuration();
        }
        return currentItem == null ? 0 : currentItem.getDuration();
    }

    /** Position in milliseconds. */
    public int getPlayheadTime() {
        if (exoPlayer == null) {
            return suspendedPosition > 0 ? suspendedPosition : 0;
        }
        return (int) exoPlayer.getCurrentPosition();
    }

    public int getPlayheadPercentage() {
        int duration = getDuration();
        return duration <= 0 ? 0 : (int) (100L * getPlayheadTime() / duration);
    }

    public int getBufferPercentage() {
        return exoPlayer == null ? 0 : exoPlayer.getBufferedPercentage();
    }

    /**
     * Starts loading the embed code: the token (when a generator is set), then the authorization of its streams.
     * Returns false for an empty embed code.
     */
    public boolean setEmbedCode(final String embedCode) {
        if (embedCode == null || embedCode.isEmpty()) {
            return false;
        }
        releasePlayer();
        this.embedCode = embedCode;
        this.currentItem = null;
        this.error = null;
        final int generation = ++loadGeneration;
        setState(State.LOADING);
        sendNotification(VelmenixNotification.EMBED_CODE_SET_NOTIFICATION_NAME, null);
        if (embedTokenGenerator != null) {
            embedTokenGenerator.getTokenForEmbedCodes(Collections.singletonList(embedCode), new EmbedTokenGeneratorCallback() {
                @Override
                public void setEmbedToken(String token) {
                    authorize(generation, embedCode, token);
                }
            });
        } else {
            authorize(generation, embedCode, null);
        }
        return true;
    }

    private void authorize(final int generation, final String embedCode, final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Video video = null;
                VelmenixException failure = null;
                try {
                    video = parse(embedCode, fetch(authorizationUrl(embedCode, token)));
                } catch (VelmenixException e) {
                    failure = e;
                } catch (Exception e) {
                    failure = new VelmenixException(VelmenixException.VelmenixErrorCode.ERROR_AUTHORIZATION_FAILED, String.valueOf(e.getMessage()), e);
                }
                final Video loaded = video;
                final VelmenixException loadError = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (loadError != null) {
                            fail(loadError);
                        } else {
                            onVideoLoaded(loaded);
                        }
                    }
                });
            }
        }, "VelmenixPlayer").start();
    }

    private String authorizationUrl(String embedCode, String token) throws Exception {
        StringBuilder url = new StringBuilder(String.valueOf(domain))
                .append("/sas/player_api/v2/authorization/embed_code/")
                .append(URLEncoder.encode(String.valueOf(pcode), "UTF-8")).append('/')
                .append(URLEncoder.encode(embedCode, "UTF-8"));
        char separator = '?';
        if (token != null && !token.isEmpty()) {
            url.append(separator).append("embedToken=").append(URLEncoder.encode(token, "UTF-8"));
            separator = '&';
        }
        if (options.getPlayerInfo() != null) {
            if (options.getPlayerInfo().getSupportedFormats() != null && !options.getPlayerInfo().getSupportedFormats().isEmpty()) {
                StringBuilder formats = new StringBuilder();
                for (String format : options.getPlayerInfo().getSupportedFormats()) {
                    if (formats.length() > 0) {
                        formats.append(',');
                    }
                    formats.append(format);
                }
                url.append(separator).append("supportedFormats=").append(URLEncoder.encode(formats.toString(), "UTF-8"));
                separator = '&';
            }
            Map<String, String> params = options.getPlayerInfo().getAdditionalParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    separator = '&';
                }
            }
        }
        return url.toString();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new VelmenixException(VelmenixException.VelmenixErrorCode.ERROR_AUTHORIZATION_FAILED, "HTTP " + code);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private Video parse(String embedCode, String json) throws Exception {
        JSONObject object = new JSONObject(json);
        if (!object.optBoolean("authorized", false)) {
            String code = object.optString("code", "");
            VelmenixException.VelmenixErrorCode errorCode;
            if ("concurrent_streams".equals(code)) {
                errorCode = VelmenixException.VelmenixErrorCode.ERROR_DEVICE_CONCURRENT_STREAMS;
            } else if ("device_limit".equals(code)) {
                errorCode = VelmenixException.VelmenixErrorCode.ERROR_DEVICE_LIMIT_REACHED;
            } else {
                errorCode = VelmenixException.VelmenixErrorCode.ERROR_AUTHORIZATION_FAILED;
            }
            throw new VelmenixException(errorCode, object.optString("message", "Not authorized"));
        }
        List<Stream> streams = new ArrayList<>();
        JSONArray array = object.optJSONArray("streams");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject stream = array.getJSONObject(i);
                String deliveryType = stream.optString("delivery_type", "");
                if (options.getPlayerInfo() != null && options.getPlayerInfo().getSupportedFormats() != null
                        && !options.getPlayerInfo().getSupportedFormats().isEmpty()
                        && !options.getPlayerInfo().getSupportedFormats().contains(deliveryType)) {
                    continue;
                }
                streams.add(new Stream(stream.optString("url", ""), deliveryType,
                        stream.optInt("video_bitrate", 0), stream.optInt("audio_bitrate", 0)));
            }
        }
        if (streams.isEmpty()) {
            throw new VelmenixException(VelmenixException.VelmenixErrorCode.ERROR_PLAYBACK_FAILED, "No playable stream");
        }
        Video video = new Video(embedCode, object.optString("title", ""), object.optInt("duration", 0), object.optBoolean("live", false), streams);
        video.setAssetPCode(pcode);
        video.setExternalId(object.optString("external_id", null));
        return video;
    }

    private void onVideoLoaded(Video video) {
        currentItem = video;
        if (container == null) {
            fail(new VelmenixException(VelmenixException.VelmenixErrorCode.ERROR_PLAYBACK_FAILED, "No layout set for the player"));
            return;
        }
        sendNotification(VelmenixNotification.AUTHORIZATION_READY_NOTIFICATION_NAME, null);
        sendNotification(VelmenixNotification.CONTENT_TREE_READY_NOTIFICATION_NAME, null);
        sendNotification(VelmenixNotification.METADATA_READY_NOTIFICATION_NAME, null);
        createPlayer(video.getStream());
        Stream stream = video.getStream();
        int bitrate = stream == null ? 0 : stream.getCombinedBitrate();
        sendNotification(VelmenixNotification.CURRENT_ITEM_CHANGED_NOTIFICATION_NAME, new BitrateChangedNotificationInfo(lastBitrate, bitrate));
        lastBitrate = bitrate;
        setState(State.READY);
        if (playWhenReady) {
            play(pendingStart > 0 ? pendingStart : 0);
        }
    }

    private void createPlayer(Stream stream) {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(container.getContext());
        if (dataSourceFactory != null) {
            builder.setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory));
        }
        exoPlayer = builder.build();
        if (surfaceView != null) {
            exoPlayer.setVideoSurfaceView(surfaceView);
        }
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_BUFFERING) {
                    sendNotification(VelmenixNotification.BUFFERING_STARTED_NOTIFICATION_NAME, null);
                } else if (playbackState == Player.STATE_READY) {
                    sendNotification(VelmenixNotification.BUFFERING_COMPLETED_NOTIFICATION_NAME, null);
                } else if (playbackState == Player.STATE_ENDED) {
                    handler.removeCallbacks(timeTicker);
                    sendNotification(VelmenixNotification.PLAY_COMPLETED_NOTIFICATION_NAME, null);
                    if (actionAtEnd == ActionAtEnd.RESET) {
                        exoPlayer.seekTo(0);
                        exoPlayer.pause();
                        setState(State.READY);
                    } else {
                        setState(State.COMPLETED);
                    }
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    setState(State.PLAYING);
                    handler.removeCallbacks(timeTicker);
                    handler.post(timeTicker);
                }
            }

            @Override
            public void onPlayerError(PlaybackException e) {
                fail(new VelmenixException(VelmenixException.VelmenixErrorCode.ERROR_PLAYBACK_FAILED, e.getMessage(), e));
            }
        });
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(stream.getUrl())));
        exoPlayer.prepare();
    }

    public boolean play() {
        return play(-1);
    }

    /** Plays from the given position in milliseconds (a negative one keeps the current position). */
    public boolean play(int timeInMillis) {
        if (exoPlayer == null) {
            if (state == State.SUSPENDED && embedCode != null) {
                pendingStart = timeInMillis >= 0 ? timeInMillis : suspendedPosition;
                playWhenReady = true;
                return setEmbedCode(embedCode);
            }
            pendingStart = timeInMillis;
            playWhenReady = true;
            return currentItem != null || state == State.LOADING;
        }
        playWhenReady = false;
        if (timeInMillis >= 0) {
            exoPlayer.seekTo(timeInMillis);
        }
        exoPlayer.play();
        sendNotification(VelmenixNotification.PLAY_STARTED_NOTIFICATION_NAME, null);
        return true;
    }

    public void pause() {
        playWhenReady = false;
        if (exoPlayer != null) {
            exoPlayer.pause();
            handler.removeCallbacks(timeTicker);
            setState(State.PAUSED);
        }
    }

    /** Releases the decoder and keeps the position for resume. */
    public void suspend() {
        if (exoPlayer != null) {
            suspendedPosition = (int) exoPlayer.getCurrentPosition();
        }
        releasePlayer();
        if (embedCode != null) {
            setState(State.SUSPENDED);
        }
    }

    public void resume() {
        if (state == State.SUSPENDED && embedCode != null) {
            play(suspendedPosition);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(timeTicker);
        playWhenReady = false;
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    public void destroy() {
        loadGeneration++;
        releasePlayer();
        deleteObservers();
    }

    private void fail(VelmenixException exception) {
        error = exception;
        releasePlayer();
        setState(State.ERROR);
        sendNotification(VelmenixNotification.ERROR_NOTIFICATION_NAME, exception);
    }

    private void setState(State newState) {
        if (newState == state) {
            return;
        }
        State oldState = state;
        state = newState;
        HashMap<String, Object> data = new HashMap<>();
        data.put("oldState", oldState);
        data.put("newState", newState);
        sendNotification(VelmenixNotification.STATE_CHANGED_NOTIFICATION_NAME, data);
    }

    private void sendNotification(String name, Object data) {
        setChanged();
        notifyObservers(new VelmenixNotification(name, data));
    }
}
