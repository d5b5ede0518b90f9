package com.belravel.nrl.live.analytics;

import android.content.Context;
import android.util.Log;

import com.conviva.api.Client;
import com.conviva.api.ClientSettings;
import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemFactory;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.platforms.android.AndroidSystemInterfaceFactory;
import com.conviva.playerinterface.CVVelmenixPlayerInterface;
import com.velmenix.android.VelmenixPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the Velmenix player's sessions to Conviva. One session at a time; every call is a no-op while
 * CONVIVA_ENABLED is false or no session is open.
 */
public class ConvivaManager {

    private static final String TAG = "ConvivaManager";

    /** Keys of the media item's CONVIVA metadata that configure the client rather than describe the content. */
    public static final String KEY_CUSTOMER_KEY = "CustomerKey";
    public static final String KEY_GATEWAY_URL = "GatewayUrl";

    public static boolean CONVIVA_ENABLED = false;

    private static Client client;
    private static PlayerStateManager playerStateManager;
    private static CVVelmenixPlayerInterface playerInterface;
    private static VelmenixPlayer player;
    private static ContentMetadata contentMetadata;
    private static int sessionKey = Client.NO_SESSION_KEY;

    public static synchronized void setPlayer(VelmenixPlayer velmenixPlayer) {
        player = velmenixPlayer;
    }

    /**
     * Builds the client from the metadata (once), stores the content metadata and opens a session.
     */
    public static synchronized void registerMetaDataAndStartSession(Context context, String title, String embedCode, int duration,
                                                                    boolean isLive, HashMap<String, String> metaData) {
        if (!CONVIVA_ENABLED || context == null || metaData == null) {
            return;
        }
        try {
            if (client == null) {
                ClientSettings clientSettings = new ClientSettings(metaData.get(KEY_CUSTOMER_KEY));
                if (metaData.get(KEY_GATEWAY_URL) != null) {
                    clientSettings.gatewayUrl = metaData.get(KEY_GATEWAY_URL);
                }
                SystemSettings systemSettings = new SystemSettings();
                SystemFactory systemFactory = new SystemFactory(AndroidSystemInterfaceFactory.buildSecure(context), systemSettings);
                client = new Client(clientSettings, systemFactory);
            }
            contentMetadata = new ContentMetadata();
            contentMetadata.assetName = "[" + embedCode + "] " + title;
            contentMetadata.streamType = isLive ? ContentMetadata.StreamType.LIVE : ContentMetadata.StreamType.VOD;
            contentMetadata.duration = duration > 0 ? duration / 1000 : -1;
            Map<String, String> custom = new HashMap<>();
            for (Map.Entry<String, String> entry : metaData.entrySet()) {
                if (!KEY_CUSTOMER_KEY.equals(entry.getKey()) && !KEY_GATEWAY_URL.equals(entry.getKey())) {
                    custom.put(entry.getKey(), entry.getValue());
                }
            }
            contentMetadata.custom = custom;
            startSession();
        } catch (ConvivaException e) {
            Log.e(TAG, "registerMetaDataAndStartSession: " + e.getMessage());
        }
    }

    /**
     * Opens a session for the stored metadata and attaches the player, unless one is open already.
     */
    public static synchronized void startSession() {
        if (!CONVIVA_ENABLED || client == null || contentMetadata == null || sessionKey != Client.NO_SESSION_KEY) {
            return;
        }
        try {
            sessionKey = client.createSession(contentMetadata);
            playerStateManager = client.getPlayerStateManager();
            if (player != null) {
                playerInterface = new CVVelmenixPlayerInterface(playerStateManager, player);
            }
            client.attachPlayer(sessionKey, playerStateManager);
        } catch (ConvivaException e) {
            Log.e(TAG, "startSession: " + e.getMessage());
        }
    }

    public static synchronized void updateMetaData(boolean isLive, String streamUrl, int bitrate, int duration) {
        if (!hasSession()) {
            return;
        }
        contentMetadata.streamType = isLive ? ContentMetadata.StreamType.LIVE : ContentMetadata.StreamType.VOD;
        contentMetadata.streamUrl = streamUrl;
        contentMetadata.defaultBitrateKbps = bitrate > 0 ? bitrate / 1000 : -1;
        contentMetadata.duration = duration > 0 ? duration / 1000 : -1;
        try {
            client.updateContentMetadata(sessionKey, contentMetadata);
        } catch (ConvivaException e) {
            Log.e(TAG, "updateMetaData: " + e.getMessage());
        }
    }

    public static void reportPlay() {
        setState(PlayerStateManager.PlayerState.PLAYING);
    }

    public static void reportPause() {
        setState(PlayerStateManager.PlayerState.PAUSED);
    }

    public static void reportBuffering() {
        setState(PlayerStateManager.PlayerState.BUFFERING);
    }

    public static void reportStopped() {
        setState(PlayerStateManager.PlayerState.STOPPED);
    }

    public static synchronized void reportSeekStart(int position) {
        if (!hasSession()) {
            return;
        }
        try {
            playerStateManager.setPlayerSeekStart(position);
        } catch (ConvivaException e) {
            Log.e(TAG, "reportSeekStart: " + e.getMessage());
        }
    }

    public static synchronized void reportSeekEnd() {
        if (!hasSession()) {
            return;
        }
        try {
            playerStateManager.setPlayerSeekEnd();
        } catch (ConvivaException e) {
            Log.e(TAG, "reportSeekEnd: " + e.getMessage());
        }
    }

    public static synchronized void reportError(String message) {
        if (!hasSession()) {
            return;
        }
        try {
            client.reportError(sessionKey, message, Client.ErrorSeverity.FATAL);
        } catch (ConvivaException e) {
            Log.e(TAG, "reportError: " + e.getMessage());
        }
    }

    /**
     * Detaches the player and ends the session; the client stays for the next session.
     */
    public static synchronized void closeSession() {
        if (!hasSession()) {
            return;
        }
        try {
            if (playerInterface != null) {
                playerInterface.cleanup();
                playerInterface = null;
            }
            client.detachPlayer(sessionKey);
            client.releasePlayerStateManager(playerStateManager);
            client.cleanupSession(sessionKey);
        } catch (ConvivaException e) {
            Log.e(TAG, "closeSession: " + e.getMessage());
        }
        playerStateManager = null;
        sessionKey = Client.NO_SESSION_KEY;
    }

    private static synchronized void setState(PlayerStateManager.PlayerState state) {
        if (!hasSession()) {
            return;
        }
        try {
            playerStateManager.setPlayerState(state);
        } catch (ConvivaException e) {
            Log.e(TAG, "setState: " + e.getMessage());
        }
    }

    private static boolean hasSession() {
        return CONVIVA_ENABLED && client != null && playerStateManager != null && sessionKey != Client.NO_SESSION_KEY;
    }
}
