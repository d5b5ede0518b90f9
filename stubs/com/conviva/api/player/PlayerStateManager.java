// Stand-in for the Conviva SDK com.conviva.api.player.PlayerStateManager (SDK not served by any registry): holds the
// player state that the player interface reports.
package com.conviva.api.player;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings;

public class PlayerStateManager {
    public enum PlayerState {
        STOPPED, PLAYING, BUFFERING, PAUSED, UNKNOWN
    }

    private PlayerState playerState = PlayerState.UNKNOWN;
    private IClientMeasureInterface clientMeasureInterface;
    private String playerType;
    private String playerVersion;
    private String moduleName;
    private String moduleVersion;
    private int duration = -1;
    private int bitrateKbps = -1;
    private long seekStart = -1;
    private String lastError;
    private boolean released;

    public void setPlayerState(PlayerState state) throws ConvivaException {
        checkReleased();
        playerState = state;
    }

    public void setClientMeasureInterface(IClientMeasureInterface clientMeasureInterface) {
        this.clientMeasureInterface = clientMeasureInterface;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public void setModuleNameAndVersion(String name, String version) {
        this.moduleName = name;
        this.moduleVersion = version;
    }

    public void setDuration(int duration) throws ConvivaException {
        checkReleased();
        this.duration = duration;
    }

    public void setBitrateKbps(int bitrateKbps) throws ConvivaException {
        checkReleased();
        this.bitrateKbps = bitrateKbps;
    }

    public void setPlayerSeekStart(long seekToPosition) throws ConvivaException {
        checkReleased();
        this.seekStart = seekToPosition;
    }

    public void setPlayerSeekEnd() throws ConvivaException {
        checkReleased();
        this.seekStart = -1;
    }

    public void sendError(String message, Client.ErrorSeverity severity) throws ConvivaException {
        checkReleased();
        this.lastError = message;
    }

    public void sendLogMessage(String message, SystemSettings.LogLevel level, IPlayerInterface source) {
        android.util.Log.println(level == SystemSettings.LogLevel.ERROR ? android.util.Log.ERROR : android.util.Log.DEBUG,
                "PlayerStateManager", message);
    }

    public void release() {
        released = true;
        clientMeasureInterface = null;
    }

    private void checkReleased() throws ConvivaException {
        if (released) {
            throw new ConvivaException("player state manager released");
        }
    }
}
