/*
 * Fetches a list of ringtones for a tricode, shows them as rows, and streams the chosen item's
 * preview through a single MediaPlayer. A seek bar and elapsed and remaining times track playback,
 * and the full file can be saved to the public ringtones directory. initLoaders builds a
 * DataLoader whose URL carries the tricode, loadWithNode parses the reply into audioData, and
 * populate builds one tagged row per item. A row click resets the player and prepares it
 * asynchronously; onPrepared then sets the prepared and canSeek flags that gate play and seeking.
 * While playing, a background thread polls the position every 500 ms and posts it to the seek bar.
 * A download fetches bytes on a new thread and writes them on the UI thread.
 */
package com.belravel.nrl.live.media.audio;

import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.wallpapers.Downloadable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;

public class AudioDownloadFragment extends LoadingFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener{

    /**
     * The key under which newInstance stores the tricode in the fragment arguments.
     */
    public static final String ARGUMENT_TRICODE = "Argument Tricode";

    /**
     * This id is given to the DataLoader and checked in loadWithNode, so only this loader's node
     * fills audioData.
     */
    private static final int LOADER_TYPE = 1;

    private static final String SAVE_INSTANCE_DATA = "Player activity save player data";
    public static final String SAVE_TRICODE = "Save Tricode";

    /**
     * The seek bar runs from 0 to 10000. Progress is position / duration * 10000, so 30000 ms into
     * a 120000 ms preview gives 2500.
     */
    private static final double PROGRESS_MAX = 10000.0;

    /**
     * There is one player per fragment. It is made in onCreate, reused for every item through
     * reset, and released and set to null in onDestroy; the update thread stops looping once it
     * sees null.
     */
    private MediaPlayer player;
    private ProgressUpdateThread updateThread;
    private AudioDownloadData audioData;
    private LinearLayout ringtoneList;
    /**
     * Maps an item id to its index in audioData so a row click can find its item. With duplicate
     * ids the later index wins.
     */
    private Map<String, Integer> idToPositionMap;
    private TextView timeElapsed, timeRemaining;
    private View buttonPlay, buttonDownload;
    private SeekBar scrubber;
    private View rootView;

    /**
     * Lets populate keep the highlight on the selected row when it rebuilds the list.
     */
    private String currentId = "";

    private long start;

    /**
     * userSeeking is true while a finger is on the seek bar, which stops the update thread from
     * moving it. canSeek is false from a new selection until onPrepared.
     */
    private boolean userSeeking, canSeek;

    /**
     * Set only by onPrepared and cleared on each new selection. Playing and seeking need it.
     */
    private boolean prepared;

    /**
     * The last progress the user dragged to. It is applied only when the touch ends.
     */
    private int targetProgress;
    private Downloadable selectedItem;

    /**
     * The destination of the current download. It is set on the download click and set again on
     * the UI thread just before writing.
     */
    private File file;
    private String tricode;

    private DataLoader audioLoader;

