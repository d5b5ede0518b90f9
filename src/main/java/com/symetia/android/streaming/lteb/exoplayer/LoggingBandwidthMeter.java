package com.symetia.android.streaming.lteb.exoplayer;

import android.net.Uri;
import android.os.Handler;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

/**
 * Watches the network transfers of the player's data sources, measures the bandwidth of each one and counts the
 * media segments that came from the broadcast middleware (served on this device) against those that came over
 * unicast. Each finished segment is reported to the listener on the handler's thread.
 */
public class LoggingBandwidthMeter implements TransferListener {

    private static final String[] LOCAL_HOSTS = {"localhost", "127.0.0.1", "::1"};

    private final Handler eventHandler;
    private final SegmentListener listener;
    private long broadcastCount;
    private long unicastCount;
    private long transferStartMs;
    private long bytesTransferred;
    private long bitrateEstimate = -1;

    public LoggingBandwidthMeter(Handler eventHandler, SegmentListener listener) {
        this.eventHandler = eventHandler;
        this.listener = listener;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        transferStartMs = System.currentTimeMillis();
        bytesTransferred = 0;
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        this.bytesTransferred += bytesTransferred;
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        final boolean isBroadcast = isBroadcast(dataSpec.uri);
        final long broadcast;
        final long unicast;
        synchronized (this) {
            long elapsedMs = System.currentTimeMillis() - transferStartMs;
            if (elapsedMs > 0) {
                bitrateEstimate = bytesTransferred * 8000 / elapsedMs;
            }
            if (!isSegment(dataSpec.uri)) {
                return;
            }
            if (isBroadcast) {
                broadcastCount++;
            } else {
                unicastCount++;
            }
            broadcast = broadcastCount;
            unicast = unicastCount;
        }
        if (listener != null && eventHandler != null) {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSegmentLoaded(isBroadcast, broadcast, unicast);
                }
            });
        }
    }

    private static boolean isBroadcast(Uri uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        for (String local : LOCAL_HOSTS) {
            if (local.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    /** Manifests and playlists are not media segments. */
    private static boolean isSegment(Uri uri) {
        String path = uri.getPath();
        return path != null && !path.endsWith(".mpd") && !path.endsWith(".m3u8");
    }
}
