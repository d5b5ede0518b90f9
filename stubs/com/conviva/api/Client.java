// Stand-in for the Conviva SDK com.conviva.api.Client (SDK not served by any registry): keeps its sessions and their
// metadata in memory and sends nothing.
package com.conviva.api;

import com.conviva.api.player.PlayerStateManager;

import java.util.HashMap;
import java.util.Map;

public class Client {
    public static final int NO_SESSION_KEY = -2;

    public enum ErrorSeverity {
        FATAL
    }

    private final ClientSettings settings;
    private final Map<Integer, ContentMetadata> sessions = new HashMap<>();
    private final Map<Integer, PlayerStateManager> attached = new HashMap<>();
    private int nextSessionKey = 1;
    private boolean released;

    public Client(ClientSettings settings, SystemFactory systemFactory) throws ConvivaException {
        if (settings == null) {
            throw new ConvivaException("no client settings");
        }
        this.settings = settings;
    }

    public synchronized int createSession(ContentMetadata metadata) throws ConvivaException {
        checkReleased();
        int key = nextSessionKey++;
        sessions.put(key, metadata == null ? new ContentMetadata() : metadata);
        return key;
    }

    public synchronized void updateContentMetadata(int sessionKey, ContentMetadata metadata) throws ConvivaException {
        checkSession(sessionKey);
        sessions.put(sessionKey, metadata);
    }

    public synchronized void attachPlayer(int sessionKey, PlayerStateManager playerStateManager) throws ConvivaException {
        checkSession(sessionKey);
        attached.put(sessionKey, playerStateManager);
    }

    public synchronized void detachPlayer(int sessionKey) throws ConvivaException {
        attached.remove(sessionKey);
    }

    public synchronized void reportError(int sessionKey, String message, ErrorSeverity severity) throws ConvivaException {
        checkSession(sessionKey);
    }

    public synchronized void cleanupSession(int sessionKey) throws ConvivaException {
        attached.remove(sessionKey);
        sessions.remove(sessionKey);
    }

    public PlayerStateManager getPlayerStateManager() throws ConvivaException {
        checkReleased();
        return new PlayerStateManager();
    }

    public void releasePlayerStateManager(PlayerStateManager playerStateManager) throws ConvivaException {
        if (playerStateManager != null) {
            playerStateManager.release();
        }
    }

    private void checkReleased() throws ConvivaException {
        if (released) {
            throw new ConvivaException("client released");
        }
    }

    private void checkSession(int sessionKey) throws ConvivaException {
        checkReleased();
        if (!sessions.containsKey(sessionKey)) {
            throw new ConvivaException("no session " + sessionKey);
        }
    }
}
