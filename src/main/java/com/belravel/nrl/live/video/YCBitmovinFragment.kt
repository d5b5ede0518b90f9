package com.belravel.nrl.live.video

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector
import com.bitmovin.player.BitmovinPlayer
import com.bitmovin.player.BitmovinPlayerView
import com.bitmovin.player.api.event.data.AdErrorEvent
import com.bitmovin.player.api.event.data.AdFinishedEvent
import com.bitmovin.player.api.event.data.AdStartedEvent
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.data.PausedEvent
import com.bitmovin.player.api.event.data.PlayEvent
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent
import com.bitmovin.player.api.event.data.TimeChangedEvent
import com.bitmovin.player.api.event.listener.OnAdErrorListener
import com.bitmovin.player.api.event.listener.OnAdFinishedListener
import com.bitmovin.player.api.event.listener.OnAdStartedListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnPausedListener
import com.bitmovin.player.api.event.listener.OnPlayListener
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.advertising.AdItem
import com.bitmovin.player.config.advertising.AdSource
import com.bitmovin.player.config.advertising.AdSourceType
import com.bitmovin.player.config.advertising.AdvertisingConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.symetia.nrl.R
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.util.Popup
import com.belravel.nrl.live.account.BelravelAccountManager
import com.belravel.nrl.live.ads.AdUtils
import com.belravel.nrl.live.analytics.FirebaseManager
import com.belravel.nrl.live.media.data.MediaItem
import com.belravel.nrl.live.video.utils.BitmovinAnalyticsUtil
import com.belravel.nrl.live.video.utils.NRLApiUtil

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * The pre-roll ad's position, given to its AdItem.
 */
private const val PREROLL = "pre"

/**
 * Fragment responsible for the Live Stream and playing content.
 *
 *
 * This uses the Bitmovin video player.
 * To instantiate this fragment using the provided factory methods.
 * Use the [YCBitmovinFragment.getInstance] factory method to
 * create an instance of this fragment.
 */
class YCBitmovinFragment : Fragment(), VideoFragmentInterface, CoroutineScope by MainScope() {

    private var finishedVideo: Boolean = false

    private val TAG = "YCBitmovinFragment"

    private lateinit var mediaItem :MediaItem

    private lateinit var player :BitmovinPlayer

    private var interstitialFinishedShowing = false

    private val INTERSTITIAL_DELAY = 3000L

    private val handler :Handler by lazy { Handler() }

    private lateinit var analyticsCollector :BitmovinPlayerCollector

    companion object {
        private val ARG_FROM_ARTICLE = "arg1"
        private val ARG_MEDIA_ITEM = "arg2"

        /**
         * Factory method to instantiate the fragment
         *
         * @param mediaItem     the media item whose video should be used for playback
         * @return              fragment instance for the given
         */
        @JvmStatic
        fun getInstance(mediaItem : MediaItem, fromArticlePage : Boolean) : YCBitmovinFragment {
            val fragment = YCBitmovinFragment()
            // Values go in the arguments bundle rather than fields, so they survive the fragment
            // being recreated.
            val args = Bundle()
            args.putBoolean(ARG_FROM_ARTICLE, fromArticlePage)
            args.putSerializable(ARG_MEDIA_ITEM, mediaItem)
            fragment.arguments = args
            return fragment
        }

        /**
         * Factory method to instantiate the fragment
         *
         * @param mediaItem     the media item whose video should be used for playback
         * @return              fragment instance for the given
         */
        @JvmStatic
        fun getInstance(mediaItem: MediaItem) : YCBitmovinFragment {
            return getInstance(mediaItem, false)
        }

    }

