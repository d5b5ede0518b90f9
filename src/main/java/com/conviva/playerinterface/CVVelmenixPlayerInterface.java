/*
 * Adapts a Velmenix player to Conviva monitoring by observing the player and turning each named
 * notification into PlayerStateManager calls for state, duration, bitrate, seeks and errors. The
 * constructor subscribes as an observer and registers itself as the manager's measure interface,
 * so the manager can poll playhead time and signal strength. Logging goes through the manager's
 * sendLogMessage, found by reflection, when that method exists, and otherwise through Android's
 * Log. cleanup unsubscribes and drops both references; after that, update returns early and getPHT
 * returns -1.
 */
package com.conviva.playerinterface;

import android.util.Log;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings.LogLevel;
import com.conviva.api.player.IClientMeasureInterface;
import com.conviva.api.player.IPlayerInterface;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.platforms.android.AndroidNetworkUtils;
import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Observable;
import java.util.Observer;

/**
 * Listens to an VelmenixPlayer as an Observer and turns its notifications into player state,
 * duration, bitrate, seek and error reports on the PlayerStateManager.
 */
public class CVVelmenixPlayerInterface implements IClientMeasureInterface, IPlayerInterface, Observer {
    public static final String version = "2.145.0";
    private PlayerStateManager mStateManager = null;
    private VelmenixPlayer mPlayer = null;
    /**
     * Last duration read from the player, or -1 until a stateChanged notification first finds the
     * player READY. It is divided by 1000 before being passed to setDuration.
     */
    private int _mDuration = -1;
    private String TAG =  CVVelmenixPlayerInterface.class.getName();

    /**
     * Set once in the constructor, together with mSendLogMethod below; Log uses the reflective
     * path only when both are set.
     */
    private boolean _mIsSendLogMethodAvailable = false;
    private Method mSendLogMethod = null;
    /**
     * Records whether the last reported state change was PAUSED. While it is set, bufferingStarted
     * does not report BUFFERING, and bufferingCompleted in READY reports PAUSED again.
     */
    private boolean isPaused = false;

    /**
     * If either argument is null, the constructor logs through Android's Log and returns before
     * any field is set. update then ignores every notification, and getPHT returns -1.
     */
    public CVVelmenixPlayerInterface(PlayerStateManager playerStateManager, VelmenixPlayer player) {
        if (playerStateManager == null) {
            Log("CVVelmenixPlayerInterface(): Null playerStateManager argument", LogLevel.ERROR);
            return;
        }
        if (player== null) {
            Log("CVVelmenixPlayerInterface(): Null Player argument", LogLevel.ERROR);
            return;
        }
        mPlayer = player;
        mStateManager = playerStateManager;
        if(mPlayer!= null) {
            mPlayer.addObserver(this);
            mPlayer.getState();
        }
        // Logs issued before this lookup, such as the null-argument messages above, always go to
        // Android's Log.
        _mIsSendLogMethodAvailable = checkIfLogMethodExist();
        if (mStateManager != null) {
            mStateManager.setPlayerType("Velmenix");
            mStateManager.setClientMeasureInterface(this);
            mStateManager.setModuleNameAndVersion(getClass().getSimpleName(), CVVelmenixPlayerInterface.version);
            mStateManager.setPlayerVersion(VelmenixPlayer.getVersion());
        }
    }

    private boolean checkIfLogMethodExist() {
    boolean result = false;
        Class paramTypes[] = new Class[3];
        paramTypes[0] = String.class;
        paramTypes[1] = LogLevel.class;
        paramTypes[2] = IPlayerInterface.class;
        try {
            // getMethod finds only a public method whose parameters are exactly (String, LogLevel,
            // IPlayerInterface). If none exists, NoSuchMethodException leaves the Android Log
            // fallback in place.
            Method sendLogMethod = PlayerStateManager.class.getMethod("sendLogMessage", paramTypes);
            if (null != sendLogMethod) {
                mSendLogMethod = sendLogMethod; // Cache it.
                result = true;
            }
        } catch (NoSuchMethodException e) {
            result = false;
        }
        return result;
    }

    /**
     * Passes this instance as the player interface argument to sendLogMessage. If the reflective
     * call throws an access or invocation exception, the message falls through to Android's Log
     * under the class's simple name. A level outside the four cases below is not logged.
     */
    private void Log(String message, LogLevel logLevel) {
        if (_mIsSendLogMethodAvailable && null != mSendLogMethod && null != mStateManager) {
            Object params[] = new Object[3];
            params[0] = message;
            params[1] = logLevel;
            params[2] = this;

            try {
                mSendLogMethod.invoke(mStateManager, params);
                return;
            } catch (IllegalAccessException | InvocationTargetException e) {
                //fall-through
            }
        }
        switch (logLevel) {
            case DEBUG:
                Log.d(CVVelmenixPlayerInterface.class.getSimpleName(), message);
                break;
            case INFO:
                Log.i(CVVelmenixPlayerInterface.class.getSimpleName(), message);
                break;
            case WARNING:
                Log.w(CVVelmenixPlayerInterface.class.getSimpleName(), message);
                break;
            case ERROR:
                Log.e(CVVelmenixPlayerInterface.class.getSimpleName(), message);
                break;
        }
    }

