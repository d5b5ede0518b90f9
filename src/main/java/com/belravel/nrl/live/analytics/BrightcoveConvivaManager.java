package com.belravel.nrl.live.analytics;

import android.content.Context;
import android.util.Log;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BrightcoveVideoView;
import com.conviva.api.Client;
import com.conviva.api.ClientSettings;
import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemFactory;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.platforms.android.AndroidSystemInterfaceFactory;
import com.belravel.nrl.live.media.data.MediaItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports one Brightcove playback session to Conviva: the session follows the video view's play and pause
 * events until endSession. Media items without CONVIVA metadata are not reported.
 */
public class BrightcoveConvivaManager {

    private static final String TAG = "BrightcoveConviva";

    private Client client;
    private PlayerStateManager playerStateManager;
    private int sessionKey = Client.NO_SESSION_KEY;
    private EventEmitter eventEmitter;
    private int playToken;
    private int pauseToken;

    public void startSession(Context context, BrightcoveVideoView videoView, MediaItem mediaItem) {
        endSession();
        HashMap<String, String> metaData = mediaItem.metaData.get("CONVIVA");
        if (context == null || metaData == null) {
            return;
        }
        try {
            if (client == null) {
                ClientSettings clientSettings = new ClientSettings(metaData.get(ConvivaManager.KEY_CUSTOMER_KEY));
                if (metaData.get(ConvivaManager.KEY_GATEWAY_URL) != null) {
                    clientSettings.gatewayUrl = metaData.get(ConvivaManager.KEY_GATEWAY_URL);
                }
                client = new Client(clientSettings, new SystemFactory(AndroidSystemInterfaceFactory.buildSecure(context), new SystemSettings()));
            }
            ContentMetadata contentMetadata = new ContentMetadata();
            contentMetadata.assetName = "[" + mediaItem.video_id + "] " + mediaItem.title;
            Map<String, String> custom = new HashMap<>(metaData);
            custom.remove(ConvivaManager.KEY_CUSTOMER_KEY);
            custom.remove(ConvivaManager.KEY_GATEWAY_URL);
            contentMetadata.custom = custom;
            sessionKey = client.createSession(contentMetadata);
            playerStateManager = client.getPlayerStateManager();
            client.attachPlayer(sessionKey, playerStateManager);
        } catch (ConvivaException e) {
            Log.e(TAG, "startSession: " + e.getMessage());
            return;
        }
        eventEmitter = videoView.getEventEmitter();
        playToken = eventEmitter.on(EventType.DID_PLAY, new EventListener() {
            @Override
            public void processEvent(Event event) {
                setState(PlayerStateManager.PlayerState.PLAYING);
            }
        });
        pauseToken = eventEmitter.on(EventType.DID_PAUSE, new EventListener() {
            @Override
            public void processEvent(Event event) {
                setState(PlayerStateManager.PlayerState.PAUSED);
            }
        });
    }

    public void reportError(String message) {
        if (client == null || sessionKey == Client.NO_SESSION_KEY) {
            return;
        }
        try {
            client.reportError(sessionKey, message, Client.ErrorSeverity.FATAL);
        } catch (ConvivaException e) {
            Log.e(TAG, "reportError: " + e.getMessage());
        }
    }

    public void endSession() {
        if (eventEmitter != null) {
            eventEmitter.off(EventType.DID_PLAY, playToken);
            eventEmitter.off(EventType.DID_PAUSE, pauseToken);
            eventEmitter = null;
        }
        if (client == null || sessionKey == Client.NO_SESSION_KEY) {
            return;
        }
        try {
            setState(PlayerStateManager.PlayerState.STOPPED);
            client.detachPlayer(sessionKey);
            client.releasePlayerStateManager(playerStateManager);
            client.cleanupSession(sessionKey);
        } catch (ConvivaException e) {
            Log.e(TAG, "endSession: " + e.getMessage());
        }
        playerStateManager = null;
        sessionKey = Client.NO_SESSION_KEY;
    }

    private void setState(PlayerStateManager.PlayerState state) {
        if (playerStateManager == null) {
            return;
        }
        try {
            playerStateManager.setPlayerState(state);
        } catch (ConvivaException e) {
            Log.e(TAG, "setState: " + e.getMessage());
        }
    }
}
