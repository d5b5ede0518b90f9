package com.belravel.common.android.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Foreground service that plays one audio stream. The stream is chosen through the static url and
 * streamName fields before the service is started; stopping the service stops playback. The state
 * flags are static so that buttons anywhere in the app can show whether the radio is on.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = "RadioService";

    public static final String ACTION_STOP = "com.belravel.common.android.radio.RadioService.STOP";
    public static final String NOTIFICATION_CHANNEL_ID = "Radio playback";
    private static final int NOTIFICATION_ID = 0x52414449;

    /**
     * Why playback stopped: the user stopped it, the stream failed or ended, or the player was
     * released for another reason.
     */
    public enum RadioStoppageReason {
        USER, ERROR, COMPLETED
    }

    public interface RadioServiceListener {
        void onStarted();

        void onBufferingStarted();

        void onStopped(RadioStoppageReason reason);
    }

    /** True from the start request until the service is destroyed. */
    public static volatile boolean RUNNING = false;
    /** True while audio is playing. */
    public static volatile boolean PLAYING = false;
    /** True while the stream is being prepared. */
    public static volatile boolean BUFFERING = false;

    public static String url;
    public static String streamName;

    /** Small icon of the playback notification; 0 uses the system play icon. */
    public static int APP_ICON_ID = 0;
    /** Icon of the notification's stop action; 0 uses the system pause icon. */
    public static int STOP_ICON_ID = 0;

    private static final CopyOnWriteArrayList<RadioServiceListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer player;
    private RadioStoppageReason stopReason = RadioStoppageReason.USER;

    /**
     * Adding a listener that is already registered does nothing, so callers may add the same
     * listener before every start.
     */
    public static void addRadioListener(RadioServiceListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public static void removeRadioListener(RadioServiceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stopReason = RadioStoppageReason.USER;
            startInForeground();
            stopSelf();
            return START_NOT_STICKY;
        }

        startInForeground();
        RUNNING = true;

        if (url == null || url.length() == 0) {
            Log.w(TAG, "No stream url set");
            stopReason = RadioStoppageReason.ERROR;
            stopSelf();
            return START_NOT_STICKY;
        }

        releasePlayer();
        PLAYING = false;
        BUFFERING = true;
        notifyBufferingStarted();

        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Unable to open stream " + url, e);
            stopReason = RadioStoppageReason.ERROR;
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        mp.start();
        BUFFERING = false;
        PLAYING = true;
        for (final RadioServiceListener l : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onStarted();
                }
            });
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "Stream error " + what + "/" + extra);
        stopReason = RadioStoppageReason.ERROR;
        stopSelf();
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopReason = RadioStoppageReason.COMPLETED;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        RUNNING = false;
        PLAYING = false;
        BUFFERING = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        final RadioStoppageReason reason = stopReason;
        for (final RadioServiceListener l : new ArrayList<>(listeners)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onStopped(reason);
                }
            });
        }
        super.onDestroy();
    }

    private void notifyBufferingStarted() {
        for (final RadioServiceListener l : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onBufferingStarted();
                }
            });
        }
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                player.reset();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    /**
     * A service started with startForegroundService must call startForeground promptly, even when
     * it is about to stop again.
     */
    private void startInForeground() {
        Notification notification = buildNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Radio", NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
        }

        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent stopIntent = new Intent(this, RadioService.class).setAction(ACTION_STOP);
        PendingIntent stopPending = PendingIntent.getService(this, 0, stopIntent, pendingFlags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(APP_ICON_ID != 0 ? APP_ICON_ID : android.R.drawable.ic_media_play)
                .setContentTitle(streamName != null ? streamName : "Radio")
                .setContentText("Playing")
                .setOngoing(true)
                .addAction(STOP_ICON_ID != 0 ? STOP_ICON_ID : android.R.drawable.ic_media_pause, "Stop", stopPending);

        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, pendingFlags));
        }
        return builder.build();
    }
}