    @Override
    public void cleanup() {
        Log( "CVVelmenixPlayerInterface.Cleanup()", LogLevel.DEBUG);
        isPaused = false;
        // With the manager reference cleared, any later Log call falls back to Android's Log.
        mStateManager = null;
        if (mPlayer != null) {
            // Unsubscribing stops this player from calling update on this instance again.
            mPlayer.deleteObserver(this);
            mPlayer = null;
        }
    }

    @Override
    public long getPHT() {
        if(mPlayer != null) {
            Log(" Current position "+ ( mPlayer.getPlayheadTime()), LogLevel.DEBUG);
            return (mPlayer.getPlayheadTime());
        } else {
            // -1 means no player is attached, as after cleanup or a constructor that returned
            // early.
            return -1;
        }
    }

    @Override
    public int getBufferLength() {
        // Returning -1 here and in getFrameRate means this adapter supplies neither metric.
        return -1;
    }

    @Override
    public double getSignalStrength() {
        return AndroidNetworkUtils.getSignalStrength();
    }

    @Override
    public int getFrameRate() {
        return -1;
    }

    @Override
    public void update(Observable observable, Object data) {

        String notification = VelmenixNotification.getNameOrUnknown(data);
        // Both references are set and cleared together, so this single check also keeps
        // mStateManager non-null for the code below.
        if(mPlayer == null) {
            return;
        }

        // timeChanged leads to no report here, so it returns before any of the checks below. The
        // other checks are separate ifs, but only one can match, because the name is compared for
        // equality.
        if(notification.equals("timeChanged")) {
            return;
        }

        // The READY check is separate from the chain below. A READY state reports the duration and
        // then also reaches the final else, which reports BUFFERING.
        if (notification.equals("stateChanged")){
            if(mPlayer.getState() == VelmenixPlayer.State.READY ){
                try {
                    _mDuration = (int)(mPlayer.getDuration());
                    // Integer division truncates, so a player duration of 125999 is reported as
                    // 125.
                    mStateManager.setDuration(_mDuration/1000);
                } catch (ConvivaException e) {
                    Log.i(TAG, "Exception occured while setting the duration");
                }
            }

            if(mPlayer.getState() == VelmenixPlayer.State.PAUSED){
                try {
                    // The flag is set before the call, so it stays correct even if setPlayerState
                    // throws.
                    isPaused = true;
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.PAUSED);
                }
                catch (ConvivaException e) {
                    Log.i(TAG, "state change pause state");
                }
            }

            else if(mPlayer.getState() == VelmenixPlayer.State.PLAYING) {
                try {
                    isPaused = false;
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.PLAYING);
                }
                catch (ConvivaException e) {
                    Log.i(TAG, "state change play state");
                }
            }
            else {
                try {
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.BUFFERING);
                }
                catch (ConvivaException e) {
                    Log.i(TAG, "state change buffering state");
                }
            }
        }

        if(notification.equals("bufferingStarted")){
            try {
                // BUFFERING is reported only when the player is neither PLAYING nor PAUSED and the
                // last state change was not PAUSED. For example, a player left READY after a pause
                // keeps its reported PAUSED state.
                if(mPlayer.getState() != VelmenixPlayer.State.PLAYING && mPlayer.getState() != VelmenixPlayer.State.PAUSED && !isPaused) {
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.BUFFERING);
                }
            }
            catch (ConvivaException e) {
                Log.i(TAG, "state change buffering started");
            }
        }
        if(notification.equals("bufferingCompleted")) {
            try {
                // PLAYING is reported again, and READY with isPaused set restores PAUSED. Any
                // other state leaves the reported state unchanged.
                if(mPlayer.getState() == VelmenixPlayer.State.PLAYING) {
                    isPaused = false;
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.PLAYING);
                }
                else if (mPlayer.getState() == VelmenixPlayer.State.READY && isPaused) {
                    mStateManager.setPlayerState(PlayerStateManager.PlayerState.PAUSED);
                }
            }
            catch (ConvivaException e) {
                Log.i(TAG, "state change buffering completed");
            }
        }

        if(notification.equals("bitrateChanged")) {
            try {
                // The current stream's combined bitrate is divided by 1000 before being passed to
                // setBitrateKbps.
                mStateManager.setBitrateKbps(mPlayer.getCurrentItem().getStream().getCombinedBitrate()/1000);
            }
            catch (ConvivaException e) {
                Log.i(TAG, "bitrate changed setting bitrate");
            }
        }
        if(notification.equals("seekStarted")) {
            try {
                // Seek start reports the playhead at the moment of the notification, while
                // seekCompleted only marks the end.
                mStateManager.setPlayerSeekStart(mPlayer.getPlayheadTime());
            }
            catch (ConvivaException e) {
                Log.i(TAG, "seek completed");
            }
        }
        if(notification.equals("seekCompleted")) {
            try {
                mStateManager.setPlayerSeekEnd();
            }
            catch (ConvivaException e) {
                Log.i(TAG, "seek completed");
            }
        }
        if(notification.equals("playCompleted")) {
            try {
                mStateManager.setPlayerState(PlayerStateManager.PlayerState.STOPPED);
            }
            catch (ConvivaException e) {
                Log.i(TAG, "end of play notification");
            }
        }
        if(notification.equals("error")) {
            try {
                // Every player error is reported as FATAL, with the error object's toString as the
                // message.
                mStateManager.sendError(mPlayer.getError().toString(), Client.ErrorSeverity.FATAL);
            }
            catch (ConvivaException e) {
                Log.i(TAG, "error notification");
            }
        }
    }
}
