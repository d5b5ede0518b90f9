/*
 * Wraps an ExoPlayer SimpleExoPlayer behind the StreamPlayer contract and turns its player,
 * media-source, text and DRM callbacks into VelmenixNotification events for observers. Subclasses
 * supply the player and its surface. This class picks the stream, builds data source factories and
 * a media source for the delivery type, and handles suspend, resume, seeking and teardown. Track
 * changes flow through onTracksChanged, which fills audioTracks and adaptiveAudioTracks, applies
 * the parent's default audio choice, and maps in-manifest captions that setClosedCaptionsLanguage
 * later selects through trackSelector. Load callbacks also watch segment URLs for a channel switch
 * and reset the player when one is seen. destroy nulls player and trackSelector, so most entry
 * points check them first.
 */
package com.velmenix.android.player.exoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.velmenix.android.VelmenixException;
import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.SeekInfo;
import com.velmenix.android.captions.ManifestClosedCaption;
import com.velmenix.android.configuration.ExoConfiguration;
import com.velmenix.android.item.Stream;
import com.velmenix.android.item.Video;
import com.velmenix.android.notifications.BitrateChangedNotificationInfo;
import com.velmenix.android.player.StreamPlayer;
import com.velmenix.android.player.exoplayer.SeekCompleteObserver.SeekCompleteCallback;
import com.velmenix.android.player.exoplayer.drm.DrmEventLogger.VelmenixPlayerDrmErrorListener;
import com.velmenix.android.player.exoplayer.multiaudio.AudioLanguageUtils;
import com.velmenix.android.player.exoplayer.multiaudio.AudioTrack;
import com.velmenix.android.player.exoplayer.multiaudio.DefaultAudioParams;
import com.velmenix.android.player.exoplayer.multiaudio.MultiAudioPlayer;
import com.velmenix.android.player.exoplayer.multiaudio.TrackSelectionHelper;
import com.velmenix.android.player.exoplayer.upstream.VelmenixDrmHttpDataSourceFactory;
import com.velmenix.android.util.DebugMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.velmenix.android.VelmenixException.VelmenixErrorCode.ERROR_AUTHORIZATION_FAILED;
import static com.velmenix.android.VelmenixException.VelmenixErrorCode.ERROR_PLAYBACK_FAILED;

/**
 * Base class for ExoPlayer-backed stream players.
 * Subclasses create the underlying ExoPlayer instance and its surface view.
 */
public abstract class BaseExoPlayer extends StreamPlayer implements Player.EventListener, MediaSourceEventListener, TextOutput, SeekCompleteCallback, VelmenixPlayerDrmErrorListener, MultiAudioPlayer {
  private static final String TAG = "BaseExoPlayer";

  /**
   * Returned by getAudioRenderIndex when no renderer carries audio; setAudioTrack stops when it
   * sees this value.
   */
  private static final int UNDEFINED_RENDER_INDEX = -1;
  private static final long UNKNOWN_TIME = -1;

  /**
   * When duration() equals this value, getSeekPosition floors the target at zero but does not cap
   * it at the duration.
   */
  private static final long CAST_SPECIAL_DURATION = 1;

  /**
   * Set by setClosedCaptionsLanguage before caption tracks are mapped; liveCues emits caption text
   * only while it is true.
   */
  private boolean liveClosedCaptionsEnabled;

  /**
   * Saved by suspend and read back by the no-argument resume.
   */
  protected VelmenixPlayer.State stateBeforeSuspend;
  /**
   * Left unchanged when suspend has no player position, so an earlier saved time survives.
   */
  protected int timeBeforeSuspend;

  protected Bitmap snapshotBitmap;

  protected DataSource.Factory mediaDataSourceFactory;
  protected Handler mainHandler;
  
  protected boolean initPlayStarted;

  /**
   * Set by initTrackSelector and nulled by destroyPlayer; onTracksChanged and the caption and
   * audio selection code check it before use.
   */
  protected DefaultTrackSelector trackSelector;

  // represent track selection from user's ability to switch between bunch of options
  protected TrackSelectionHelper trackSelectionHelper;

  /**
   * Query parameter that prepareURI increments on each reconnect attempt.
   */
  private static final String KEY_TRY = "try";

  /**
   * Becomes true on the first cue received while there are no manifest captions, and is reported
   * by isLiveClosedCaptionsAvailable.
   */
  protected boolean liveClosedCaptionsObserved;

  /**
   * Replaced from the parent on every buildDataSourceFactory call. buildHttpDataSourceFactory
   * reads it to choose its bandwidth listener, so the order of these two calls matters.
   */
  protected DataSourceFactory dataSourceFactory;

  /**
   * Captions found in the stream's text tracks, keyed by language code; when non-empty, onCues
   * treats incoming cues as manifest captions.
   */
  private Map<String, ManifestClosedCaption> manifestCCs;

  protected Context context;
  protected Video video;
  protected Stream stream;

  protected SimpleExoPlayer player;

  /**
   * Fallback bandwidth meter used when no DataSourceFactory is available; despite its
   * constant-style name it is a per-instance field.
   */
  protected DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

  protected SimpleExoPlayerView view;

  /**
   * Bitrates last reported by onDownstreamFormatChanged; both start at 0, so the first format seen
   * always counts as a change.
   */
  protected int lastSeenAudioBitrate;
  protected int lastSeenVideoBitrate;

  /**
   * Renderer index found by getTextTrackGroupArray; it keeps its previous value, initially 0, when
   * no text renderer is found.
   */
  private int textRendererIndex;

  /**
   * Subscribed to the player at each seek and unsubscribed once the seek completes or the player
   * is destroyed.
   */
  private SeekCompleteObserver seekCompleteObserver = new SeekCompleteObserver(this);

  /**
   * Holds one entry per supported non-adaptive track and one representative per adaptive group;
   * onTracksChanged fills it only while it is empty.
   */
  protected List<AudioTrack> audioTracks = new ArrayList<>();
  /**
   * If we get adaptive audio track - we should keep track of its qualities to update when it gets selected by user.
   */
  protected HashMap<AudioTrack, List<AudioTrack>> adaptiveAudioTracks = new HashMap<>();
  /**
   * Updated through setCurrentAudioTrack from track changes, not directly by setAudioTrack;
   * cleared on suspend.
   */
  private AudioTrack currentAudioTrack;

  /**
   * Channel id parsed from the last segment URL; onLoadStarted compares against it to spot a
   * channel switch.
   */
  private String oldChannelId = null;

  /**
   * Set before the channel-switch reset so that later switches do not reset again; this class only
   * ever sets it to true.
   */
  protected boolean retryingHA;

  /**
   * Fails into the ERROR state without a parent, because the context comes from the parent's
   * layout. The current item is copied only when it is non-null, so an earlier video is otherwise
   * kept.
   */
  @Override
  public void init(VelmenixPlayer parent, Set<Stream> streams) {
    if (parent == null) {
      DebugMode.logE(TAG, "ERROR: Velmenix player doesn't exist.");
      setError(new VelmenixException(ERROR_PLAYBACK_FAILED, "Velmenix player doesn't exist."));
      setState(VelmenixPlayer.State.ERROR);
      return;
    }

    context = parent.getLayout().getContext();
    if (parent.getCurrentItem() != null) {
      video = parent.getCurrentItem();
    }
  }

  /**
   * Created lazily on the first call and bound to the looper of the calling thread.
   * buildMediaSource reads the mainHandler field directly rather than calling this method.
   */
  protected Handler getMainHandler() {
    if (mainHandler == null) {
      mainHandler = new Handler();
    }
    return mainHandler;
  }

