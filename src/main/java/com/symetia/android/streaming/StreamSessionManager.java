package com.symetia.android.streaming;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.velmenix.android.VelmenixPlayer;
import com.symetia.android.streaming.lteb.exoplayer.LoggingBandwidthMeter;
import com.symetia.android.streaming.lteb.exoplayer.LtebDataSourceFactory;
import com.symetia.android.streaming.lteb.exoplayer.LtebHttpDataSourceFactory;
import com.symetia.android.streaming.lteb.exoplayer.SegmentListener;
import com.symetia.android.streaming.lteb.mapper.BroadcastConfigurationListener;
import com.symetia.android.streaming.lteb.mapper.DashManifestMapper;
import com.symetia.android.streaming.lteb.mapper.ManifestMapperManager;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.LogListener;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.LogSource;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.net.URL;
import java.util.HashMap;

/**
 * Per-stream controller. It links the player's data source to the manifest mapper, keeps segment
 * counts, and forwards stream start and stop to a BroadcastSessionManager.
 */
public class StreamSessionManager implements LifecycleObserver, BroadcastConfigurationListener, SegmentListener, LogSource {

    String serviceId;
    boolean started;
    Lifecycle lifecyle;
    boolean autoStart;
    long unicastCount;
    long broadcastCount;
    private BroadcastSessionManager broadcastSessionManager;
    protected ManifestMapperManager dashManifestMapper;
    protected String userAgent;
    protected LtebHttpDataSourceFactory ltebHttpDataSourceFactory;
    HashMap<String, Object> counts;
    private LogListener logListener;
    private int percentMulticastRollingAverage;

    /**
     * Provides access to the dashManifestMapper allowing customised mapping
     * @param dashManifestMapper to wrap objects
     */
    public void setDashManifestMapper(ManifestMapperManager dashManifestMapper) {
        this.dashManifestMapper = dashManifestMapper;
        // The mapper reports the service class and service id back through this listener, which
        // can start the session and stream when autoStart is set.
        this.dashManifestMapper.setBroadcastConfigurationListener(this);
    }

    /**
     * @return a new LtebDataSourceFactory wrapping the http data source factory, to use in the player
     */
    public LtebDataSourceFactory getLtebDataSourceFactory() {
        return new LtebDataSourceFactory(this.ltebHttpDataSourceFactory);
    }

    /**
     * @return the default http Datasource for the client
     */
    public LtebHttpDataSourceFactory getLtebHttpDataSourceFactory() {
        return this.ltebHttpDataSourceFactory;
    }

    @Override
    public void setServiceClass(String serviceClass) {
        // The class is stored even without autoStart, so a later manual startSession() uses it.
        if (broadcastSessionManager != null) {
            broadcastSessionManager.setServiceClasses(new String[] {serviceClass});
        }
        // Repeated calls are harmless because startSession ignores them while a session is already
        // started.
        if (broadcastSessionManager != null && autoStart && serviceClass != null) {
            broadcastSessionManager.startSession(new String[] {serviceClass});
        }
    }

    /**
     * Sets the service
     * @param newServiceId the id of the service to play
     */
    @Override
    public void setServiceId(String newServiceId) {

        // The id is assigned before startStream because startStream reads it. With autoStart, a
        // running stream under a different or null id is stopped first; the session is kept.
        if (autoStart && started && serviceId != null && !serviceId.equals(newServiceId)) {
            broadcastSessionManager.stopStream(serviceId);
            dashManifestMapper.setOutputManifestUrl(null);
            started = false;
        }
        if (newServiceId != null && autoStart) {
            this.serviceId = newServiceId;
            startStream();
        }

        this.serviceId = newServiceId;
    }