    /**
     * Set up view heirarchy for the [YCBitmovinFragment].
     *
     * @param inflater                  LayoutInflater
     * @param container                 Root container view
     * @param savedInstanceState        Bundle
     *
     * @return
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // The player taken from the layout's view only fills `player` until `playVideo` swaps in a
        // configured one, so lifecycle calls made before then reach this first player.
        super.onCreateView(inflater, container, savedInstanceState)
        val view =  inflater.inflate(R.layout.fragment_ycbitmovin, container, false)
        // Set up the player
        val playerView = view.findViewById<BitmovinPlayerView>(R.id.bitmovinPlayerView)
        player = playerView.player!!
        return view
    }

    /**
     * Called when the fragment is attached to its context.
     *
     * @param context   Context receiver
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // `onAttach` runs before `onCreateView`, so `mediaItem` and the collector are ready for
        // every later callback. The arguments must hold a `MediaItem` from `getInstance`, or this
        // cast throws.
        mediaItem = arguments?.getSerializable(ARG_MEDIA_ITEM) as MediaItem
        analyticsCollector = BitmovinAnalyticsUtil.getAnalyticsCollector(context, mediaItem)
    }

    /**
     * Play the video (once we've obtained the video URL).
     */
    private fun playVideo() {
        // Marks the interstitial as done, so a later `tryInsertInterstitialImage` goes straight to
        // playback without showing the image again.
        interstitialFinishedShowing = true
        requireView().findViewById<ConstraintLayout>(R.id.overlay_container).visibility = View.GONE
        // Get the url to feed the player
        launch {
            val videoUrl = NRLApiUtil.getVideoUrlForId(mediaItem.video_id)
            if (videoUrl.isNullOrBlank()) {
                // Post an error and return.
                Log.e(TAG, "Video URL blank!")
                Popup.popup(activity, "Error playing video", "Empty video URL")
            } else {
                Log.d(TAG,"Video URL:" + videoUrl)
                // The player is built only after a non-blank URL is known. The view, the field and
                // the analytics collector are all pointed at it before `play()`.
                val player = createPlayer(videoUrl)
                // Attach the new player.
                this@YCBitmovinFragment.updatePlayer(player)
                // Attach new player to analytics collector
                this@YCBitmovinFragment.analyticsCollector.attachPlayer(player)
                player.play()
                println()
            }
        }

    }

    /**
     * Set the given player on the player view and keep it as the current one.
     *
     * @param newPlayer (BitmovinPlayer)   player that replaces the current one.
     */
    private fun updatePlayer(newPlayer : BitmovinPlayer) {
        // Player view, if the fragment's view has been created.
        this.view?.apply {
            val oldPlayerView = this.findViewById<BitmovinPlayerView>(R.id.bitmovinPlayerView)
            // Set the new player on our player view
            if (oldPlayerView != null) oldPlayerView.player = newPlayer
        }

        // Set the new player as ours.
        this@YCBitmovinFragment.player = newPlayer

    }