  // get the Stream's URL correct for the version of the SDK
  protected String getURI() {
    String url;
    // Needs stream already chosen by initializeStream. Streams whose format is "encoded" go
    // through decodedURL. prepareURI rewrites the format to "text", so later calls take the plain
    // branch; either way the result is trimmed.
    if (stream.getUrlFormat().equals("encoded")) {
      url = stream.decodedURL().toString();
    } else {
      url = stream.getUrl();
    }
    return url.trim();
  }

  /**
   * Without reconnect, the parsed URI is returned untouched. With reconnect, the try counter is
   * bumped and written back into stream as plain text, so getURI returns the new URL next time.
   * Example: "live.m3u8?try=2&k=v" becomes "try=3&k=v". A non-numeric try value restarts at 1, and
   * a URL with no try parameter gets "try=1" appended.
   */
  Uri prepareURI(String URL, boolean reconnect) {
    final Uri rawUri = Uri.parse(URL);
    if (reconnect) {
      final String reconnectTry = rawUri.getQueryParameter(KEY_TRY);
      if (reconnectTry != null) {
        try {
          // A value such as "abc" makes parseInt throw, and the catch below turns that into try=1.
          final Uri newUri = updateQueryParam(rawUri, KEY_TRY, String.valueOf(Integer.parseInt(reconnectTry) + 1)).build();
          stream.setUrl(newUri.toString());
          stream.setUrlFormat("text");
          return newUri;
        } catch (NumberFormatException nfe) {
          final Uri newUri = updateQueryParam(rawUri, KEY_TRY, "1").build();
          stream.setUrl(newUri.toString());
          stream.setUrlFormat("text");
          return newUri;
        }
      } else {
        // Appending at the end leaves the existing parameters in their order.
        final Uri newUri = rawUri.buildUpon().appendQueryParameter(KEY_TRY, "1").build();
        stream.setUrl(newUri.toString());
        stream.setUrlFormat("text");
        return newUri;
      }
    }
    return rawUri;
  }

  /**
   * Rebuilds the query in the order returned by getQueryParameterNames and swaps in value for key.
   * Each name is written once with its first value, so repeated parameters collapse to one.
   */
  Uri.Builder updateQueryParam(Uri uri, String key, String value) {
    final Set<String> oldQueryParams = uri.getQueryParameterNames();
    final Uri.Builder builder = uri.buildUpon().clearQuery();
    for (String oldKey : oldQueryParams) {
      if (oldKey.equals(key)) {
        builder.appendQueryParameter(oldKey, value);
      } else {
        builder.appendQueryParameter(oldKey, uri.getQueryParameter(oldKey));
      }
    }
    return builder;
  }

  /**
   * Passes whether Wi-Fi is switched on, not whether it is connected, to Stream.bestStream. The
   * chosen stream is the one that getURI, buildMediaSource and the track code read later.
   */
  protected void initializeStream(Set<Stream> streams) {
    final WifiManager wifiMgr = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    final boolean wifiEnabled = wifiMgr.isWifiEnabled();
    stream = Stream.bestStream(streams, wifiEnabled);
  }

