package com.symetia.android.streaming.lteb.exoplayer;

import android.net.Uri;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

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
    /** Start time and byte count of each open transfer, keyed by its data source. */
    private final Map<DataSource, long[]> transfers = new HashMap<>();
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
        transfers.put(source, new long[] {System.currentTimeMillis(), 0});
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        long[] transfer = transfers.get(source);
        if (transfer != null) {
            transfer[1] += bytesTransferred;
        }
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        final boolean isBroadcast = isBroadcast(dataSpec.uri);
        final long broadcast;
        final long unicast;
        synchronized (this) {
            long[] transfer = transfers.remove(source);
            long elapsedMs = transfer == null ? 0 : System.currentTimeMillis() - transfer[0];
            if (elapsedMs > 0) {
                bitrateEstimate = transfer[1] * 8000 / elapsedMs;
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