    /**
     * Create a new player.
     *
     * @param videoUrl (String)         video url that we'll be passing to the player.
     *
     * @return (BitmovinPlayer)     newly configured player object
     */
    private fun createPlayer(videoUrl : String) :BitmovinPlayer {
        val adUrl: String = AdUtils.getPrerollUrl(context!!, arguments?.getBoolean(ARG_FROM_ARTICLE)?:false, mediaItem)

        val imaSource = AdSource(AdSourceType.IMA, adUrl)
        val adItem = AdItem(PREROLL, imaSource)
        val advertisingConfig = AdvertisingConfiguration(adItem)

        // we set the URL of the stream
        val sourceConfig = SourceConfiguration()
        sourceConfig.addSourceItem(videoUrl)

        var playerConfig = PlayerConfiguration()
        playerConfig.sourceConfiguration = sourceConfig

        // The preroll is attached only when the item allows it, so without it the player plays the
        // stream alone.
        if(AdUtils.shouldShowPreroll(mediaItem)) {
            playerConfig.advertisingConfiguration = advertisingConfig
        }

        // These flags are locals captured by this player's listeners, so each new player counts
        // start and milestones afresh.
        var videoStarted = false
        var was25perc = false
        var was50perc = false
        var was75perc = false
        var removedAd = false
        val player = BitmovinPlayer(context!!, playerConfig)
        // Register Listener for Error
        player.addEventListener(object : OnErrorListener {
            override fun onError(event: ErrorEvent) {
                val message = "${event.code}:${event.message}"
                Log.e(TAG, message)
                Popup.popup(activity, "Error playing video", message)
            }
        })

        player.addEventListener(object : OnAdErrorListener {
            override fun onAdError(event: AdErrorEvent) {
                val message = "${event.code}:${event.message}"
                Log.e(TAG, message)
            }
        })

        player.addEventListener(object : OnPlaybackFinishedListener {
            override fun onPlaybackFinished(event: PlaybackFinishedEvent) {
                (activity as? VideoHostInterface)?.onPlaybackFinished()
                logVideoGoogleAnalytics("video_completion_100", player)
                finishedVideo = true
            }
        })
        player.addEventListener(object : OnPlayListener {
            override fun onPlay(event: PlayEvent) {
                // Only the first play event of this player logs "video_start". Every later one is
                // a resume.
                if (videoStarted) logVideoGoogleAnalytics("video_resume", player)
                else {
                    logVideoGoogleAnalytics("video_start", player)
                    videoStarted = true
                }
            }
        })
        player.addEventListener(object : OnPausedListener {
            override fun onPaused(event: PausedEvent) {
                logVideoGoogleAnalytics("video_pause", player)
            }
        })
        player.addEventListener(object : OnAdFinishedListener {
            override fun onAdFinished(event: AdFinishedEvent) {
                logVideoGoogleAnalytics("video_ad_completion", player)
            }
        })
        player.addEventListener(object : OnAdStartedListener {
            override fun onAdStarted(event: AdStartedEvent) {
                logVideoGoogleAnalytics("video_ad_started", player)
            }
        })
        // Remove the ad container once playback is under way and log progress milestones
        player.addEventListener(object :OnTimeChangedListener {
            override fun onTimeChanged(event: TimeChangedEvent) {
                // Past the first second of playback the ad container is removed once. `removedAd`
                // is set before the removal is posted, so later ticks never queue a second
                // removal.
                if (event.time > 1 && !removedAd) {
                    val adContainer =
                        requireView().findViewById<BitmovinPlayerView>(R.id.bitmovinPlayerView)
                            .findViewById<ViewGroup>(R.id.ad_container)
                    adContainer?.let {
                        removedAd = true
                        GlobalScope.launch(Dispatchers.Main) {
                            requireView().findViewById<BitmovinPlayerView>(R.id.bitmovinPlayerView)
                                .removeView(adContainer)
                        }
                    }
                }
                // Each milestone flag is set on first crossing, so it logs at most once per
                // player, even after seeking back. Strict `>` means that at 30 s of 120 s (exactly
                // 0.25) nothing logs yet.
                if (player.currentTime / player.duration > 0.25 && !was25perc) {
                    logVideoGoogleAnalytics("video_completion_25", player)
                    was25perc = true
                }
                if (player.currentTime / player.duration > 0.5 && !was50perc) {
                    logVideoGoogleAnalytics("video_completion_50", player)
                    was50perc = true
                }
                if (player.currentTime / player.duration > 0.75 && !was75perc) {
                    logVideoGoogleAnalytics("video_completion_75", player)
                    was75perc = true
                }
            }
        })
        return player
    }

    /**
     * Standard analytics logger for external analytics service (e.g. Google Analytics).
     *
     * @param eventLabel        label marking the type of event the user performed
     * @param player            player we're getting analytics from.
     */
    private fun logVideoGoogleAnalytics(eventLabel: String, player: BitmovinPlayer) {
        val bundle = Bundle()
        bundle.putString("content_type", "Video")
        bundle.putString("name", mediaItem.title)
        // Position and duration are sent as text taken from the player at the moment of the event.
        bundle.putString("timestamp", player.currentTime.toString())
        bundle.putString("video_duration", player.duration.toString())

        // The analytics key comes from the item's metadata. If the key is absent, its lookup
        // result is passed as is.
        FirebaseManager.reportMedia(eventLabel, bundle, mediaItem.metaData["GOOGLEANALYTICS"])
    }