    public static AudioDownloadFragment newInstance(String tricode) {

        AudioDownloadFragment fragment = new AudioDownloadFragment();

        Bundle args = new Bundle();
        // Stored as Serializable but read back with getString, which works because the value is a
        // String.
        args.putSerializable(ARGUMENT_TRICODE, tricode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Restored data makes the loader's loadRequired return false, so the list is not fetched
        // again after recreation.
        if(savedInstanceState != null){
            tricode = savedInstanceState.getString(SAVE_TRICODE);
            audioData = (AudioDownloadData) savedInstanceState.getSerializable(SAVE_INSTANCE_DATA);
        }

        // The arguments are used only when there was no saved tricode.
        if(tricode == null)
            tricode = getArguments().getString(ARGUMENT_TRICODE);

        userSeeking = false;
        canSeek = false;
        prepared = false;

        // The fragment itself handles error, prepared, seek-complete and completion events for
        // this player.
        player = new MediaPlayer();
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnCompletionListener(this);

        // Used only to log, in onPrepared, how long preparation took since creation.
        start = System.currentTimeMillis();

        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }
        });

        super.onCreate(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle outState){

        // A null tricode or missing data is simply not saved, and onCreate then falls back to the
        // arguments or a fresh load.
        if(tricode != null){
            outState.putSerializable(SAVE_TRICODE, tricode);
        }

        if(audioData != null){

            outState.putSerializable(SAVE_INSTANCE_DATA, audioData);

        }
    }

    @Override
    public void onResume() {

        // Polling resumes only if audio is still playing, which pairs with onPause always stopping
        // the thread.
        if (prepared && player.isPlaying()) {
            startUpdateThread();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        stopUpdateThread();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        DLog.v("Calling onDestroy() in AudioActivity");
        // Releasing and nulling the player also makes a running ProgressUpdateThread leave its
        // loop.
        releaseMediaPlayer();
        super.onDestroy();
    }

    private void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Stays invisible until populate has built the rows from loaded data.
        rootView.setVisibility(View.INVISIBLE);

        ringtoneList = (LinearLayout) rootView.findViewById(R.id.audio_download_list);
        ringtoneList.setOnClickListener(this);

        timeElapsed = format.formatTextView(rootView, R.id.audio_time_elapsed, "00:00");
        timeRemaining = format.formatTextView(rootView, R.id.audio_time_remaining, "-00:00");

        scrubber = (SeekBar) rootView.findViewById(R.id.audio_scrubber);
        DLog.v("Setting seek bar listener and seek bar max");
        scrubber.setOnSeekBarChangeListener(this);
        // Must match PROGRESS_MAX, or the progress-to-time arithmetic is off.
        scrubber.setMax((int) PROGRESS_MAX);

        buttonPlay = rootView.findViewById(R.id.audio_button_play);
        buttonPlay.setOnClickListener(this);
        buttonDownload = rootView.findViewById(R.id.audio_button_download);
        buttonDownload.setOnClickListener(this);

        return rootView;
    }

    @Override
    protected void initLoaders() {
        // Builds the URL as base URL + path string + "?tricode=" + tricode. Loading is skipped
        // whenever audioData already exists, and canned data is turned off.
        audioLoader = new DataLoader(LOADER_TYPE, this, false) {

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_AUDIO_DOWNLOAD;
            }

            @Override
            protected String getLoadingUrl() {
                String path = AudioDownloadFragment.this.getResources().getString(getLoadingPath());
                return BaseConfig.getBaseUrl() + path + "?tricode=" + tricode;
            }

            @Override
            protected boolean loadRequired() {
                return audioData == null;
            }

            @Override
            protected boolean cannedEnabled() {
                return false;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        audioLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean isManualRefresh) {
        super.dispatchLoadersRefresh(isManualRefresh);
        audioLoader.refresh(isManualRefresh);
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        // Nodes for any other loader type are ignored.
        if (type == LOADER_TYPE) {
            audioData = new AudioDownloadData(node);
        }
    }

    @Override
    public boolean isLoading() {
        return audioLoader.isLoading();
    }

    /**
     * Rebuilds every row from audioData, so it needs audioData to be non-null. For each item, in
     * order, it inflates a row, tags it with the item id, and makes this fragment its click
     * listener. It also records id to index, so the first item maps to 0 and the second to 1. Only
     * when all rows exist is the root made visible.
     */
    protected void populate(int type) {
        super.populate(type);

        ringtoneList.removeAllViews();
        idToPositionMap = new HashMap<String, Integer>();
        int position = 0;
        for (Downloadable ringtone : audioData) {

            DLog.v("Add row for " + ringtone.title + " : " + ringtone.preview_url);

            View convertView = inflate.inflate(R.layout.table_item_row, null);
            TextView descriptionTextView = format.formatTextView(convertView, R.id.table_item_description, "Click here to preview and download", true);
            TextView titleTextView = format.formatTextView(convertView, R.id.table_item_title, ringtone.title);

            if (ringtone.id.equals(currentId))
                convertView.setBackgroundResource(R.drawable.table_item_tap);
            else
                convertView.setBackgroundResource(R.drawable.table_item);

            ImageView icon = (ImageView) convertView.findViewById(com.belravel.nrl.R.id.table_item_icon);
            icon.setVisibility(View.GONE);

            convertView.setTag(ringtone.id);
            // Row clicks reach onClick, where the String tag marks them apart from the buttons.
            convertView.setOnClickListener(this);

            idToPositionMap.put(ringtone.id, position);
            ringtoneList.addView(convertView);

            position++;
        }

        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends each click by its view. A view with a String tag is a row and starts a new preview.
     * The play button toggles play and pause, and the download button confirms and then downloads.
     * The list container has no tag, so its clicks fall through to the super call alone.
     */
    public void onClick(View v) {
        YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
        if(activity == null)
            return;

        if (v.getTag() instanceof String && audioData != null) {
            // Looks up the index recorded in populate and gets the matching item from audioData.
            selectedItem = audioData.get(idToPositionMap.get(v.getTag()));
            setSelectedListItemState(selectedItem.id);
            currentId = selectedItem.id;

            // Cleared before the new prepareAsync, so play and seek stay blocked until onPrepared
            // for the new source.
            prepared = false;
            canSeek = false;
            stopUpdateThread();

            resetPlayerControls();
            initPlayer();

            // The spinner is hidden again by onPrepared or onError.
            activity.postShowSpinner();
        } else if (v.equals(buttonPlay)) {

            if (selectedItem == null) {
                Popup.popup(activity, "Select an Item", "Please select an item above to be previewed.");
                return;
            }

            // When the player is neither playing nor prepared, pressing play does nothing.
            if (player.isPlaying()) {
                DLog.v("Pausing player");
                buttonPlay.setBackgroundResource(R.drawable.audio_play_state);
                player.pause();
                stopUpdateThread();
            } else if (prepared) {
                DLog.v("Starting player");
                buttonPlay.setBackgroundResource(R.drawable.audio_pause_state);
                player.start();
                startUpdateThread();
            }

        } else if (v.equals(buttonDownload)) {
            if (selectedItem == null) {
                Popup.popup(activity, "Select an Item", "Please select an item above to be downloaded.");
                return;
            }
            // The file name comes from the download URL, so any earlier file with the same name
            // counts as already downloaded.
            file = fileForAlarmPublicStorage(selectedItem);
            DLog.v("Created file for audio download: " + file.getAbsolutePath());
            DLog.v("File exists: " + file.exists());
            if (file.exists()) {
                Popup.popup(activity, "Ringtone Already Exists", "You have already downloaded and saved this ringtone to your device.  Please try another ringtone.");
                return;
            }

            final Downloadable item = selectedItem;
            // The event is recorded when the download is requested, before the user confirms.
            AnalyticsManager.registerEvent("RINGTONE_DOWNLOAD", item.id, "RINGTONE_DOWNLOAD");
            DLog.v("Downloading item so just called registerEvent");

            if (item != null) {
                Popup.actionPopup(activity,
                        "Download Ringtone",
                        "Would you like to download this audio file to your device?",
                        new Runnable() {

                            public void run() {

                                activity.postShowSpinner();
                                // The network fetch runs off the UI thread. downloadFileSync then
                                // passes the bytes back to the UI thread.
                                new Thread() {

                                    public void run() {
                                        downloadFileSync(item);
                                    }
                                }.start();
                            }
                        },
                        "OK",
                        new Runnable() {

                            public void run() {

                            }
                        },
                        "Cancel");
            }
        }

        super.onClick(v);
    }

    /**
     * Relies on every child row carrying a String tag, which populate guarantees.
     */
    private void setSelectedListItemState(String selectedId) {
        for (int i = 0; i < ringtoneList.getChildCount(); i++) {
            View row = ringtoneList.getChildAt(i);
            String rowId = (String) row.getTag();
            if (rowId.equals(selectedId)) {
                row.setBackgroundResource(R.drawable.table_item_tap);
            } else {
                row.setBackgroundResource(R.drawable.table_item);
            }
        }
    }

    private void resetPlayerControls() {

        rootView.findViewById(R.id.audio_player_background).setVisibility(View.VISIBLE);
        scrubber.setProgress(0);
        timeElapsed.setText("00:00");
        timeRemaining.setText("-00:00");
        buttonPlay.setBackgroundResource(R.drawable.audio_play_state);
    }

    /**
     * reset puts the player back to idle, so a new source can be set even while another plays. The
     * result arrives later in onPrepared or onError. Setup exceptions are only logged.
     */
    private void initPlayer() {
        try {
            DLog.v("Trying url: " + selectedItem.preview_url);
            player.reset();
            player.setDataSource(selectedItem.preview_url);
            player.prepareAsync();
        } catch (IllegalArgumentException e) {
            DLog.e("Error setting data source", e);
        } catch (IllegalStateException e) {
            DLog.e("Error setting data source", e);
        } catch (IOException e) {
            DLog.e("Error setting data source", e);
        }
    }

    /**
     * Returning true marks the error as handled. Returning false makes MediaPlayer also call
     * onCompletion, which resets the play button.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        final YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
        if(activity == null)
            return false;

        activity.postHideSpinner();

        // ignore error -38
        if (what == -38) {
            DLog.v("FOund error -38.  Not showing popup.");
            return true;
        }
        Popup.popup(activity, "Error Loading Audio", "There was a problem loading this audio file.  Please check your connection and try again.");
        return false;
    }

    /**
     * Enables play and seeking and shows the full duration as the remaining time. It does nothing
     * if the fragment is no longer attached.
     */
    public void onPrepared(MediaPlayer mp) {
        YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
        if(activity == null)
            return;

        DLog.v("Calling onPrepared():  : " + mp.hashCode() + " : " + (System.currentTimeMillis() - start) + " : " + Thread.currentThread());
        prepared = true;
        canSeek = true;

        DLog.v("file is prepared: checking player duration: " + player.getDuration());
        activity.postHideSpinner();
        timeRemaining.setText("-" + timeText(player.getDuration()));
    }

    /**
     * Sets canSeek back on once a seek has finished.
     */
    public void onSeekComplete(MediaPlayer mp) {
        canSeek = true;
    }

    public void onCompletion(MediaPlayer mp) {
        // reset the play button state when song is finished
        DLog.v("Setting button back to play icon");
        buttonPlay.setBackgroundResource(R.drawable.audio_play_state);
    }

    /**
     * Runs both for drags and for programmatic setProgress calls from the update thread or
     * resetPlayerControls. A drag before the player can seek snaps the bar back to the current
     * position, which calls this again with fromUser false. The times use whole seconds: progress
     * 2500 with duration 125400 ms gives position 31350, so 31 s. Elapsed is then "00:31" and
     * remaining is (125 - 31) * 1000 = 94000, shown as "-01:34".
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DLog.v("Calling on progress changed:");
        YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
        if(activity == null)
            return;

        if (fromUser) {
            if (canSeek) {
                targetProgress = progress;
            } else {
                double percent = player.getCurrentPosition();
                percent /= player.getDuration();
                scrubber.setProgress((int) (percent * PROGRESS_MAX));
            }
        }

        double percent = progress;
        percent /= PROGRESS_MAX;

        double milliseconds = player.getDuration();
        double position = percent * milliseconds;

        // The cast applies to position before dividing, so the division is on ints and drops the
        // fraction of a second.
        int seconds = (int) position / 1000;

        final int remaining = (((int) player.getDuration() / 1000) - seconds) * 1000;
        final int elapsedCoarse = seconds * 1000;

        // Called on the UI thread, runOnUiThread runs this at once. Remaining time is shown only
        // once a source is prepared.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                timeElapsed.setText(timeText(elapsedCoarse));
                if (prepared) {
                    timeRemaining.setText("-" + timeText(remaining));
                }
            }
        });

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        userSeeking = true;
    }

    /**
     * Seeks only if the player is prepared and able to seek. For example, targetProgress 5000 with
     * duration 120000 ms seeks to 60000 ms.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        userSeeking = false;
        if (!prepared || !canSeek)
            return;

        double percent = targetProgress;
        percent /= PROGRESS_MAX;

        int milliseconds = player.getDuration();
        int position = (int) (milliseconds * percent);

        player.seekTo(position);
    }

    /**
     * Formats as zero-padded minutes:seconds and drops milliseconds. For example, 94000 gives
     * minutes 1 and seconds 34, so "01:34".
     */
    private static String timeText(int milliseconds) {
        StringBuilder sb = new StringBuilder();
        Formatter f = new Formatter(sb);

        int minutes = milliseconds / (1000 * 60);
        int seconds = (milliseconds - (minutes * 60000)) / 1000;
        f.format("%02d:%02d", minutes, seconds);

        return sb.toString();
    }

    /**
     * Polls the player every 500 ms until it is interrupted or the player becomes null. Each poll
     * turns position/duration into a 0–10000 progress and posts it to the UI thread. The seek bar
     * moves only when the user is not dragging and seeking is allowed. The activity is taken once
     * at start, and if the fragment is detached the thread ends at once.
     */
    private class ProgressUpdateThread extends Thread {

        static final long updatePeriodMillis = 500;

        public void run() {

            final YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
            if(activity == null)
                return;

            while (player != null) {

                try {
                    sleep(updatePeriodMillis);
                } catch (InterruptedException e) {
                    return;
                }

                if (player != null) {
                    double position = player.getCurrentPosition();
                    double duration = player.getDuration();
                    // In double arithmetic a zero duration throws nothing.
                    double fraction = (position / duration);
                    final int progress = (int) (fraction * PROGRESS_MAX);

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (userSeeking == false && canSeek) {
                                if (scrubber != null)
                                    scrubber.setProgress(progress);
                            }
                        }
                    });
                } else
                    return;
            }
        }
    }

    /**
     * Keeps at most one poller by interrupting any previous one first.
     */
    private void startUpdateThread() {
        if (updateThread != null)
            stopUpdateThread();
        updateThread = new ProgressUpdateThread();
        updateThread.start();
    }

    private void stopUpdateThread() {
        if (updateThread != null) {
            // The interrupt breaks the thread out of sleep, and it returns.
            updateThread.interrupt();
            updateThread = null;
        }
    }

    /**
     * Downloads the specified file and hands the data to the UI thread to be saved into a new public file.
     */
    private void downloadFileSync(final Downloadable in_item) {
        // Runs on a worker thread. On HTTP 200 the bytes are passed to the UI thread for saving;
        // any other code shows an error popup. The spinner is hidden here in both cases.
        final YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
        if(activity == null)
            return;

        final Connection connection = ConnectionFactory.getConnection(in_item.download_url, ConnectionFactory.RequestMethod.GET, null, null, null, true);

        if (connection.code == 200) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Recomputed from this item, so the bytes go to the file for the item
                    // downloaded here and not to a later value of the shared field.
                    file = fileForAlarmPublicStorage(in_item);
                    saveFileSync(connection.data);
                }
            });
        } else {
            Popup.popup(activity, "Problem Downloading Ringtone", "There was a problem downloading the file.  Please try again.");
        }

        activity.postHideSpinner();
    }

    /**
     * Runs on the UI thread and writes to the file chosen for the downloaded item.
     */
    private void saveFileSync(byte[] data) {
        // Writes only when external storage is mounted read-write. Read-only media and every other
        // state show the unavailable popup. On an IOException the partly written file is deleted.
        final YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();
        if(activity == null)
            return;

        if (data == null) {
            Popup.popup(activity, "Unable to Save Ringtone", "There was a problem saving the ringtone.  Please try again.");
            return;
        }
        String state = Environment.getExternalStorageState();
        DLog.v("...External Storage state: " + state);
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        switch (state) {
            case Environment.MEDIA_MOUNTED:
                // We can read and write the media
                mExternalStorageAvailable = mExternalStorageWriteable = true;
                break;
            case Environment.MEDIA_MOUNTED_READ_ONLY:
                // We can only read the media
                mExternalStorageAvailable = true;
                mExternalStorageWriteable = false;
                break;
            default:
                // Something else is wrong. It may be one of many other states, but all we need
                //  to know is we can neither read nor write
                mExternalStorageAvailable = mExternalStorageWriteable = false;
                break;
        }

        if (mExternalStorageAvailable && mExternalStorageWriteable) {

            try {

                if (file == null) {
                    Popup.popup(activity, "Problem Saving File", "Device storage media may be unavailable.  Please check your removable media card and try again.");
                    return;
                }

                DLog.v("...Attempting to save file to : " + file.getAbsolutePath());
                // The stream is closed in finally, so it is closed even when write throws.
                OutputStream output = new FileOutputStream(file);
                try {
                    output.write(data);
                } finally {
                    output.close();
                }

                // Asks the media scanner to index the new file so the system media store knows
                // about it.
                MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                Popup.popup(activity, "Ringtone Saved",
                        "The audio file has been successfully saved to your Ringtones directory and should now be available for use.");
            } catch (IOException e) {
                DLog.v("ExternalStorage Error writing " + file + ": " + e.getMessage());
                file.delete();
                Popup.popup(activity, "Unable to Save Ringtone", "There was a problem saving the ringtone.  Please try again.");
            }
        } else {
            DLog.v("Device storage media unavailable: state:" + state);
            Popup.popup(activity, "Unable to Save File", "Device storage media is currently unavailable.  Please check your removable media card and try again.");
        }
        activity.postHideSpinner();
    }

    /**
     * Returns the target file for the item in the public ringtones directory.
     */
    private File fileForAlarmPublicStorage(Downloadable item) {
        // Get the directory for the user's public ringtones directory.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        // Creates the ringtones directory if it is missing; an existing one is left as it is.
        path.mkdirs();
        String filename = getDownloadFilename(item);
        File file = new File(path, filename);
        return file;
    }

    /**
     * Get the file name as it exists on the server
     */
    private String getDownloadFilename(Downloadable in_item) {
        String filename = "";
        // Takes everything after the last '/', so a URL ending in "a/b/goal.mp3" gives "goal.mp3".
        // A URL with no '/' gets a name made from "alarm_" plus the current time.
        int index = in_item.download_url.lastIndexOf("/");

        if (index != -1) {
            filename = in_item.download_url.substring(index + 1);
        } else {
            filename = "alarm_" + System.currentTimeMillis() + ".mp3";
        }
        DLog.v("Retriveing file name info: index: " + index + " filename: " + filename);

        return filename;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_download_fragment;
    }

}