    /**
     * Listener to segment information
     * @param isBroadcast true when playing a broadcast segment
     * @param broadcast a counter for segments received from the broadcast stream
     * @param unicast a counter for segments received from the unicast stream
     */
    @Override
    public void onSegmentLoaded(boolean isBroadcast, long broadcast, long unicast) {
        // These are running totals from the caller and replace the stored values rather than
        // adding to them.
        this.unicastCount = unicast;
        this.broadcastCount = broadcast;

        if (isBroadcast) {
            Logger.debug("Broadcast %d", broadcast);
            // Each step halves the weight of older segments and stays within 0 to 100. For
            // example, starting at 0: broadcast gives 50, broadcast gives 75, unicast gives 37
            // (integer division).
            percentMulticastRollingAverage = (percentMulticastRollingAverage + 100) / 2;
        }
        else {
            Logger.debug("Unicast %d", unicast);
            percentMulticastRollingAverage = percentMulticastRollingAverage / 2;
        }

        logSegmentEvent();
    }

    /**
     * Registers a listener for log events
     * @param logListener to receive events
     */
    @Override
    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;

        // The mapper must already be set by a withCustomDataSource call or by build().
        dashManifestMapper.setLogListener(logListener);
    }

    private void logSegmentEvent() {
        if (logListener != null) {
            // The counts map is filled only while a log listener is registered.
            counts.put("unicastCount", unicastCount);
            counts.put("broadcastCount", broadcastCount);
        }
    }

    /**
     * Percentage LTEB Multicast rolling average
     * @return percentage 0 - 100
     */
    public int getPercentMulticast() {
        return percentMulticastRollingAverage;
    }

    /**
     * Total UNICAST counts of segments received since start of stream
     * @return Count of segments
     */
    public long getUnicastCount() {
        return unicastCount;
    }

    /**
     * Total BROADCAST counts of segments received since start of stream
     * @return Count of segments
     */
    public long getBroadcastCount() {
        return broadcastCount;
    }

    /**
     * Stops a DASH stream
     */
    public void stopStream() {
        // Needs withLTEB to have set the broadcast session manager. The started flag makes a
        // second stop do nothing.
        if (serviceId != null && started) {
            broadcastSessionManager.stopStream(serviceId);
            dashManifestMapper.setOutputManifestUrl(null);
            started = false;

            // With autoStart the whole session is stopped too, mirroring the start done in
            // setServiceClass.
            if (autoStart) {
                broadcastSessionManager.stopSession();
            }
        }
    }

    /**
     * Starts the stream
     */
    public void startStream() {
        if (serviceId != null && !started) {
            // Registers this object as the callback that receives the broadcast manifest URL once
            // the service is live.
            broadcastSessionManager.startStream(serviceId, this);
            started = true;
        }
    }

    /**
     * Callback on the manager to confirm stream is closed.
     */
    public void onBroadcastStopped() {
        dashManifestMapper.setOutputManifestUrl(null);
    }

    /**
     * Called by BroadcastSessionManager when ready to start a DASH stream
     * @param url replacement URL
     */
    public void onBroadcastReady(URL url) {
        dashManifestMapper.setOutputManifestUrl(url);
    }

    /**
     * Used to handle Lifecycle events when 'onResumed' is called
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // started stays true across a pause, which is how resume knows to restart the stream.
        if (serviceId != null && started) {
            broadcastSessionManager.startStream(serviceId, this);
        }
    }

    /**
     * Used to handle Lifecycle events when 'onPause' is called
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (serviceId != null && started) {
            // Stops only the broadcast stream; started is kept so onResume can restart it.
            broadcastSessionManager.stopStream(serviceId);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecyle != null) {
            lifecyle.removeObserver(this);
        }
    }

    /**
     * A null argument leaves the current setting unchanged.
     */
    public void setAutostart(Boolean autostart) {
        if (autostart != null) {
            autoStart = autostart;
        }
    }

    public static class Builder {
        StreamSessionManager manager;
        VelmenixPlayer velmenixPlayer;

        /**
         * Creates a builder for a new StreamSessionManager
         */
        public Builder() {
            this(new StreamSessionManager());
        }

        public Builder(StreamSessionManager manager) {
            this.manager = manager;
            // counts must exist before the first segment is logged; only the builder creates it.
            manager.counts = new HashMap<>();

            String userAgent = System.getProperty("http.agent");
            // Falls back to a fixed name when the platform gives no http.agent property.
            if (userAgent == null) userAgent = "LTEB-SDK";

            manager.userAgent = userAgent + " SDK-2.0.17";
            Logger.debug("Device User Agent: %s", manager.userAgent);
        }

        /**
         * Registers the player to send player events
         * @param velmenixPlayer new player instance
         * @return builder
         */
        public Builder withPlayer(VelmenixPlayer velmenixPlayer) {
            this.velmenixPlayer = velmenixPlayer;
            return this;
        }

        /**
         * Builds a manifest mapper using a default DataSourceFactory.
         * @return builder
         */
        public Builder withCustomDataSource() {

            ManifestMapperManager manifestMapper = new ManifestMapperManager();
            manager.setDashManifestMapper(manifestMapper);

            LoggingBandwidthMeter defaultBandwidthMeter = new LoggingBandwidthMeter(new Handler(Looper.getMainLooper()), manager);
            LtebHttpDataSourceFactory factory = new LtebHttpDataSourceFactory(manager.userAgent, defaultBandwidthMeter, manifestMapper);

            manager.ltebHttpDataSourceFactory = factory;

            // withPlayer must come before this call, otherwise the factory is not registered with
            // the player.
            if (velmenixPlayer != null) {
                velmenixPlayer.registerDataSourceFactory(new LtebDataSourceFactory(factory));
            }
            return this;
        }

        /**
         * Builds a manifest mapper using a default DataSourceFactory.
         * @param dashManifestMapper extends the dash manifest mapper for custom functions.
         * @return builder
         */
        public Builder withCustomDataSource(DashManifestMapper dashManifestMapper) {

            ManifestMapperManager manifestMapper = new ManifestMapperManager(dashManifestMapper);

            manager.setDashManifestMapper(manifestMapper);

            LoggingBandwidthMeter defaultBandwidthMeter = new LoggingBandwidthMeter(new Handler(Looper.getMainLooper()), manager);
            LtebHttpDataSourceFactory factory = new LtebHttpDataSourceFactory(manager.userAgent, defaultBandwidthMeter, manifestMapper);

            manager.ltebHttpDataSourceFactory = factory;

            if (velmenixPlayer != null) {
                velmenixPlayer.registerDataSourceFactory(new LtebDataSourceFactory(factory));
            }

            return this;
        }

        /**
         * Enables LTEB via the BroadcastSessionManager
         * @param bsmManager broadcast session manager
         * @param autoStart start and stop the session when the stream is started and stopped
         * @return builder
         */
        public Builder withLTEB(BroadcastSessionManager bsmManager, boolean autoStart) {
            manager.broadcastSessionManager = bsmManager;
            manager.autoStart = autoStart;
            return this;
        }

        /**
         * Enables local Lifecycle listeners, based on StreamSessionManager methods
         * @param lifecyle to use to control start/pause etc.
         * @return builder
         */
        public Builder withLifeCycle(Lifecycle lifecyle) {
            manager.lifecyle = lifecyle;
            manager.lifecyle.addObserver(manager);
            return this;
        }

        /**
         * Manually set the user agent
         * @param userAgentAdditional replaces the standard user agent
         * @return builder
         */
        public Builder withUserAgent(String userAgentAdditional) {
            // The factory takes the user agent when it is created, so this must be called before
            // withCustomDataSource or build() to have any effect.
            manager.userAgent = userAgentAdditional;
            return this;
        }

        /**
         * Constructs the StreamSessionManager
         * @return manager to enable stream control.
         */
        public StreamSessionManager build() {
            // A default mapper and factory are created only when neither withCustomDataSource
            // variant was called.
            if (manager.ltebHttpDataSourceFactory == null) {
                Logger.warn("No DataSourceFactory created - generating default");
                withCustomDataSource();
            }

            return manager;
        }
    }
}