    /**
     * Try to insert the interstitial image if there is one available for this
     * game.
     */
    private fun tryInsertInterstitialImage() {
        if (!interstitialFinishedShowing) {
            val interstitialImageUrl = mediaItem.interstitialImageUrl
            if (interstitialImageUrl.isNotBlank()) {
                // Success keeps the image up for `INTERSTITIAL_DELAY` (3 s) before playback. A
                // failed load starts playback at once, so a bad image never blocks the video.
                handler.post(object : Runnable {
                    override fun run() {
                        Picasso.get()
                            .load(mediaItem.interstitialImageUrl)
                            .into(requireView().findViewById<ImageView>(R.id.overlay_image),
                                object : Callback {
                                    override fun onSuccess() {
                                        handler.postDelayed(object: Runnable {
                                            override fun run() {
                                                playVideo()
                                            }
                                        } , INTERSTITIAL_DELAY)
                                    }

                                    override fun onError(e: Exception?) {
                                        // No interstitial, show the video directly.
                                        playVideo()
                                    }

                                }
                            )
                        // Shows the image container and hides the cover used by the countdown
                        // overlay.
                        requireView().findViewById<ConstraintLayout>(R.id.overlay_container).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.overlaycover).visibility = View.GONE
                    }
                })
            } else {
                // No interstitial, show the video directly.
                playVideo()
            }
        } else {
            // No interstitial, show the video directly.
            playVideo()
        }
    }


    /**
     * Render the Audio/Video UI over the video stream
     */
    private fun renderUI() {
        // For COMING_UP and STARTING_SOON items only the overlay is shown and playback is never
        // started from here.
        if (shouldShowOverlay()) {
            showOverlay()
        } else {
            tryInsertInterstitialImage()
        }
    }

    private fun shouldShowOverlay() : Boolean {

        return when (mediaItem.timeStampType) {
            MediaItem.TimestampType.COMING_UP -> true
            MediaItem.TimestampType.STARTING_SOON -> true
            else -> false
        }

    }

    /**
     * Display the overlay for this game with image and text.
     */
    private fun showOverlay() {
        with(requireView()) {
            findViewById<View>(R.id.overlaycover).visibility = View.VISIBLE
            Picasso.get()
                .load(mediaItem.featureImageUrl)
                .into(findViewById<ImageView>(R.id.overlay_image))
        }

        buildOverlayText()
    }

    /**
     * Adds the correct text to the overlay.
     */
    private fun buildOverlayText() {
        val now = DateTime.now()
        // Start of the day two days ahead. A time before this that is not today counts as
        // tomorrow. Example: now Monday 15:00 gives Wednesday 00:00, so Tuesday 19:30 shows "LIVE
        // TOMORROW".
        val yesterday = now.plusDays(2).withTimeAtStartOfDay()
        val t : DateTime = mediaItem.jodeDateTime
        val diff =  t.getMillis() - now.getMillis()

        var topLayerText = ""
        var bottomText = ""

        if (mediaItem.getTimeStampType() === MediaItem.TimestampType.STARTING_SOON) {

            // Within ten minutes of the start no countdown is built. The later branch shows the
            // not-started text instead.
            if (diff > TimeUnit.MINUTES.toMillis(10)) {
                // The value is whole minutes: 25 minutes away gives 1,500,000 / 60,000 = 25, shown
                // as "LIVE IN " and "25 MINUTES".
                val hoursDiff = (diff/ (1000 * 60)).toInt()
                bottomText = hoursDiff.toString() + if (hoursDiff == 1) " MINUTE" else " MINUTES"
                topLayerText = "LIVE IN "
            }
        } else if (mediaItem.getTimeStampType() === MediaItem.TimestampType.COMING_UP) {
            if (mediaItem.jodeDateTime.toLocalDate() == now.toLocalDate()) {
                bottomText = DateFormatter.TIME_FORMATTER.format(mediaItem.jodeDateTime.toDate())
                topLayerText = "LIVE TODAY"
            } else {
                if (mediaItem.jodeDateTime.isBefore(yesterday)) {
                    bottomText = DateFormatter.TIME_FORMATTER.format(mediaItem.jodeDateTime.toDate())
                    topLayerText = "LIVE TOMORROW"
                } else {
                    bottomText = DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS_SMALL.format(mediaItem.jodeDateTime.toDate())
                    topLayerText = "LIVE ON"
                }
            }
        }

        requireView().findViewById<TextView>(R.id.overlay_text).text = topLayerText
        if (mediaItem.getTimeStampType() === MediaItem.TimestampType.STARTING_SOON) {
            if (diff > TimeUnit.MINUTES.toMillis(10)) {
                requireView().findViewById<TextView>(R.id.overlay_text_right).text = bottomText
                requireView().findViewById<TextView>(R.id.overlay_text_right).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.overlay_text_bottom).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.overlay_text).setText(R.string.stream_not_started)
                requireView().findViewById<TextView>(R.id.overlay_text_right).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.overlay_text_bottom).visibility = View.GONE
            }
        } else {

            requireView().findViewById<TextView>(R.id.overlay_text_bottom).setText(bottomText)
            requireView().findViewById<TextView>(R.id.overlay_text_bottom).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.overlay_text_right).visibility = View.GONE

        }

        // Fires ten minutes before `t` and switches the overlay to the not-started text. Example:
        // start 60 minutes away gives a 50 minute delay. Inside ten minutes the delay is zero or
        // negative, so it runs on the next looper pass.
        handler.postDelayed(object : Runnable {
            override fun run() {
                requireView().findViewById<TextView>(R.id.overlay_text).setText(R.string.stream_not_started)
                requireView().findViewById<TextView>(R.id.overlay_text_right).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.overlay_text_bottom).visibility = View.GONE
            }
        }, t.getMillis() - TimeUnit.MINUTES.toMillis(10) - now.getMillis()
        )
    }

    /**
     * Start playing if we're not returning from the background.
     * Otherwise don't do anything.
     *
     */
    override fun onStart() {
        super.onStart()
        //Only start playing if we're not returning from the background.
        //Otherwise we won't do anything.
        if (player.isPaused()) {
            player.play()
        } else { // When we're just starting the video (not returning from bacground)
            this.renderUI();
        }

        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Set the account to mark as having
     * a live stream running.
     *
     */
    override fun onResume() {
        super.onResume()
        player.onResume()
        BelravelAccountManager.setLiveStreamRunning(true)
    }

    /**
     * Set the account to mark as not having
     * a live stream running.
     *
     */
    override fun onPause() {
        super.onPause()
        player.onPause()
        BelravelAccountManager.setLiveStreamRunning(false)
    }

    /**
     * Stop playing on stop.
     *
     */
    override fun onStop() {
        super.onStop()
        // Stops pending URL lookups, the image load and the delayed handler tasks (interstitial
        // delay, overlay timer), so none of them touch the view after stop. The scope itself stays
        // usable for the next start.
        coroutineContext.cancelChildren()
        Picasso.get().cancelRequest(requireView().findViewById<ImageView>(R.id.overlay_image))
        handler.removeCallbacksAndMessages(null)

        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        player.onStop()

        // Termination is logged only when the end of playback was not reached. `finishedVideo`
        // stays true once set.
        if(!finishedVideo) {
            logVideoGoogleAnalytics("video_termination", player)
        }
    }

    /**
     * Destroy the player.
     *
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        // The player is destroyed before the collector lets go of it.
        player.destroy()
        analyticsCollector.detachPlayer()
    }

    /**
     * Something outside of the fragment has requested playback to be stopped.
     *
     */
    override fun requestStopPlayback() {
        // A paused player makes the next `onStart` resume playback instead of rebuilding the UI.
        player.pause()
        BelravelAccountManager.setLiveStreamRunning(false)
    }

    /**
     * We've been notified that the video's window has been resized to full screen.
     *
     */
    override fun onEnterFullScreen() {
    }

    /**
     * We've been notified that the video's window has been resized to
     * non-full screen.
     *
     */
    override fun onExitFullScreen() {
    }

}
