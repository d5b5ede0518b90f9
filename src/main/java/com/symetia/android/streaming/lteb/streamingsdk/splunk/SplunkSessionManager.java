/*
 * Collects log events from optional sources and reports them to Splunk MINT, with the MINT session
 * tied to an Android lifecycle. The Builder creates the manager eagerly, and each with* call
 * attaches a source that reports back through onLogEvent. ON_CREATE starts the MINT session and
 * ON_DESTROY closes and flushes it. Each ON_RESUME enables the listeners and starts a transaction,
 * which the next ON_PAUSE stops. Events and transactions are both sent with a copy of the shared
 * extradata map.
 */
package com.symetia.android.streaming.lteb.streamingsdk.splunk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.velmenix.android.VelmenixPlayer;
import com.splunk.mint.Mint;
import com.splunk.mint.MintLogLevel;
import com.symetia.android.streaming.BroadcastSessionManager;
import com.symetia.android.streaming.StreamSessionManager;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SplunkSessionManager implements LifecycleObserver, LogListener {
    private Application appContext;
    private String guid;
    /**
     * Set by each onResume and read by onPause. While it is null, as before the first resume,
     * onPause stops no transaction.
     */
    private String transactionId;

    protected LoggingLocationListener locationListener;
    protected LoggingPhoneStateListener loggingPhoneStateListener;
    /**
     * Written by every source through onLogEvent. Entries are overwritten by key, but nothing in
     * this class removes them, so each event and transaction carries the latest value of every key
     * reported so far. As a ConcurrentHashMap it rejects null keys and null values.
     */
    Map<String, Object> extradata;
    VelmenixPlayerObserverBase playerObserverBase;
    Player.DefaultEventListener exoPlayerListener;

    String mintApiKey;
    String mintEnvironment;
    String mintUser;
    int flushInterval;
    StreamSessionManager streamSessionManager;
    MiddlewareSplunkSessionManager middlewareSplunkSessionManager;

    public static class Builder {
        private Lifecycle lifecycle;
        SplunkSessionManager sessionManager = new SplunkSessionManager();

        public Builder(Application appContext) {
            sessionManager.extradata = new ConcurrentHashMap<>(32);
            sessionManager.appContext = appContext;
            sessionManager.flushInterval = 30000;

            // reuse the stored GUID, or create and store a new one
            SharedPreferences prefs = appContext.getSharedPreferences("MINT_GUID", Context.MODE_PRIVATE);

            // The GUID is kept under key "GUID" in the private "MINT_GUID" preferences, so the
            // same identifier is reused across launches; apply writes it in the background.
            if (prefs.contains("GUID")) {
                sessionManager.guid = prefs.getString("GUID", "NOUID");
                Logger.debug("Using existing GUID %s", sessionManager.guid );
            } else {
                sessionManager.guid = UUID.randomUUID().toString();
                prefs.edit().putString("GUID", sessionManager.guid).apply();
                Logger.debug("Creating GUID %s", sessionManager.guid );
            }
        }

        public Builder withMintApiKey (String mintApiKey) {
            sessionManager.mintApiKey = mintApiKey;
            return this;
        }

        public Builder withMintEnvironment(String environment) {
            sessionManager.mintEnvironment = environment;
            return this;
        }

        /**
         * Creates a MiddlewareSplunkSessionManager that follows this manager's onCreate and
         * onDestroy, and also routes the given manager's log events here.
         */
        public Builder withMiddlewareListener(BroadcastSessionManager bsm) {
            sessionManager.middlewareSplunkSessionManager = new MiddlewareSplunkSessionManager();
            sessionManager.middlewareSplunkSessionManager.setLogListener(sessionManager);
            bsm.setLogListener(sessionManager);
            return this;
        }

        /**
         * Without a lifecycle, build registers nothing, and onCreate, onResume, onPause and
         * onDestroy must then be called directly.
         */
        public Builder withLifecyle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder withStreamSessionManager(StreamSessionManager streamSessionManager) {
            sessionManager.streamSessionManager = streamSessionManager;
            streamSessionManager.setLogListener(sessionManager);
            return this;
        }

        public Builder withVelmenixPlayer() {
            sessionManager.playerObserverBase = new VelmenixPlayerObserverBase();
            sessionManager.playerObserverBase.setLogListener(sessionManager);
            return this;
        }

        public Builder withExoPlayerLogging() {
            sessionManager.exoPlayerListener = new ExoPlayerEventListener();
            (( ExoPlayerEventListener)sessionManager.exoPlayerListener).setLogListener(sessionManager);
            return this;
        }

        /**
         * Both listeners are only created here; onResume enables each one when its location
         * permission has been granted.
         */
        public Builder withLocationServices() {
            TelephonyManager telephonyManager = (TelephonyManager) sessionManager.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            sessionManager.loggingPhoneStateListener = new LoggingPhoneStateListener(sessionManager.appContext, telephonyManager);
            sessionManager.loggingPhoneStateListener.setLogListener(sessionManager);

            sessionManager.locationListener = new LoggingLocationListener(sessionManager.appContext);
            sessionManager.locationListener.setLogListener(sessionManager);

            return this;
        }

        /**
         * Overrides the stored or newly created GUID for this instance only; the value in
         * preferences stays as it was.
         */
        public Builder withUid(String uid) {
            sessionManager.guid = uid;
            return this;
        }

        public Builder withFlushInterval(int intervalMS) {
            sessionManager.flushInterval = intervalMS;
            return this;
        }

        public SplunkSessionManager build() {
            // A LifecycleRegistry brings a newly added observer up to its current state, so if the
            // lifecycle is already resumed, onCreate and onResume run right here.
            if (this.lifecycle != null)
                this.lifecycle.addObserver(sessionManager);

            return sessionManager;
        }
    }

    @Deprecated
    public void setPlayerObserver( VelmenixPlayer player) {
        // Does nothing unless withVelmenixPlayer created the observer first. The ExoPlayer
        // overload below works the same way with withExoPlayerLogging.
        if (playerObserverBase != null)
            player.addObserver(playerObserverBase);
    }

    @Deprecated
    public void setPlayerObserver( SimpleExoPlayer player) {
        if (exoPlayerListener != null)
            player.addListener(exoPlayerListener);
    }

    public Observer getPlayerObserver() { return playerObserverBase; };
    public Player.EventListener getExoPlayerListener() { return exoPlayerListener; };

    // This is where we start the session
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The environment is set before the session starts, and the user id and flush interval
        // after it. The API key and environment are null unless the Builder set them.
        Mint.setApplicationEnvironment(mintEnvironment);
        Mint.initAndStartSession(appContext, mintApiKey);
        Mint.setUserIdentifier(guid);
        Mint.setAutoFlushMinimumInterval(flushInterval);

        if (middlewareSplunkSessionManager != null)
            middlewareSplunkSessionManager.onCreate();
    }

    // This is where we clean up and flush when the app closes
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Runs in the reverse order of onCreate: the middleware manager stops before the MINT
        // session is closed and flushed.
        if (middlewareSplunkSessionManager != null)
            middlewareSplunkSessionManager.onDestroy();

        Mint.closeSession(appContext);
        Mint.flush();
    }

    // This is the point where we start tracking events from several sources:
    // location values and cellular data are updated and the session transaction is started
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Fine location gates the location listener and coarse location gates the telephony
        // listener. Without the permission that listener stays off, but the transaction below
        // starts regardless.
        if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationListener != null) {
                locationListener.enableLocationListener();
            }
        }

        if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (loggingPhoneStateListener != null) {
                loggingPhoneStateListener.enableTelephonyListener();
            }
        }

        transactionId = Mint.transactionStart("App");
    }

    // Disable the event listeners and collate data and pass it to splunk
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (locationListener != null)
            locationListener.disableLocationListener();

        if (loggingPhoneStateListener != null)
            loggingPhoneStateListener.disableTelephonyListener();

        // The transaction gets a HashMap copy of extradata taken at this moment, so later events
        // do not change what was sent.
        if (transactionId != null)
            Mint.transactionStop(transactionId, new HashMap<>(extradata));

        // Clears only MINT's own extra data; the extradata map here keeps its entries.
        Mint.clearExtraData();
    }

    @Override
    public void onLogEvent(SplunkEventType eventType, HashMap<String, Object> data) {
        Logger.verbose("Splunk Event: %s : %s", eventType, data);

        if (data != null) {
            // Null data is allowed and adds nothing. A key already present takes the new value, so
            // if two events both report bitrate, only the second value is kept.
            for (String key: data.keySet())
                extradata.put(key, data.get(key));
        }

        if (streamSessionManager != null) {
            extradata.put("percentMulticast", streamSessionManager.getPercentMulticast());
            extradata.put("unicastCount", streamSessionManager.getUnicastCount());
            extradata.put("multicastCount", streamSessionManager.getBroadcastCount());
        }

        extradata.put("timestamp", System.currentTimeMillis());

        showExtraData();

        // Sent as a copy, since extradata keeps changing as other sources report.
        Mint.logEvent(eventType.name(), MintLogLevel.Info, new HashMap<> (extradata));
    }

    private void showExtraData() {
        // TODO - fix logger to only do this if the log level is set
        for (Map.Entry<String, Object> entry:extradata.entrySet())
            Logger.verbose("extradata: %s,%s", entry.getKey(), entry.getValue());
    }
}