  /**
   * The three HLS delivery types share the HLS source, "dash" gets a DASH source with chunked
   * loading, and every other type falls to the extractor source. This object is registered as the
   * event listener, which drives the load callbacks below. A null delivery type throws from the
   * String switch.
   */
  protected MediaSource buildMediaSource(Uri uri) {
    String deliveryType = stream.getDeliveryType();
    switch (deliveryType) {
      case "hls":
      case "akamai_hd2_hls":
      case "akamai_hd2_vod_hls":
        return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri, mainHandler, this);
      case "dash":
        return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mediaDataSourceFactory)
                .createMediaSource(uri, mainHandler, this);
      default:
        return new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri, mainHandler, this);
    }
  }

  /**
   * Used when a DASH manifest is already parsed; for any delivery type other than "dash" it
   * returns null, so callers must check.
   */
  protected MediaSource buildMediaSource(DashManifest manifest) {
    MediaSource mediaSource = null;
    String deliveryType = stream.getDeliveryType();
    switch (deliveryType) {
      case "dash":
        mediaSource = new DashMediaSource(manifest, new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, this);
        break;
      default:
        break;
    }
    return mediaSource;
  }

  protected DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
    // Passing null instead of the meter means transfers made through the factory are not reported
    // for bandwidth estimation.
    return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
  }

  /**
   * The factory supplied by the VelmenixPlayer takes precedence. A local one is built only when none
   * is supplied. Returns null, after setting the ERROR state, if the player is missing.
   */
  protected DataSource.Factory buildDataSourceFactory(TransferListener<? super DataSource> listener) {
    VelmenixPlayer parent = this.getParent();
    if (parent == null) {
      DebugMode.logE(TAG, "ERROR: Velmenix player doesn't exist.");
      setError(new VelmenixException(ERROR_PLAYBACK_FAILED, "Velmenix player doesn't exist."));
      setState(VelmenixPlayer.State.ERROR);
      return null;
    } else {
      // The parent's factory overwrites any earlier value of the field on every call, including a
      // locally built one.
      dataSourceFactory = parent.getDataSourceFactory();
    }

    if (dataSourceFactory == null) {
      // The same listener goes both to the wrapper and to the HTTP factory it wraps.
      dataSourceFactory = new ExoDataSourceFactory(context, listener, buildHttpDataSourceFactory(listener));
    }
    return dataSourceFactory.createDataSourceFactory();
  }

  /**
   * Prefers the bandwidth meter of the current dataSourceFactory, so buildDataSourceFactory should
   * run first; otherwise it uses BANDWIDTH_METER. The listener is dropped entirely when
   * useBandwidthMeter is false.
   */
  protected HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
    TransferListener<? super DataSource> listener;
    if (dataSourceFactory != null) {
      listener = dataSourceFactory.getBandwidthMeter();
    } else {
      DebugMode.logD(TAG, "buildHttpDataSourceFactory Failed to find DataSourceFactory instance falling back to default");
      listener = BANDWIDTH_METER;
    }
    return buildHttpDataSourceFactory(useBandwidthMeter ? listener : null);
  }

  /**
   * Chooses the listener like the one-flag overload, then isDrm switches to the DRM-specific HTTP
   * factory; both factories use the "ExoStreamPlayer" user agent.
   */
  protected HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter, boolean isDrm) {
    TransferListener<? super DataSource> listener;
    if (dataSourceFactory != null) {
      listener = useBandwidthMeter ? dataSourceFactory.getBandwidthMeter() : null;
    } else {
      DebugMode.logD(TAG, "buildHttpDataSourceFactory Failed to find DataSourceFactory instance falling back to default");
      listener = useBandwidthMeter ? BANDWIDTH_METER : null;
    }
    if (isDrm) {
      return buildVelmenixDrmHttpDataSourceFactory(listener);
    } else {
      return buildHttpDataSourceFactory(listener);
    }
  }

  protected HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener<? super DataSource> listener) {
    return new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ExoStreamPlayer"), listener);
  }

  protected HttpDataSource.Factory buildVelmenixDrmHttpDataSourceFactory(TransferListener<? super DataSource> listener) {
    return new VelmenixDrmHttpDataSourceFactory(Util.getUserAgent(context, "ExoStreamPlayer"), listener);
  }

  /**
   * Built without a transfer listener, so loads through this factory feed no bandwidth meter.
   */
  protected DefaultDataSourceFactory buildDefaultDataSourceFactory() {
    return new DefaultDataSourceFactory(this.context, Util.getUserAgent(context, "ExoStreamPlayer"));
  }

  public SimpleExoPlayer getPlayer() {
    return this.player;
  }

  /**
   * Called by reset right after destroy has released the old player, so implementations start from
   * a null player and trackSelector.
   */
  protected abstract void initializePlayer();

  /**
   * Stops the current player, unloads anything loaded, and readies the player to load something new.
   */
  @Override
  public void reset() {
    // Destroying first releases the old player before a new one exists. The surface view is
    // recreated only when view is null at this point.
    this.destroy();
    this.initializePlayer();
    if (this.view == null) {
      this.createSurfaceView();
    }
  }

  private void destroyPlayer() {
    // Once the observer is unsubscribed below, a pending seek can no longer report completion, so
    // observers get a seekCompleted with zero values to close it out.
    if(seekCompleteObserver.isSeekStarted()) {
      setChanged();
      notifyObservers(new VelmenixNotification("seekCompleted", new SeekInfo(0.0, 0.0, 0.0)));
    }
    stopPlayheadTimer();
    seekCompleteObserver.waitLastEventAndUnsubscribe();
    if (this.player != null) {
      DebugMode.logD(TAG, "Destroy " + this.player.toString());
      // Detaching first stops callbacks from the released player from reaching this object.
      this.player.removeListener(this);
      this.player.clearVideoSurface();
      this.player.release();
      this.player = null;
    }
    // With trackSelector null, onTracksChanged and setAudioTrackLanguage do nothing, and
    // setClosedCaptionsLanguage only updates the live-caption flag, until a new selector is built.
    trackSelector = null;
  }

  @Override
  public void suspend() {
    this.suspend(false);
  }

  /**
   * A missing player yields -1, which the private overload ignores so that an earlier saved time
   * is kept. The current audio track is forgotten, so the next onTracksChanged records it again.
   */
  @Override
  public void suspend(boolean removeSurfaceView) {
    int currentTime = (this.player != null) ? (int) this.player.getCurrentPosition() : -1;
    currentAudioTrack = null;
    suspend(currentTime, this.getState(), removeSurfaceView);
  }

  /**
   * Returns early when the player is already suspended, so a second call cannot overwrite the
   * saved state with SUSPENDED, and also when there is no player. Otherwise it saves the time and
   * state, then either only removes the surface, keeping the player for resume, or destroys
   * everything; the state becomes SUSPENDED in both cases.
   */
  private void suspend(int timeToResumeFrom, VelmenixPlayer.State stateToResumeTo, boolean removeSurfaceView) {
    DebugMode.logD(TAG, "Suspend with time " + timeToResumeFrom + "state" + stateToResumeTo.toString());
    if (this.getState() == VelmenixPlayer.State.SUSPENDED) {
      DebugMode.logD(TAG, "Suspending an already suspended player");
      return;
    }
    if (player == null) {
      DebugMode.logD(TAG, "Suspending with a null player");
      return;
    }
    if (timeToResumeFrom >= 0) {
      this.timeBeforeSuspend = timeToResumeFrom;
    }
    this.stateBeforeSuspend = stateToResumeTo;
    if (removeSurfaceView) {
      removeSurfaceView();
    } else {
      destroy();
    }
    this.setState(VelmenixPlayer.State.SUSPENDED);
  }

  @Override
  public void resume() {
    resume(this.timeBeforeSuspend, this.stateBeforeSuspend);
  }

  /**
   * Needs a live player: after a suspend that destroyed it, a new player must be created first or
   * this only logs. Negative times skip the seek. Only PLAYING also sets playWhenReady; any other
   * state is just recorded, so a paused player stays paused.
   */
  @Override
  public void resume(int timeToResumeFrom, VelmenixPlayer.State stateToResumeTo) {
    DebugMode.logD(TAG, "Resuming. time to resume: " + timeToResumeFrom + ", state to resume: " + stateToResumeTo);
    if (this.player == null) {
      DebugMode.logE(TAG, "Exoplayer is null, cannot resume");
      return;
    }
    if (timeToResumeFrom >= 0) {
      this.player.seekTo(timeToResumeFrom);
    }
    if (stateToResumeTo == VelmenixPlayer.State.PLAYING) {
      this.player.setPlayWhenReady(true);
      this.setState(stateToResumeTo);
    } else {
      this.setState(stateToResumeTo);
    }
  }

  protected abstract void removeSurfaceView();

  /**
   * Tears down the player before the surface and drops the cached snapshot.
   */
  @Override
  public void destroy() {
    DebugMode.logD(TAG, "destroy");
    destroyPlayer();
    removeSurfaceView();
    this.snapshotBitmap = null;
  }

  protected abstract void createSurfaceView();


  // MediaPlayer interaction
  @Override
  public void pause() {
    if (this.player != null) {
      this.player.setPlayWhenReady(false);
    }
  }

  @Override
  public void play() {
    if (this.player != null) {
      this.player.setPlayWhenReady(true);
    }
  }

  /**
   * The seek goes through seekToTime and so emits seekStarted; the player is kept, not released.
   */
  @Override
  public void stop() {
    this.pause();
    this.seekToTime(0);
  }



  /**
   * Returns 0 without a player. The position is cast from long milliseconds to int, so values
   * beyond Integer.MAX_VALUE, about 24.8 days, would wrap.
   */
  @Override
  public int currentTime() {
    return player == null ? 0 : (int) player.getCurrentPosition();
  }

  /**
   * ExoPlayer reports an unknown duration as a negative constant, so any value not above zero
   * becomes 0; a known duration is cast to int.
   */
  @Override
  public int duration() {
    int duration = 0;
    long durationLong = 0;
    if (player != null) {
      durationLong = this.player.getDuration();
      if (durationLong > 0) {
        duration = (int) durationLong;
      }
    }
    return duration;
  }

  @Override
  public int buffer() {
    return player == null ? 0 : player.getBufferedPercentage();
  }

  /**
   * The observer subscribes before seekTo so the completion event is not missed, and the start
   * position is read before the seek. The notification carries the requested milliseconds, while
   * the player receives the clamped value from getSeekPosition.
   */
  @Override
  public void seekToTime(int milliseconds) {
    if (this.player == null) {
      return;
    }

    seekCompleteObserver.subscribe(player);

    long seekPosition = getSeekPosition(milliseconds);
    int currentTime = (int) this.player.getCurrentPosition();

    player.seekTo(seekPosition);
    setChanged();
    notifyObservers(new VelmenixNotification("seekStarted", new SeekInfo(currentTime, milliseconds, this.player.getDuration())));
  }

  /**
   * Example: position 30000 in a duration of 120000 gives 25. A zero duration returns 0 instead of
   * dividing.
   */
  @Override
  public int livePlayheadPercentage() {
    if (this.player == null) {
      return 0;
    }

    long durationLong = this.player.getDuration();
    long currentTimeLong = this.player.getCurrentPosition();

    //Avoid Divide by 0
    return (durationLong != 0)? (int) (((float) currentTimeLong / (float) durationLong) * 100) : 0;
  }

  /**
   * The target is a share of the whole duration: 25 percent of 120000 ms gives 30000 ms. Unlike
   * seekToTime, the target is not clamped.
   */
  @Override
  public void seekToPercentLive(float percent) {
    if (this.player == null) {
      return;
    }

    seekCompleteObserver.subscribe(player);

    int durationInt = (int) this.player.getDuration();
    int currentTimeInt = (int) this.player.getCurrentPosition();
    float seekMillis = (durationInt * percent / 100f);

    this.player.seekTo((int)seekMillis);
    setChanged();
    notifyObservers(new VelmenixNotification("seekStarted", new SeekInfo(currentTimeInt, seekMillis, durationInt)));
  }

  /**
   * Example with duration 60000: a seekTime of -500 becomes 0 and 75000 becomes 60000. When
   * duration() equals CAST_SPECIAL_DURATION only the floor applies, so 75000 stays 75000.
   * duration() returns 0 when the duration is unknown, and that clamps every target to 0.
   */
  private long getSeekPosition(int seekTime) {
    long seekPosition = 0;
    final int duration = duration();
    switch (duration) {
      case -1:
        break;
      case (int) CAST_SPECIAL_DURATION:
        seekPosition = Math.max(0, seekTime);
        break;
      default:
        seekPosition = Math.min(Math.max(0, seekTime), (long) duration);
        break;
    }
    return seekPosition;
  }

  // end MediaPlayer interaction



  /**
   * After finding the preferred language code in the ClosedCaption object, output from that will be returned in
   * onCues method.
   * @param preferredLanguage ISO 639-1 language code
   */
  @Override
  public void setClosedCaptionsLanguage(String preferredLanguage) {
    // Manifest captions can only be selected once the track selector has mapped tracks.
    if (manifestCCs != null && trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
      // The override pins one track by the group and track indices recorded in its
      // ManifestClosedCaption.
      TrackGroupArray tracks = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(textRendererIndex);
      if (manifestCCs.containsKey(preferredLanguage)) {
        // Enable the rendering in case it was disabled due to auto selection
        trackSelector.setRendererDisabled(textRendererIndex, false);
        SelectionOverride override = new SelectionOverride(new FixedTrackSelection.Factory(),
                manifestCCs.get(preferredLanguage).getGroupIndex(),
                manifestCCs.get(preferredLanguage).getTrackIndex());
        trackSelector.setSelectionOverride(textRendererIndex, tracks, override);
      } else {
        // A language that is not a key of manifestCCs turns text rendering off.
        trackSelector.setRendererDisabled(textRendererIndex, true);
      }
    } else {
      // Accounting for scenario where setClosedCaptionsLanguage is called before the Track Renderer is ready.
      // liveClosedCaptionsEnabled lets us know that live captions should be reported.
      this.liveClosedCaptionsEnabled = "Closed Captions".equals(preferredLanguage);
    }
  }

  /**
   * True once any cue has arrived while there were no manifest captions; nothing in this class
   * sets it back to false.
   */
  @Override
  public boolean isLiveClosedCaptionsAvailable() {
    return this.liveClosedCaptionsObserved;
  }

  // extra interface overrides of MediaPlayer
  @Override
  public boolean isPlaying() {
    // Reports playWhenReady, so a player that is buffering but set to play counts as playing.
    return (this.player != null && this.player.getPlayWhenReady());
  }

  /**
   * Any existing player counts as seekable; duration and live state are not checked.
   */
  @Override
  public boolean seekable() {
    return this.player != null;
  }

  @Override
  public void setVolume(float volume) {
    this.player.setVolume(volume);
  }

  /**
   * onLoadStarted and onLoadCompleted send the same two notifications, so observers can see
   * several of them for one load.
   */
  @Override
  public void onLoadingChanged(boolean isLoading) {
    if (isLoading) {
      DebugMode.logD(TAG, "Load started");
      setChanged();
      notifyObservers(new VelmenixNotification("bufferingStarted"));
    } else {
      DebugMode.logD(TAG, "Load completed");
      setChanged();
      notifyObservers(new VelmenixNotification("bufferingCompleted"));
    }
  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {
    DebugMode.logD(TAG, "onRepeatModeChanged repeatMode " + repeatMode);

  }

  @Override
  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

  }

  @Override
  public void onTimelineChanged(Timeline timeline, Object manifest) {
    DebugMode.logD(TAG, "onTimelineChanged timeline " + timeline.toString());
  }

  /**
   * Does nothing after destroy, when trackSelector is null. Stream params are refreshed on every
   * change. While audioTracks is empty, the audio list is built, multiAudioEnabled is announced
   * and the defaults are applied; a stream with no supported audio therefore repeats this on every
   * change. Later changes only compare the selected representative with currentAudioTrack, which
   * is how selections made by setAudioTrack or by the preferred language get recorded. Text tracks
   * are remapped on every call.
   */
  @Override
  public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selections) {
    if (trackSelector == null) {
      return;
    }

    updateStreamParams(selections);
    MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
    TrackGroupArray audioTracks = getAudioTrackGroupArray(mappedTrackInfo);
    if (this.audioTracks.isEmpty()) {
      setAudioTracks(mappedTrackInfo, audioTracks);
      setChanged();
      notifyObservers(new VelmenixNotification("multiAudioEnabled", isMultiAudioAvailable()));
      initDefaultAudioParams(mappedTrackInfo, audioTracks, selections);
    } else {
      AudioTrack currentSelection = getSelectedAudioTrack(mappedTrackInfo, audioTracks, selections);
      if (currentSelection != null && !currentSelection.equals(currentAudioTrack)) {
        setCurrentAudioTrack(currentSelection);
      }
    }

    processTextTracks(mappedTrackInfo);
  }

  /**
   * Selection slot i belongs to renderer i, so the renderer type decides whether the audio or the
   * video fields of stream are updated. One streamParamsUpdated is sent if any slot had a
   * selection, even a slot that is neither audio nor video.
   */
  private void updateStreamParams(TrackSelectionArray selections) {
    boolean updated = false;

    for (int i = 0; i < selections.length; i++) {
      TrackSelection selection = selections.get(i);

      if (selection != null) {
        Format trackFormat = selection.getSelectedFormat();

        switch (player.getRendererType(i)) {
          case C.TRACK_TYPE_AUDIO:
            updateAudioStreamParams(trackFormat);
            break;
          case C.TRACK_TYPE_VIDEO:
            updateVideoStreamParams(trackFormat);
            break;
          default:
        }

        updated = true;
      }
    }

    if (updated) {
      setChanged();
      notifyObservers(new VelmenixNotification("streamParamsUpdated"));
    }
  }

  private void updateAudioStreamParams(Format format) {
    stream.setAudioBitrate(format.bitrate);
  }

  private void updateVideoStreamParams(Format format) {
    stream.setVideoBitrate(format.bitrate);
    stream.setWidth(format.width);
    stream.setHeight(format.height);
  }

  /**
   * Returns the groups of the first audio-type renderer that has any, or an empty array when there
   * is no mapping or no playable audio.
   */
  private TrackGroupArray getAudioTrackGroupArray(MappedTrackInfo mappedTrackInfo) {
    TrackGroupArray defaultTrackGroups = new TrackGroupArray();
    if (mappedTrackInfo == null) {
      return defaultTrackGroups;
    }

    // 3: the audio renderers have playable tracks
    boolean hasAudio = mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO) == 3;
    if (hasAudio) {
      for (int renderIndex = 0; renderIndex < mappedTrackInfo.length; renderIndex++) {
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(renderIndex);
        if (trackGroups.length != 0) {
          switch (player.getRendererType(renderIndex)) {
            case C.TRACK_TYPE_AUDIO:
              return trackGroups;
            default:
              break;
          }
        }
      }
    }
    return defaultTrackGroups;
  }

  /**
   * Fails into ERROR without a parent. Otherwise it reads both the default track and the default
   * language from the parent and lets applyDefaultAudioParams decide.
   */
  private void initDefaultAudioParams(MappedTrackInfo mappedTrackInfo, TrackGroupArray audioTracks, TrackSelectionArray selections) {
    VelmenixPlayer parent = this.getParent();
    if (parent == null) {
      DebugMode.logE(TAG, "ERROR: Velmenix player doesn't exist.");
      setError(new VelmenixException(ERROR_PLAYBACK_FAILED, "Velmenix player doesn't exist."));
      setState(VelmenixPlayer.State.ERROR);
      return;
    }
    DefaultAudioParams defaultAudioParams = parent.getDefaultAudioParams();
    String language = defaultAudioParams.getLanguage();
    AudioTrack defaultTrack = defaultAudioParams.getAudioTrack();

    AudioTrack currentSelection = getSelectedAudioTrack(mappedTrackInfo, audioTracks, selections);
    applyDefaultAudioParams(currentSelection, defaultTrack, language);
  }

  /**
   * Precedence is an explicit default track that is not already selected, then a non-empty
   * language, then the delivery-type fallback. Selecting a track here does not set
   * currentAudioTrack; the resulting reselection comes back through onTracksChanged, which records
   * it. Example: a default track equal to the current selection, with an empty language, falls to
   * the fallback, where HLS simply records the current track.
   */
  private void applyDefaultAudioParams(AudioTrack currentSelection, AudioTrack defaultTrack, String language) {
    if (defaultTrack != null && !defaultTrack.equals(currentSelection)) {
      setAudioTrack(defaultTrack);
    } else if (!TextUtils.isEmpty(language)) {
      setAudioTrackWithPreferredAudioLanguage(currentSelection, language);
    } else {
      setAudioTrackWithoutDefaultParams(currentSelection);
    }
  }

  /**
   * HLS types keep whatever the selector picked and DASH forces the first listed track. Other
   * delivery types leave currentAudioTrack unset until a later track change.
   */
  private void setAudioTrackWithoutDefaultParams(AudioTrack currentTrackSelection) {
    String deliveryType = stream.getDeliveryType();
    switch (deliveryType) {
      case "hls":
      case "akamai_hd2_hls":
      case "akamai_hd2_vod_hls":
        setCurrentAudioTrack(currentTrackSelection);
        break;
      case "dash":
        setFirstAudioTrack(currentTrackSelection);
        break;
      default:
        break;
    }
  }

  /**
   * A current track already in the preferred language is recorded as it is. Otherwise the language
   * becomes a selector preference, and the reselected track is recorded on the next
   * onTracksChanged.
   */
  private void setAudioTrackWithPreferredAudioLanguage(AudioTrack currentTrackSelection, String preferredAudioLanguage) {
    if (currentTrackSelection != null && TextUtils.equals(preferredAudioLanguage, currentTrackSelection.getLanguage())) {
      setCurrentAudioTrack(currentTrackSelection);
    } else {
      setAudioTrackLanguage(preferredAudioLanguage);
    }
  }

  /**
   * Makes the first available audio track the current one, selecting it if it isn't selected yet.
   */
  private void setFirstAudioTrack(AudioTrack audioTrack) {
    if (audioTracks.isEmpty() || audioTrack == null) {
      return;
    }
    AudioTrack firstAudioTrack = audioTracks.get(0);
    if (audioTrack.equals(firstAudioTrack)) {
      setCurrentAudioTrack(audioTrack);
    } else {
      // Selecting causes a track change, after which onTracksChanged records the first track as
      // current.
      setAudioTrack(firstAudioTrack);
    }
  }

  /**
   * The first pass marks a group adaptive when the renderer allows adaptation within it and the
   * group has more than one track. The second pass adds every supported track of a non-adaptive
   * group, but only the first supported track of an adaptive group, as its representative.
   * Example: a group with one stereo track and an adaptive group with three bitrates give two
   * entries. Titles are set next, then the other qualities are recorded.
   */
  private void setAudioTracks(MappedTrackInfo mappedTrackInfo, TrackGroupArray audioTrackGroups) {
    int audioRenderIndex = getAudioRenderIndex(mappedTrackInfo);
    boolean[] groupAdaptiveAvailabilities = new boolean[audioTrackGroups.length];
    for (int groupIndex = 0; groupIndex < audioTrackGroups.length; groupIndex++) {
      boolean groupIsAdaptive = mappedTrackInfo.getAdaptiveSupport(audioRenderIndex, groupIndex, false)
              != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED && audioTrackGroups.get(groupIndex).length > 1;
      groupAdaptiveAvailabilities[groupIndex] = groupIsAdaptive;
    }
    for (int groupIndex = 0; groupIndex < audioTrackGroups.length; groupIndex++) {
      TrackGroup trackGroup = audioTrackGroups.get(groupIndex);
      boolean isAdaptive = groupAdaptiveAvailabilities[groupIndex];
      for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
        Format format = trackGroup.getFormat(trackIndex);
        boolean isSupported = mappedTrackInfo.getTrackFormatSupport(audioRenderIndex, groupIndex, trackIndex)
                == RendererCapabilities.FORMAT_HANDLED;
        if (isSupported) {
          AudioTrack newAudioTrack = new AudioTrack(groupIndex, trackIndex, format, isAdaptive);
          audioTracks.add(newAudioTrack);
          // If group is adaptive, we need only first element at the moment.
          if (isAdaptive) {
            break;
          }
        }
      }
    }
    setAudioTracksTitles();

    // This is true whenever there is at least one audio group, adaptive or not;
    // setAdaptiveAudioTracks itself skips non-adaptive entries.
    if (groupAdaptiveAvailabilities.length > 0) {
      setAdaptiveAudioTracks(mappedTrackInfo, audioTrackGroups, audioRenderIndex);
    }
  }

  /**
   * For each adaptive representative, records the group's other supported tracks from index 1 on,
   * keyed by the representative. A selection of any quality can then be traced back to the listed
   * entry.
   */
  private void setAdaptiveAudioTracks(MappedTrackInfo mappedTrackInfo, TrackGroupArray trackGroups, int audioRenderIndex) {
    for (AudioTrack audioTrack : audioTracks) {
      if (audioTrack.isGroupAdaptive()) {
        int groupIndex = audioTrack.getGroupIndex();
        TrackGroup trackGroup = trackGroups.get(groupIndex);
        List<AudioTrack> adaptiveTracks = new ArrayList<>();
        for (int trackIndex = 1; trackIndex < trackGroup.length; trackIndex++) {
          Format format = trackGroup.getFormat(trackIndex);
          boolean isSupported = mappedTrackInfo.getTrackFormatSupport(audioRenderIndex, groupIndex, trackIndex)
                  == RendererCapabilities.FORMAT_HANDLED;
          if (isSupported) {
            adaptiveTracks.add(new AudioTrack(groupIndex, trackIndex, format, true));
          }
        }
        adaptiveAudioTracks.put(audioTrack, adaptiveTracks);
      }
    }
  }

  /**
   * Notifies on every call; onTracksChanged compares with currentAudioTrack first to avoid
   * repeated events.
   */
  private void setCurrentAudioTrack(AudioTrack audioTrack) {
    currentAudioTrack = audioTrack;
    setChanged();
    notifyObservers(new VelmenixNotification("audioTrackChanged"));
  }

  /**
   * Walks the supported (group, track) pairs in order and returns the listed track selected for
   * the first pair that matches. It returns null when nothing matches or when the mapping has no
   * audio groups.
   */
  private AudioTrack getSelectedAudioTrack(MappedTrackInfo mappedTrackInfo, TrackGroupArray audioTrackGroups, TrackSelectionArray selections) {
    int audioRenderIndex = getAudioRenderIndex(mappedTrackInfo);
    for (int groupIndex = 0; groupIndex < audioTrackGroups.length; groupIndex++) {
      TrackGroup trackGroup = audioTrackGroups.get(groupIndex);
      for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
        boolean isSupported = mappedTrackInfo.getTrackFormatSupport(audioRenderIndex, groupIndex, trackIndex)
                == RendererCapabilities.FORMAT_HANDLED;
        if (isSupported) {
          AudioTrack audioTrack = getAudioTrackFromSelection(selections, groupIndex, trackIndex);
          if (audioTrack != null) {
            return audioTrack;
          }
        }
      }
    }
    return null;
  }

  /**
   * Renderer slots with no selection are skipped and later slots are still examined. A match on any
   * adaptive sibling returns the group's representative track, so callers only ever see the
   * entries listed in audioTracks.
   */
  private AudioTrack getAudioTrackFromSelection(TrackSelectionArray selections, int groupIndex, int trackIndex) {
    for (int selectionIndex = 0; selectionIndex < selections.length; selectionIndex++) {
      TrackSelection trackSelection = selections.get(selectionIndex);
      if (trackSelection == null) {
        continue;
      }
      for (AudioTrack audioTrack : audioTracks) {
        if (isAudioTrackSelected(audioTrack, trackSelection, groupIndex, trackIndex)) {
          return audioTrack;
        } else if (audioTrack.isGroupAdaptive()) {
          List<AudioTrack> adaptiveAudioTracks = this.adaptiveAudioTracks.get(audioTrack);
          if (adaptiveAudioTracks != null && !adaptiveAudioTracks.isEmpty()) {
            for (AudioTrack adaptiveAudioTrack : adaptiveAudioTracks) {
              if (isAudioTrackSelected(adaptiveAudioTrack, trackSelection, groupIndex, trackIndex)) {
                return audioTrack;
              }
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Matches on the indices and on the format the selection currently chooses. For an adaptive
   * selection that format changes with bitrate switches, which is why getAudioTrackFromSelection
   * also checks the sibling qualities.
   */
  private boolean isAudioTrackSelected(AudioTrack audioTrack, TrackSelection trackSelection, int groupIndex, int trackIndex) {
    return audioTrack.getGroupIndex() == groupIndex && audioTrack.getTrackIndex() == trackIndex
            && audioTrack.getFormat().equals(trackSelection.getSelectedFormat());
  }

  /**
   * Titles are set per delivery type and only on the listed entries, not on the adaptive siblings;
   * setAudioTrack(String) matches against these titles.
   */
  private void setAudioTracksTitles() {
    String deliveryType = stream.getDeliveryType();
    switch (deliveryType) {
      case "hls":
      case "akamai_hd2_hls":
      case "akamai_hd2_vod_hls":
        AudioLanguageUtils.setHlsAudioTrackTitles(audioTracks);
        break;
      case "dash":
        AudioLanguageUtils.setDashAudioTrackTitles(audioTracks);
        break;
      default:
        AudioLanguageUtils.setDefaultAudioTrackTitles(audioTracks);
        break;
    }
  }

  /**
   * Without a text renderer it returns, and manifestCCs keeps its earlier value. Otherwise the
   * text renderer is disabled until setClosedCaptionsLanguage places an override, so no captions
   * render by default. Captions are published to _parent's current item only when at least one was
   * found.
   */
  private void processTextTracks(MappedTrackInfo mappedTrackInfo) {
    TrackGroupArray trackGroupArray = getTextTrackGroupArray(mappedTrackInfo);
    if (trackGroupArray == null) {
      return;
    }

    // Disable text track rendering unless a selection override has been set for it.
    SelectionOverride selectionOverride = trackSelector.getSelectionOverride(textRendererIndex, trackGroupArray);
    if (selectionOverride == null) {
      trackSelector.setRendererDisabled(textRendererIndex, true);
    }

    manifestCCs = getInManifestCCs(trackGroupArray);
    int ccCount = manifestCCs != null ? manifestCCs.size() : 0;

    if (ccCount > 0) {
      _parent.getCurrentItem().setManifestCCs(manifestCCs);
    }
  }

  /**
   * Picks the first text-type renderer that has groups and, as a side effect, stores its index in
   * textRendererIndex for caption selection.
   */
  private TrackGroupArray getTextTrackGroupArray(MappedTrackInfo mappedTrackInfo) {
    if (mappedTrackInfo == null) {
      return null;
    }

    TrackGroupArray trackGroupArray = null;
    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.length; rendererIndex++) {
      if (mappedTrackInfo.getTrackGroups(rendererIndex).length != 0
              && player.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
        this.textRendererIndex = rendererIndex;
        trackGroupArray = mappedTrackInfo.getTrackGroups(this.textRendererIndex);
        break;
      }
    }
    return trackGroupArray;
  }

  /**
   * Keeps one caption per language code: a later track with the same code replaces the earlier
   * one. Titles containing "Unknown CC" are then numbered 1, 2 and so on in HashMap iteration
   * order, which is not fixed, so the number a given track gets can vary.
   */
  private Map<String, ManifestClosedCaption> getInManifestCCs(TrackGroupArray trackGroupArray) {
    if (trackGroupArray == null) {
      return Collections.emptyMap();
    }
    Map<String, ManifestClosedCaption> ccs = new HashMap<>();
    for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
      TrackGroup group = trackGroupArray.get(groupIndex);
      for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
        Format format = group.getFormat(trackIndex);
        ManifestClosedCaption cc = new ManifestClosedCaption.Builder()
                .setFormat(format)
                .setGroupIndex(groupIndex)
                .setTrackIndex(trackIndex).build();
        if (cc != null) {
          ccs.put(cc.getLanguageCode(), cc);
        }
      }
    }
    int unknownCCCount = 0;
    for(Map.Entry<String, ManifestClosedCaption> entry : ccs.entrySet()) {
      ManifestClosedCaption caption = entry.getValue();

      if (caption.getUserFriendlyTitle().contains("Unknown CC")) {
        unknownCCCount += 1;
        caption.setUserFriendlyTitle("Unknown CC " + unknownCCCount);
      }
    }
    return ccs;
  }

  /**
   * Every playback exception is reported as ERROR_PLAYBACK_FAILED with the exception's message and
   * moves the player to ERROR.
   */
  @Override
  public void onPlayerError(ExoPlaybackException error) {
    DebugMode.logE(TAG, "ExoPlaybackException occurred " + error.getMessage());
    setError(new VelmenixException(ERROR_PLAYBACK_FAILED, "Player error:" + error.getMessage()));
    this.setState(VelmenixPlayer.State.ERROR);
  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    DebugMode.logD(TAG, "onPlaybackParametersChanged playbackParameters " + playbackParameters.toString());

  }

  /**
   * Only logs; each of the four known reason codes maps to a readable text.
   */
  @Override
  public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
    String discontinuityDescription;
    switch (reason) {
      case 0:
        discontinuityDescription = "discontinuity because period transition";
        break;
      case 1:
        discontinuityDescription = "discontinuity because of seek";
        break;
      case 2:
        discontinuityDescription = "discontinuity because of seek adjustment";
        break;
      case 3:
        discontinuityDescription = "internal discontinuity";
        break;
      default:
        discontinuityDescription = "unknown";
        break;
    }
    DebugMode.logD(TAG, "onPositionDiscontinuity: " + discontinuityDescription);
  }

  /**
   * For streams without SSAI, a segment from a different channel triggers one reset, guarded by
   * retryingHA. Example: with oldChannelId "ch1", a load of "ch2_0005.ts" gives "ch2", resets the
   * player and stores "ch2". The first non-null id only seeds oldChannelId. A bufferingStarted is
   * sent for every load.
   */
  @Override
  public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat,
                            int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                            long elapsedRealtimeMs) {
    DebugMode.logD(TAG, "Load started " + EventLogger.getMediaSourceInfo(dataSpec, dataType, trackType, trackFormat, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs));

    final String newChannelId = getCurrentChannelId(dataSpec);
    if (!video.isSsaiEnabled() && isChannelChanged(newChannelId)) {
      if (!retryingHA) {
        retryingHA = true;
        // The channel changed: destroy and re-initialize the player.
        reset();
      }
      // Updated even when the reset was skipped, so the same switch is not detected again.
      oldChannelId = newChannelId;
    }

    if (oldChannelId == null && newChannelId != null) {
      oldChannelId = newChannelId;
    }
    setChanged();
    notifyObservers(new VelmenixNotification("bufferingStarted"));
  }

  /**
   * Only HA-enabled videos yield an id: the part of the last path segment before the first
   * underscore, so "abc_123.ts" gives "abc". A segment without an underscore, or one named exactly
   * "secure_key", yields null.
   */
  private String getCurrentChannelId(DataSpec dataSpec) {
    if (dataSpec == null) {
      return null;
    }
    final Uri uri = dataSpec.uri;
    final String lastPath = uri.getLastPathSegment();

    String channelId = null;
    if (video != null && video.isHAEnabled() &&
            lastPath != null && lastPath.contains("_") && !lastPath.equals("secure_key")) {
      channelId = lastPath.substring(0, lastPath.indexOf("_"));
    }
    return channelId;
  }

  /**
   * A null on either side never counts as a change, so the first id seen cannot trigger a reset.
   */
  private boolean isChannelChanged(final String newChannelId) {
    return oldChannelId != null && newChannelId != null && !oldChannelId.equals(newChannelId);
  }

  /**
   * Sent for every completed chunk, matching the bufferingStarted from onLoadStarted.
   */
  @Override
  public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat,
                              int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                              long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
    DebugMode.logD(TAG, "Load completed " + EventLogger.getMediaSourceInfo(dataSpec, dataType, trackType, trackFormat, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs) + String.format("loadDurationMs: %d, bytesLoaded: %d", loadDurationMs, bytesLoaded));
    setChanged();
    notifyObservers(new VelmenixNotification("bufferingCompleted"));
  }

  @Override
  public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat,
                             int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs,
                             long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
    DebugMode.logD(TAG, "Load cancelled " + EventLogger.getMediaSourceInfo(dataSpec, dataType, trackType, trackFormat, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs) + String.format("loadDurationMs: %d, bytesLoaded: %d", loadDurationMs, bytesLoaded));

  }

  @Override
  public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
    DebugMode.logD(TAG, "Upstream discarded trackType: " + trackType + String.format("mediaStartTime: %d, mediaEndTime: %d", mediaStartTimeMs, mediaEndTimeMs));

  }

  /**
   * Any track type other than audio is compared with, and stored as, the video bitrate. Example:
   * with lastSeenVideoBitrate at 800000, a new format at 1500000 sends bitrateChanged(800000,
   * 1500000), updates the stream's width, height and bitrate, then sends one streamParamsUpdated.
   * The same bitrate again sends nothing.
   */
  @Override
  public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason,
                                        Object trackSelectionData, long mediaTimeMs) {
    if (trackFormat == null) {
      return;
    }
    DebugMode.logD(TAG, String.format(Locale.getDefault(), "Downstream format changed trackType: %d, trackSelectionReason: %d, mediaTime: %d, bitrate: %d",
            trackType, trackSelectionReason, mediaTimeMs, trackFormat.bitrate));
    boolean hasBitrateChanged = false;
    if (trackType == C.TRACK_TYPE_AUDIO) {
      if (trackFormat.bitrate != lastSeenAudioBitrate) {
        DebugMode.logD(TAG, "New audio bitrate observed. Was:" + lastSeenAudioBitrate + ", Now:" + trackFormat.bitrate);
        setChanged();
        notifyObservers(new VelmenixNotification("bitrateChanged", new BitrateChangedNotificationInfo(lastSeenAudioBitrate, trackFormat.bitrate)));
        hasBitrateChanged = true;
        updateAudioStreamParams(trackFormat);
        lastSeenAudioBitrate = trackFormat.bitrate;
      }
    } else {
      if (trackFormat.bitrate != lastSeenVideoBitrate) {
        DebugMode.logD(TAG, "New video bitrate observed. Was:" + lastSeenVideoBitrate + ", Now:" + trackFormat.bitrate);
        setChanged();
        notifyObservers(new VelmenixNotification("bitrateChanged", new BitrateChangedNotificationInfo(lastSeenVideoBitrate, trackFormat.bitrate)));
        hasBitrateChanged = true;
        updateVideoStreamParams(trackFormat);
        lastSeenVideoBitrate = trackFormat.bitrate;
      }
    }

    if (hasBitrateChanged) {
      setChanged();
      notifyObservers(new VelmenixNotification("streamParamsUpdated"));
    }
  }

  /**
   * A non-empty manifestCCs routes cues to manifest notifications; otherwise the cues count as
   * live captions.
   */
  @Override
  public void onCues(List<Cue> cues) {
    if (manifestCCs != null && !manifestCCs.isEmpty()) {
      onManifestCues(cues);
    } else {
      liveCues(cues);
    }
  }

  /**
   * An empty or null list sends manifestCCChanged with no caption entry.
   */
  private void onManifestCues(List<Cue> cues) {
    VelmenixNotification notification;
    if (cues != null && !cues.isEmpty()) {
      Map<String, String> additionalInfo = new HashMap<>();
      String captionStrings = cuesToString(cues);
      additionalInfo.put("caption", captionStrings);
      notification = new VelmenixNotification("manifestCCChanged", additionalInfo);
    } else {
      notification = new VelmenixNotification("manifestCCChanged");
    }
    setChanged();
    notifyObservers(notification);
  }

  /**
   * Availability is announced once, on the first cue. Text is sent only while live captions are
   * enabled; an empty non-null list sends an empty caption.
   */
  private void liveCues(List<Cue> cues) {
    if (!liveClosedCaptionsObserved) {
      liveClosedCaptionsObserved = true;
      setChanged();
      notifyObservers(new VelmenixNotification("liveCCAvailabilityChanged"));
    }

    if (liveClosedCaptionsEnabled && cues != null) {
      Map<String, String> additionalInfo = new HashMap<>();
      String captionStrings = cuesToString(cues);
      additionalInfo.put("caption", captionStrings);
      VelmenixNotification notification = new VelmenixNotification("liveCCChanged", additionalInfo);
      setChanged();
      notifyObservers(notification);
    }
  }

  /**
   * Each cue with text adds its text and a newline, so cues "Hi" and "there" give "Hi\nthere\n";
   * cues without text are skipped.
   */
  private String cuesToString(List<Cue> cues) {
    if (cues == null || cues.isEmpty()) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (Cue cue : cues) {
      if (cue.text != null) {
        builder.append(cue.text.toString());
        builder.append("\n");
      }
    }
    return builder.toString();
  }

  @Override
  public void onSeekProcessed() {
  }

  /**
   * The from-position is fixed at 0.0 and the position is read after the seek. The observer is
   * then unsubscribed until the next seek subscribes it again.
   */
  @Override
  public void onSeekCompleteCallback() {
    if(player != null) {
      setChanged();
      notifyObservers(new VelmenixNotification("seekCompleted", new SeekInfo(0.0, player.getCurrentPosition(), player.getDuration())));
    }
    seekCompleteObserver.waitLastEventAndUnsubscribe();
  }

  /**
   * Only logs; the state and the error are left unchanged here.
   */
  @Override
  public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
    DebugMode.logE(
            TAG,
            "Load error " + EventLogger.getMediaSourceInfo(dataSpec, dataType, trackType, trackFormat, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs) +
                    String.format("loadDurationMs: %d, bytesLoaded: %d, error: %s", loadDurationMs, bytesLoaded, error.getMessage()),
            error);
  }

  /**
   * An authorization failure that is already recorded is kept, so later DRM errors do not replace
   * the first cause.
   */
  @Override
  public void onDrmError(VelmenixException error) {
    if (getError() != null && getError().getCode() == ERROR_AUTHORIZATION_FAILED) {
      DebugMode.logD(TAG, "DRM error: ignore authorization failed error.");
    } else {
      setError(error);
      setState(VelmenixPlayer.State.ERROR);
    }
  }

  /**
   * Logs the device's security level, then forces "L3" when the parent's options ask for it,
   * before the instance is returned for use.
   */
  protected FrameworkMediaDrm getFrameworkMediaDrm(UUID uuid) throws UnsupportedDrmException {
    final FrameworkMediaDrm mediaDrm = FrameworkMediaDrm.newInstance(uuid);
    DebugMode.logD(TAG, "Current Widevine Security level : " + mediaDrm.getPropertyString("securityLevel"));
    if (getParent() != null && getParent().getOptions() != null &&
            getParent().getOptions().isWidevineSecurityL3Enabled()) {
      mediaDrm.setPropertyString("securityLevel", "L3");
      DebugMode.logD(TAG, "Widevine Security level changed to : " + mediaDrm.getPropertyString("securityLevel"));
    }
    return mediaDrm;
  }

  /**
   * Counts listed entries only, so one language in several bitrates counts as a single track.
   */
  @Override
  public boolean isMultiAudioAvailable() {
    return audioTracks.size() > 1;
  }

  /**
   * Compares against track titles, not language codes. Every match is applied in list order, so
   * the last matching title wins.
   */
  @Override
  public void setAudioTrack(String language) {
    for (AudioTrack audioTrack : audioTracks) {
      if (audioTrack.getTrackTitle().equals(language)) {
        setAudioTrack(audioTrack);
      }
    }
  }

  /**
   * Needs a helper and a track present in audioTracks. The helper is re-initialised with the
   * current mapping and audio renderer before each selection. currentAudioTrack is not changed
   * here but on the onTracksChanged that follows.
   */
  @Override
  public void setAudioTrack(AudioTrack audioTrack) {
    if (trackSelectionHelper != null && isAudioTrackExist(audioTrack)) {
      MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
      int audioRenderIndex = getAudioRenderIndex(mappedTrackInfo);
      if (audioRenderIndex == UNDEFINED_RENDER_INDEX) {
        DebugMode.logD(TAG, "Render index is undefined");
        return;
      }
      trackSelectionHelper.init(mappedTrackInfo, audioRenderIndex);
      trackSelectionHelper.setAudioTrack(audioTrack);
    } else {
      DebugMode.logD(TAG, "Track selection helper is null");
    }
  }

  /**
   * Returns the internal list itself rather than a copy, so callers see later changes.
   */
  @Override
  public List<AudioTrack> getAvailableAudioTracks() {
    return audioTracks;
  }

  @Override
  public AudioTrack getCurrentAudioTrack() {
    return currentAudioTrack;
  }

  /**
   * List.contains compares with AudioTrack.equals, not by identity.
   */
  private boolean isAudioTrackExist(AudioTrack audioTrack) {
    boolean isExist = audioTracks.contains(audioTrack);
    if (!isExist) {
      DebugMode.logD(TAG, "Audio track is not exist: there is no such a track in the list of available tracks");
    }
    return isExist;
  }

  /**
   * Sets a preferred language on the selector, which then reselects tracks; the result arrives
   * through onTracksChanged.
   */
  private void setAudioTrackLanguage(String language) {
    if (trackSelector == null) {
      DebugMode.logD(TAG, "Track selector is null");
      return;
    }
    if (language == null) {
      DebugMode.logD(TAG, "Audio track language is null");
      return;
    }
    DefaultTrackSelector.Parameters newParameters = trackSelector.getParameters().withPreferredAudioLanguage(language);
    trackSelector.setParameters(newParameters);
  }

  /**
   * The loop does not stop at a match, so the last audio renderer with groups wins. It returns
   * UNDEFINED_RENDER_INDEX when the mapping is null or has no playable audio.
   */
  private int getAudioRenderIndex(MappedTrackInfo mappedTrackInfo) {
    int audioRenderIndex = UNDEFINED_RENDER_INDEX;
    if (mappedTrackInfo == null) {
      return audioRenderIndex;
    }
    // 3: the audio renderers have playable tracks
    boolean hasAudio = mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO) == 3;
    if (hasAudio) {
      for (int renderIndex = 0; renderIndex < mappedTrackInfo.length; renderIndex++) {
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(renderIndex);
        if (trackGroups.length != 0) {
          switch (player.getRendererType(renderIndex)) {
            case C.TRACK_TYPE_AUDIO:
              audioRenderIndex = renderIndex;
              break;
            default:
              break;
          }
        }
      }
    }
    return audioRenderIndex;
  }

  /**
   * Fails into ERROR without a parent. The selector and the helper share one adaptive factory
   * driven by the given bandwidth meter. The parent's Exo configuration, when present, then caps
   * video selection.
   */
  protected void initTrackSelector(BandwidthMeter bandwidthMeter) {
    VelmenixPlayer parent = this.getParent();
    if (parent == null) {
      DebugMode.logE(TAG, "An VelmenixPlayer instance doesn't exist.");
      setError(new VelmenixException(ERROR_PLAYBACK_FAILED, "An VelmenixPlayer instance doesn't exist."));
      setState(VelmenixPlayer.State.ERROR);
      return;
    }

    AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
    trackSelector = new DefaultTrackSelector(trackSelectionFactory);
    trackSelectionHelper = new TrackSelectionHelper(trackSelector, trackSelectionFactory);

    if (parent.getOptions() != null) {
      setTrackSelectorParameters(parent.getOptions().getExoConfiguration());
    }
  }

  /**
   * Replaces the max video bitrate and size on the current parameters and keeps the rest. A null
   * configuration or a missing selector leaves the parameters untouched.
   */
  private void setTrackSelectorParameters(ExoConfiguration exoConfiguration) {
    if (exoConfiguration == null || trackSelector == null) {
      return;
    }
    DefaultTrackSelector.Parameters newParameters = trackSelector.getParameters()
            .withMaxVideoBitrate(exoConfiguration.getMaxBitrate())
            .withMaxVideoSize(exoConfiguration.getMaxWidth(), exoConfiguration.getMaxHeight());
    trackSelector.setParameters(newParameters);
  }
}
