/*
 * Plays one live media item in a Brightcove player and overlays a player-stats panel with home and
 * away team tabs. onStart calls tryInsertInterstitialImage, which either posts the interstitial
 * runnable or calls playVideo directly. playVideo looks the video up in the catalog, and
 * checkPrivilegesPerformSigningAndBeginPlaying then picks an anonymous or account sign-on, a
 * signed URL, or the plain URL before playVideoFromUrl starts playback. Every emitter listener
 * token goes into emitterTokens, and onStop removes them all, cancels the timers and child
 * coroutines, and stops playback, so each start rebuilds this state. displayData turns match
 * player data into stats rows, and the team buttons switch which list the adapter shows.
 */
package com.belravel.nrl.live.video

import android.TMMobile
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brightcove.player.appcompat.BrightcovePlayerFragment
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.EventType
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveVideoView
import com.crashlytics.android.Crashlytics
import com.squareup.picasso.Picasso
import com.symetia.nrl.R
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.Popup
import com.belravel.nrl.live.account.BelravelAccountManager
import com.belravel.nrl.live.account.api.AuthenticationType
import com.belravel.nrl.live.account.api.base.SSOCredentials
import com.belravel.nrl.live.account.data.AccountCredentials
import com.belravel.nrl.live.account.data.AnonymousLoginCredentials
import com.belravel.nrl.live.analytics.BrightcoveConvivaManager
import com.belravel.nrl.live.custom.preview.PreviewManager
import com.belravel.nrl.live.garremex.GarreMexActivity
import com.belravel.nrl.live.garremex.data.GamePlayerData
import com.belravel.nrl.live.media.data.MediaItem
import com.belravel.nrl.live.util.LogoFactory
import com.belravel.nrl.live.util.config.Config
import com.belravel.nrl.live.video.utils.SubscriptionLauncher
import com.belravel.nrl.live.video.utils.SymetiaApi

import java.util.ArrayList

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The fragment is its own coroutine scope on the main dispatcher, so every launch here runs on the
 * UI thread. onStop cancels only the scope's children, while onDestroy cancels the whole scope.
 * playVideoFromUrl registers the fragment with PreviewManager to receive onPreviewFinished.
 */
class YCBrightcoveFragment : BrightcovePlayerFragment(),
   VideoFragmentInterface, CoroutineScope by MainScope() + CoroutineName("YCBrightcoveFragment"),
        PreviewManager.PreviewListener {

    /**
     * Three seconds in milliseconds, internal rather than private so other classes in the module
     * can read it.
     */
    internal val INTERSTITIAL_DELAY = 3000L
    /**
     * Created on first use. The no-argument Handler binds to the looper of the thread that first
     * touches it; here that is the main thread, in onStart or onStop. onStop drops everything
     * still queued on it.
     */
    internal val handler by lazy { Handler() }

    private lateinit var mediaController: BrightcoveMediaController
    /**
     * playVideo sets this to true, and nothing in this class sets it back. The interstitial
     * therefore shows at most once per fragment instance, and later onStart calls go straight to
     * playVideo.
     */
    private var interstitialFinishedShowing = false
    /**
     * Set in onAttach from the host, so it is ready before any view or playback code reads it.
     */
    internal lateinit var mediaItem: MediaItem
    /**
     * The stats button swaps this bar in for playbackBar. onResume hides it again.
     */
    internal lateinit var teamStatsBar: View
    internal lateinit var playbackBar: View
    private lateinit var playerStatsbutton: Button
    private lateinit var screenMask: View
    private lateinit var recyclerView: RecyclerView
    /**
     * onCreateView replaces this initial adapter, so each created view gets a fresh adapter.
     * playerStatsDataAdd refills it.
     */
    var adapterLivePlayerStatsLive: PlayerStatsLiveRecyclerAdapter = PlayerStatsLiveRecyclerAdapter()
    /**
     * A null or inactive job means no preview countdown is running. startPreviewTimer relies on
     * this to avoid running two loops.
     */
    private var previewTimer: Job? = null
    /**
     * Same rule as previewTimer, for the coroutine that runs runVideoTimer.
     */
    private var liveVideoTimer: Job? = null
    /**
     * true means the home tab is selected. It decides which list displayData pushes to the adapter
     * and which tab a stats-button click tracks.
     */
    private var homeTeamSelected = false
    private lateinit var homeTeamButton: ImageView
    private lateinit var homeTeamButtonBack: ImageView
    private lateinit var homeTeamButtonBorder: View
    private lateinit var homeTeamButtonSaturation: View
    private lateinit var awayTeamButton: ImageView
    private lateinit var awayTeamButtonBack: ImageView
    private lateinit var awayTeamButtonBorder: View
    private lateinit var awayTeamButtonSaturation: View
    private lateinit var playbackScreen: View

    /**
     * Roster entries built from each player's id, position, image URL and field flag. Entry i is
     * paired with entry i of homeTeamStatsInfo.
     */
    val homeTeamPlayerInfo = arrayListOf<PlayerInfo>()
    /**
     * One entry per player group, built positionally from 22 description strings.
     */
    val homeTeamStatsInfo = arrayListOf<PlayerInfo>()
    /**
     * A scratch buffer that is cleared and refilled for every player group before its entry is
     * built.
     */
    val homeTeamArrayStats = arrayListOf<String>()

    val awayTeamPlayerInfo = arrayListOf<PlayerInfo>()
    val awayTeamStatsInfo = arrayListOf<PlayerInfo>()
    val awayTeamArrayStats = arrayListOf<String>()

    /**
     * Finished rows for the adapter. They are fragment fields, so they outlive a view recreation,
     * and onCreateView shows the home rows again if any exist.
     */
    val homeTeamArrayList = arrayListOf<PlayerStatsRecyclerItem>()
    val awayTeamArrayList = arrayListOf<PlayerStatsRecyclerItem>()

    /**
     * Created in onCreateView, so playVideo and the emitter handlers need the view to have been
     * created first.
     */
    private lateinit var convivaManager: BrightcoveConvivaManager
    private val TAG = "YCBrightcoveFragment"
    /**
     * Each pair holds the event type and the token returned by on or once. off needs both to
     * detach the listener.
     */
    private val emitterTokens = arrayListOf<Pair<String, Int>>()


    /**
     * Inflates its own layout and assigns baseVideoView from it before calling super.onCreateView.
     * The controller bar and stats button are then looked up inside the video view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ycbrightcove, container, false)
        baseVideoView = view.findViewById(R.id.brightcove_video_view)
        super.onCreateView(inflater, container, savedInstanceState)
        mediaController = BrightcoveMediaController(baseVideoView, R.layout.default_media_controller)
        // The control bar and player_stats button are found in baseVideoView, not the fragment
        // layout, after the media controller has been created with its layout.
        playbackBar = baseVideoView.findViewById(R.id.brightcove_control_bar)
        teamStatsBar = view.findViewById(R.id.team_stats_bar)
        playerStatsbutton = baseVideoView.findViewById(R.id.player_stats)
        recyclerView = view.findViewById(R.id.player_stats_recycler_view)
        // A horizontal list, so the stats rows scroll sideways.
        val layout_manager: LinearLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layout_manager
        adapterLivePlayerStatsLive = PlayerStatsLiveRecyclerAdapter()
        recyclerView.adapter = adapterLivePlayerStatsLive
        // Rows exist only if displayData already ran, for example before the view was recreated.
        // Otherwise the list stays empty until displayData fills it.
        if (homeTeamArrayList.size > 0) {
            playerStatsDataAdd(homeTeamArrayList)
        }

        playerStatsbutton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reads GarreMexActivity.matchData, which must be loaded. With codes AAA and
                // BBB this tracks "Player Card:<AAA vs BBB>:Icon Click".
                TMMobile.tmTrackState("Player Card:<" + GarreMexActivity.matchData.homeTeam.triCode + " vs " + GarreMexActivity.matchData.awayTeam.triCode + ">:Icon Click", null, true)
                if ( homeTeamSelected ) {
                    TMMobile.tmTrackState("Player Card:<" + GarreMexActivity.matchData.homeTeam.triCode + " vs " + GarreMexActivity.matchData.awayTeam.triCode + ">:" + GarreMexActivity.matchData.homeTeam.triCode + " Player Card", null, true)
                } else {
                    TMMobile.tmTrackState("Player Card:<" + GarreMexActivity.matchData.homeTeam.triCode + " vs " + GarreMexActivity.matchData.awayTeam.triCode + ">:" + GarreMexActivity.matchData.awayTeam.triCode + " Player Card", null, true)
                }
                // Hides the playback controls while the stats bar is open. Only onResume closes
                // the stats bar again here.
                playbackBar.visibility = View.GONE
                teamStatsBar.visibility = View.VISIBLE
            }
        })

        // The home tab is the default each time the view is created, matching the home rows loaded
        // above.
        homeTeamSelected = true
        homeTeamButton = view.findViewById(R.id.home_team_logo)
        homeTeamButtonBack = view.findViewById(R.id.home_team_logo_half_top)
        homeTeamButtonBorder = view.findViewById(R.id.home_team_logo_border)
        homeTeamButtonSaturation = view.findViewById(R.id.home_team_unselected)
        homeTeamButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TMMobile.tmTrackState("Player Card:<" + GarreMexActivity.matchData.homeTeam.triCode + " vs " + GarreMexActivity.matchData.awayTeam.triCode + ">:" + GarreMexActivity.matchData.homeTeam.triCode + " Player Card", null, true)
                // The selected tab is shown with a 4-pixel padding on its border view and a hidden
                // saturation overlay. The other tab gets zero padding and a visible overlay.
                homeTeamButtonBorder.setPadding(4,4,4,4)
                awayTeamButtonBorder.setPadding(0,0,0,0)

                homeTeamButtonSaturation.visibility = View.GONE
                awayTeamButtonSaturation.visibility = View.VISIBLE
                homeTeamSelected = true
                // Replaces the adapter contents with the home rows.
                playerStatsDataAdd(homeTeamArrayList)
            }
        })

        awayTeamButton = view.findViewById(R.id.away_team_logo)
        awayTeamButtonBack = view.findViewById(R.id.away_team_logo_half_top)
        awayTeamButtonBorder = view.findViewById(R.id.away_team_logo_border)
        awayTeamButtonSaturation = view.findViewById(R.id.away_team_unselected)

        awayTeamButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TMMobile.tmTrackState("Player Card:<" + GarreMexActivity.matchData.homeTeam.triCode + " vs " + GarreMexActivity.matchData.awayTeam.triCode + ">:" + GarreMexActivity.matchData.awayTeam.triCode + " Player Card", null, true)
                awayTeamButtonBorder.setPadding(4,4,4,4)
                homeTeamButtonBorder.setPadding(0,0,0,0)
                awayTeamButtonSaturation.visibility = View.GONE
                homeTeamButtonSaturation.visibility = View.VISIBLE
                // Switching to away also changes which list a later displayData call refreshes.
                homeTeamSelected = false
                playerStatsDataAdd(awayTeamArrayList)
            }
        })

        // Attaches the controller built above, so its layout, including the stats button, controls
        // the player.
        baseVideoView.setMediaController(mediaController)
        // A new analytics manager for every created view. playVideo starts its session, and
        // stopPlayback and the error handlers end it.
        convivaManager = BrightcoveConvivaManager()
        screenMask = view.findViewById(R.id.screen_mask)
        return view
    }

    /**
     * Calls removeItem on the adapter, then addItem for each row in list order, then updateItem
     * once after all rows are in. An empty list leaves the adapter with no added rows.
     */
    fun playerStatsDataAdd(arrayList: ArrayList<PlayerStatsRecyclerItem>) {
        adapterLivePlayerStatsLive.removeItem()
        for (locCount in 0 until arrayList.size) {
            adapterLivePlayerStatsLive.addItem(arrayList.get(locCount))
        }
        adapterLivePlayerStatsLive.updateItem()
    }


    companion object {
        @JvmStatic
        fun getInstance(): YCBrightcoveFragment {
            return YCBrightcoveFragment()
        }
    }

    /**
     * The host must implement VideoHostInterface, or attaching throws with both class names in the
     * message. currentMediaItem is read once here, so a later change on the host is not seen until
     * the fragment attaches again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VideoHostInterface) {
            mediaItem = context.currentMediaItem
        } else {
            throw Exception("${context::class.java.simpleName} must implement ${VideoHostInterface::class.java.simpleName}")
        }
    }

    internal fun playVideo() {
        // Set before validation, so even a rejected item prevents the interstitial from showing on
        // later starts.
        interstitialFinishedShowing = true
        val overlayContainer: ConstraintLayout = requireView().findViewById(R.id.overlay_container)
        // Hides the overlay that holds the interstitial image.
        overlayContainer.visibility = View.GONE

        // If any of the three values is null or blank, for example an empty policyKey, the method
        // shows a popup and returns. No analytics session starts and no listeners are added.
        if (mediaItem.accountId.isNullOrBlank() || mediaItem.policyKey.isNullOrBlank() || mediaItem.video_id.isNullOrBlank()) {
            Log.e(TAG, "Will not play video! All arguments must be non-empty. Have " +
                    "accountId=${mediaItem.accountId}, policyKey=${mediaItem.policyKey}, " +
                    "videoId=${mediaItem.video_id})")
            Popup.popup(activity, "Error playing video", "Invalid arguments")
            return
        }

        // The session starts before the catalog lookup, so the lookup's onError can report against
        // it and end it.
        convivaManager.startSession(requireContext(), baseVideoView as BrightcoveVideoView, mediaItem)

        // The catalog reports through the view's event emitter and uses the item's account id and
        // policy key.
        val catalog = Catalog(baseVideoView.eventEmitter, mediaItem.accountId, mediaItem.policyKey)
        catalog.findVideoByID(mediaItem.video_id, object : VideoListener() {
            override fun onVideo(video: Video) {
                // A found video goes on to source selection and sign-on, which may finish later in
                // a coroutine.
                checkPrivilegesPerformSigningAndBeginPlaying(video)
            }

            // A lookup failure only reports to analytics and ends the session. No popup is shown
            // and the player stays open.
            override fun onError(error: String?) {
                convivaManager.reportError("Failed to find video in catalog")
                convivaManager.endSession()
            }
        })

        // These handlers use once, so each fires at most one time per playVideo call. Each ends
        // the session and closes the player through GarreMexActivity, so the host must be that
        // activity. The persistent handlers added in playVideoFromUrl also receive the same
        // events.
        emitterTokens += EventType.ERROR to baseVideoView.eventEmitter.once(EventType.ERROR, object : EventListener {
            override fun processEvent(event: Event) {
                // The cast requires the event to carry an Exception under "error". eventVideo and
                // eventSource are read but not used further.
                val ex = event.properties["error"] as Exception
                val errorMessage = event.properties["errorMessage"]
                val eventVideo = event.properties["video"]
                val eventSource = event.properties["source"]

                // Stays empty when the event has no code. With errorMessage "Timeout" and no code,
                // message becomes a blank line pair followed by " - Timeout".
                var error_code = ""
                if (event.properties.containsKey("error_code")) {
                    error_code = event.properties["error_code"] as String
                    Log.e(TAG, "Error code: " + error_code)
                }

                Log.e(TAG, ex.message)
                val message = "\n\n " + error_code  + " - " + errorMessage
                // Shown on the host activity, and then the session ends and GarreMexActivity
                // closes the player.
                Popup.popup(this@YCBrightcoveFragment.activity, "Error", "The NRL Live stream has encountered an error. Please restart the app and try again. " + message)


                Log.d(TAG, event.toString())
                convivaManager.reportError("Error")
                convivaManager.endSession()
                (this@YCBrightcoveFragment.activity as GarreMexActivity).closeVideoPlayer()
            }
        })

        // Same steps as the ERROR handler, with the source-not-found title, popup text and
        // analytics label.
        emitterTokens += EventType.SOURCE_NOT_FOUND to baseVideoView.eventEmitter.once(EventType.SOURCE_NOT_FOUND, object : EventListener {
            override fun processEvent(event: Event) {
                val ex = event.properties["error"] as Exception
                val errorMessage = event.properties["errorMessage"]
                val eventVideo = event.properties["video"]
                val eventSource = event.properties["source"]

                var error_code = ""
                if (event.properties.containsKey("error_code")) {
                    error_code = event.properties["error_code"] as String
                    Log.e(TAG, "Error code: " + error_code)
                }

                Log.e(TAG, ex.message)
                val message = "\n\n " + error_code  + " - " + errorMessage
                Popup.popup(this@YCBrightcoveFragment.activity, "Source Not Found","The file for the live stream was not found. We are looking into the issue. Please try again in a few minutes. " + message )
                Log.d(TAG, event.toString())
                convivaManager.reportError("Source Not Found")
                convivaManager.endSession()
                (this@YCBrightcoveFragment.activity as GarreMexActivity).closeVideoPlayer()
            }
        })

        // Same steps as the ERROR handler, with the source-not-playable title, popup text and
        // analytics label.
        emitterTokens += EventType.SOURCE_NOT_PLAYABLE to baseVideoView.eventEmitter.once(EventType.SOURCE_NOT_PLAYABLE, object : EventListener {
            override fun processEvent(event: Event) {
                val ex = event.properties["error"] as Exception
                val errorMessage = event.properties["errorMessage"]
                val eventVideo = event.properties["video"]
                val eventSource = event.properties["source"]

                var error_code = ""
                if (event.properties.containsKey("error_code")) {
                    error_code = event.properties["error_code"] as String
                    Log.e(TAG, "Error code: " + error_code)
                }

                Log.e(TAG, ex.message)
                val message = "\n\n " + error_code  + " - " + errorMessage
                Popup.popup(this@YCBrightcoveFragment.activity,"Source Not Playable","The live stream file is not playable. We are looking into the issue. Please try again in a few minutes. " + message )
                Log.d(TAG, event.toString())
                convivaManager.reportError("Source Not Playable")
                convivaManager.endSession()
                (this@YCBrightcoveFragment.activity as GarreMexActivity).closeVideoPlayer()
            }
        })

        // Registered with on, so unlike the three once handlers it stays until onStop removes it
        // by its token.
        emitterTokens += EventType.DID_PLAY to baseVideoView.eventEmitter.on(EventType.DID_PLAY, PlayVideoEventListener(this))
    }

    /**
     * Tries four cases in order: exclusive with preview eligibility, exclusive with
     * isLivePassSubscriber, non-exclusive with signing, and plain non-exclusive. An exclusive item
     * that fits neither exclusive case reaches none of the branches, so nothing plays and no
     * message is shown.
     */
    private fun checkPrivilegesPerformSigningAndBeginPlaying(video: Video) {
        // Null when the video has no HLS source, which the blank check below treats like an empty
        // URL.
        val unsignedUrl = video.findHighQualitySource(DeliveryType.HLS)?.url
        if (unsignedUrl.isNullOrBlank()) {
            Popup.popup(activity, "Error playing video", "Empty unsigned url")
            return
        }

        // if this is a free preview video and the user is eligible for preview, start preview
        if (mediaItem.exclusive && PreviewManager.eligibleForPreview(mediaItem, context)) {
            // We use different methods of authentication depending on whether the user is signed into the NRL app or not
            if (BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)) {
                // The helper launches one more coroutine inside this one. Both belong to the
                // fragment scope, so onStop's cancelChildren stops them together.
                launch {
                    val authenticationType = AuthenticationType.NRL
                    // Built from the stored refresh token and the client id of the subscription
                    // config looked up with an empty key. The cast requires newInstance to return
                    // SSOCredentials.
                    val accountCredentials = AccountCredentials.newInstance(
                        AuthenticationType.NRL,
                        BelravelAccountManager.getNrlRefreshToken(),
                        Config.getSubscriptionConfig("").clientId
                    ) as SSOCredentials
                    authenticatePerformSigningAndBeginPlayback(authenticationType,
                        accountCredentials, unsignedUrl,true)
                }
            } else {
                // Anonymous preview sign-on needs an advertising id. When it is missing, the
                // branch below only logs.
                val advertisingId = AnalyticsManager.getAdvertisingId()

                if (!advertisingId.isNullOrBlank()) {
                    launch {
                        val authenticationType = AuthenticationType.ANONYMOUS
                        // Pairs the analytics user id with the advertising id, and passes true so
                        // the preview UI and countdown are set up.
                        val accountCredentials = AnonymousLoginCredentials(AnalyticsManager.getUserId(activity as Context?), AnalyticsManager.getAdvertisingId()) as SSOCredentials
                        authenticatePerformSigningAndBeginPlayback(authenticationType, accountCredentials, unsignedUrl, true)
                    }
                } else {
                    // No sign-on and no playback follow, and the user sees no popup.
                    Log.e(TAG, "Advertising ID was null!")
                    Crashlytics.log("checkPrivilegesPerformSigningAndBeginPlaying: Advertising ID was null!")
                }
            }
            return
        }

        // if this is a paid video and the user is a Live Pass subscriber, authenticate with their NRL account
        if (mediaItem.exclusive && BelravelAccountManager.isLivePassSubscriber()) {
            // The same account sign-on as the preview branch, but with isFreePreview false, so no
            // preview frame or countdown is set up.
            launch {
                val authenticationType = AuthenticationType.NRL
                val accountCredentials = AccountCredentials.newInstance(
                    AuthenticationType.NRL,
                    BelravelAccountManager.getNrlRefreshToken(),
                    Config.getSubscriptionConfig("").clientId
                ) as SSOCredentials
                authenticatePerformSigningAndBeginPlayback(authenticationType, accountCredentials, unsignedUrl, false)
            }
            return
        }

        if (!mediaItem.exclusive && mediaItem.enableUrlSigning) {
            // if signing is enabled, sign the URL with the pregenerated JWT and begin playback
            launch {
                // If signing yields a null or blank URL, playVideoFromUrl logs a warning and
                // returns without starting anything.
                val signedUrl = SymetiaApi.getSignedUrl(unsignedUrl, mediaItem.pregeneratedJwtToken)
                playVideoFromUrl(signedUrl, false)
            }
            return
        }

        // Plays the catalog's own URL directly. No sign-on and no signing step are involved.
        if (!mediaItem.exclusive) {
            playVideoFromUrl(unsignedUrl, false)
        }
    }

    /**
     * Launches authenticateAndBeginPlayback in the fragment scope, passing the arguments in its
     * own order: preview flag, type, URL, credentials.
     */
    private fun authenticatePerformSigningAndBeginPlayback(authenticationType: AuthenticationType, accountCredentials: SSOCredentials, unsignedUrl: String, isFreePreview: Boolean) {
        launch {
            this@YCBrightcoveFragment.authenticateAndBeginPlayback(isFreePreview, authenticationType, unsignedUrl, accountCredentials)
        }
    }

    /**
     * Every call adds another full set of emitter listeners with on; onStop removes them, so each
     * start registers a single set.
     */
    internal fun playVideoFromUrl(url: String?, isFreePreview: Boolean) {
        // A null or blank URL ends the call before anything is added to the view, so no listeners
        // are registered either.
        if (url.isNullOrBlank()) {
            Log.w(TAG, "playVideoFromUrl called with empty URL!")
            return
        }

        // Wraps the URL as an HLS video, adds it to the view and starts playback. stopPlayback
        // clears the view again.
        val video = Video.createVideo(url, DeliveryType.HLS)
        baseVideoView.add(video)
        baseVideoView.start()

        // Set to true here. stopPlayback and requestStopPlayback set it back to false.
        BelravelAccountManager.setLiveStreamRunning(true)

        // Playing starts the live video timer, and pausing stops it. Both handlers also recheck
        // the screen mask.
        emitterTokens += EventType.DID_PLAY to baseVideoView.eventEmitter.on(EventType.DID_PLAY, object : EventListener {
            override fun processEvent(event: Event?) {
                startVideoTimer()
                hideOrShowScreen()
            }
        })

        emitterTokens += EventType.DID_PAUSE to baseVideoView.eventEmitter.on(EventType.DID_PAUSE, object : EventListener {
            override fun processEvent(event: Event?) {
                stopVideoTimer()
                hideOrShowScreen()
            }
        })

        // Orientation follows full screen, so the host must be GarreMexActivity.
        // onEnterFullScreen and onExitFullScreen emit these events, but the orientation changes
        // only once this method has registered the listeners.
        emitterTokens += EventType.ENTER_FULL_SCREEN to baseVideoView.eventEmitter.on(EventType.ENTER_FULL_SCREEN, object : EventListener {
            override fun processEvent(event: Event?) {
                hideOrShowScreen()
                (this@YCBrightcoveFragment.activity as GarreMexActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        })

        emitterTokens += EventType.EXIT_FULL_SCREEN to baseVideoView.eventEmitter.on(EventType.EXIT_FULL_SCREEN, object : EventListener {
            override fun processEvent(event: Event?) {
                hideOrShowScreen()
                (this@YCBrightcoveFragment.activity as GarreMexActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        })

        // A persistent analytics report, added on top of the once handler from playVideo for the
        // same event.
        emitterTokens += EventType.SOURCE_NOT_PLAYABLE to baseVideoView.eventEmitter.on(EventType.SOURCE_NOT_PLAYABLE, object : EventListener {
            override fun processEvent(event: Event?) {
                convivaManager.reportError("Video playback failure")
            }
        })

        emitterTokens += EventType.SOURCE_NOT_FOUND to baseVideoView.eventEmitter.on(EventType.SOURCE_NOT_FOUND, object : EventListener {
            override fun processEvent(event: Event?) {
                convivaManager.reportError("Video start failure")
            }
        })

        emitterTokens += EventType.ERROR to baseVideoView.eventEmitter.on(EventType.ERROR, object : EventListener {
            override fun processEvent(event: Event?) {
                convivaManager.reportError("Video Error")

            }
        })

        Log.d(TAG, "Poster image:" + video.posterImage)

        // In preview mode the preview frame is shown, the fragment becomes PreviewManager's
        // listener, the remaining time is shown at once, and the countdown follows play and pause.
        // Otherwise the frame is hidden.
        if (isFreePreview) {
            // The lookup is checked because the layout may not contain previewFrame. The
            // timeRemaining lookup below has no such check.
            if( requireView().findViewById<FrameLayout>(R.id.previewFrame) != null) {
                val previewLayout = requireView().findViewById<FrameLayout>(R.id.previewFrame)
                previewLayout.visibility = View.VISIBLE
            }

            PreviewManager.setPreviewListener(this)
            val timeRemaining = requireView().findViewById<FontTextView>(R.id.timeRemaining)
            timeRemaining.text = PreviewManager.getPreviewTimeRemaining()

            // Added alongside the general DID_PLAY handler above, so one play event starts both
            // timers.
            emitterTokens += EventType.DID_PLAY to baseVideoView.eventEmitter.on(EventType.DID_PLAY, object : EventListener {
                override fun processEvent(event: Event?) {
                    startPreviewTimer()
                }
            })

            emitterTokens += EventType.DID_PAUSE to baseVideoView.eventEmitter.on(EventType.DID_PAUSE, object : EventListener {
                override fun processEvent(event: Event?) {
                    stopPreviewTimer()
                }
            })
        }else{
            if( requireView().findViewById<FrameLayout>(R.id.previewFrame) != null) {
                val previewLayout = requireView().findViewById<FrameLayout>(R.id.previewFrame)
                previewLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The mask covers the player whenever isScreenMirroring reports a second display, and is
     * removed otherwise.
     */
    private fun hideOrShowScreen() {
        if (isScreenMirroring()) {
            screenMask.visibility = View.VISIBLE
        } else {
            screenMask.visibility = View.GONE
        }
    }

    /**
     * With only the built-in display it returns false, and with two displays it returns true. A
     * detached fragment has no activity, which also gives false.
     */
    private fun isScreenMirroring(): Boolean {
        val displayManager = activity?.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        return displayManager != null && displayManager.displays != null && displayManager.displays.size > 1
    }

    /**
     * Nulls the field after cancelling, so startPreviewTimer's isActive check lets the next play
     * start a new loop.
     */
    private fun stopPreviewTimer() {
        previewTimer?.cancel()
        previewTimer = null
    }

    private fun startPreviewTimer() {
        // A second DID_PLAY while the loop runs does nothing, so time is never counted twice.
        if (previewTimer?.isActive == true) return

        // Waits one second before the first tick, then adds 1000 ms per tick and shows the text
        // PreviewManager returns. After 5 seconds of play the label has been updated 5 times.
        previewTimer = launch {
            delay(1000)

            // update the time every second
            for (i in 0 until Int.MAX_VALUE) {

                val timeRemaining = requireView().findViewById<FontTextView>(R.id.timeRemaining)
                timeRemaining.text = PreviewManager.addTimeElapsed(1000)

                if (!PreviewManager.hasPreviewTimeRemaining()) {
                    // This cancel acts on the loop's own coroutine scope, not the fragment. It
                    // takes effect at the next delay, so no further tick runs.
                    cancel()
                }

                delay(1000)
            }
        }
    }

    /**
     * Ends playback and the analytics session, then shows the subscription prompt. The host
     * activity is passed as the listener only if it implements PreviewListener; otherwise null is
     * passed.
     */
    override fun onPreviewFinished() {
        stopPlayback()
        SubscriptionLauncher.showSubscriptionPrompt(requireActivity(), activity as? PreviewManager.PreviewListener)
    }

    private fun startVideoTimer() {
        // Keeps at most one runVideoTimer coroutine running. stopVideoTimer clears the field so
        // the next play can start a new one.
        if (liveVideoTimer?.isActive == true) return

        liveVideoTimer = launch {
            runVideoTimer()
        }
    }

    private fun stopVideoTimer() {
        liveVideoTimer?.cancel()
        liveVideoTimer = null
    }

    /**
     * On a first start with a non-blank interstitial URL the image runnable is posted. On every
     * other start playback begins directly. A posted runnable that has not run yet is dropped by
     * onStop.
     */
    private fun tryInsertInterstitialImage() {
        if (!interstitialFinishedShowing && mediaItem.interstitialImageUrl.isNotBlank()) {
            // show the interstitial image before the video is played
            handler.post(InterstitialImageRunnable(this))
        } else {
            playVideo()
        }
    }

    /**
     * The stats button appears only when the match's live media enables the overlay. Emitting
     * ENTER_FULL_SCREEN lets the listeners from playVideoFromUrl switch to landscape.
     */
    override fun onEnterFullScreen() {
        if (GarreMexActivity.matchData.liveMedia.enablePlayerStatsOverlay) {
            playerStatsbutton.visibility = View.VISIBLE
        } else {
            playerStatsbutton.visibility = View.GONE
        }

        baseVideoView.eventEmitter.emit(EventType.ENTER_FULL_SCREEN)

        hideOrShowScreen()
    }

    /**
     * The stats button is always hidden outside full screen, and the emitted event turns the host
     * back to portrait.
     */
    override fun onExitFullScreen() {
        playerStatsbutton.visibility = View.GONE
        baseVideoView.eventEmitter.emit(EventType.EXIT_FULL_SCREEN)
        hideOrShowScreen()
    }

    override fun onResume() {
        super.onResume()
        // Closes any open stats panel when the fragment returns to the foreground.
        if (teamStatsBar.visibility == View.VISIBLE) {
            teamStatsBar.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the player only. The video and analytics session stay until onStop.
        baseVideoView.pause()
    }

    override fun onStart() {
        super.onStart()
        // Each start runs the playback chain again, because onStop removes the previous listeners
        // and clears the video.
        tryInsertInterstitialImage()
    }

    /**
     * Order: stop playback and end the session, cancel the overlay image load and queued posts,
     * stop both timers, cancel pending coroutines, then detach every emitter listener.
     */
    override fun onStop() {
        super.onStop()
        stopPlayback()
        // Cancels any pending image load into the interstitial's overlay image view, matching the
        // runnables dropped from the handler below.
        Picasso.get().cancelRequest(requireView().findViewById<ImageView>(R.id.overlay_image))
        handler.removeCallbacksAndMessages(null)
        stopPreviewTimer()
        stopVideoTimer()
        // Pending sign-on and URL-signing coroutines end too; onStart runs playVideo again.
        coroutineContext.cancelChildren()
        removeEmitterListeners()
    }

    private fun removeEmitterListeners() {
        // Detaches each listener by its event type and token, then clears the list so tokens do
        // not pile up across starts.
        emitterTokens.forEach { baseVideoView.eventEmitter.off(it.first, it.second) }
        emitterTokens.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the whole scope, after which launch in this fragment no longer runs its block.
        cancel()
    }

    /**
     * Clearing the view after stopping leaves it empty, so the next playVideoFromUrl adds a single
     * video.
     */
    private fun stopPlayback() {
        baseVideoView.stopPlayback()
        baseVideoView.clear()
        convivaManager.endSession()
        BelravelAccountManager.setLiveStreamRunning(false)
    }

    /**
     * Unlike stopPlayback, this keeps the video and analytics session and only pauses the player.
     */
    override fun requestStopPlayback() {
        baseVideoView.pause()
        BelravelAccountManager.setLiveStreamRunning(false)
    }

    /**
     * Requires non-null player data and loaded match data. It styles both team buttons, rebuilds
     * every list for both teams, and then refreshes the adapter for the selected tab.
     */
    fun displayData(gamePlayerData: GamePlayerData?) {
        homeTeamButtonBack.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(GarreMexActivity.matchData.homeTeam.triCode))
        Picasso.get().load(LogoFactory.logoUrl(GarreMexActivity.matchData.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(homeTeamButton)

        // Wraps and mutates the logo view's background so the tint applies to this view's own
        // drawable copy, not to others sharing the same resource.
        var drawable: Drawable = DrawableCompat.wrap(homeTeamButton.background).mutate()
        DrawableCompat.setTint(drawable, LogoFactory.seccondaryColorIntForTriCode(GarreMexActivity.matchData.homeTeam.triCode))

        awayTeamButtonBack.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(GarreMexActivity.matchData.awayTeam.triCode))
        Picasso.get().load(LogoFactory.logoUrl(GarreMexActivity.matchData.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(awayTeamButton)

        drawable = DrawableCompat.wrap(awayTeamButton.background).mutate()
        DrawableCompat.setTint(drawable, LogoFactory.seccondaryColorIntForTriCode(GarreMexActivity.matchData.awayTeam.triCode))

        homeTeamPlayerInfo.clear()
        homeTeamStatsInfo.clear()
        homeTeamArrayStats.clear()
        // Flattens every player of every home team entry into the roster, in order.
        gamePlayerData?.homeTeam!!.forEach {
            it.players.forEach {
                homeTeamPlayerInfo.add(PlayerInfo(it.id,
                    it.position,
                    it.imageUrl,
                    it.field))
            }
        }
        // The description strings of each group's currentGroup are collected in order. At least 22
        // are needed, and they fill the PlayerInfo constructor by position.
        gamePlayerData?.homeTeam!!.forEach {
            it.playerGroups.forEach {
                homeTeamArrayStats.clear()
                it.currentGroup.forEach {
                    homeTeamArrayStats.add(it.contentDesc)
                }
                homeTeamStatsInfo.add(PlayerInfo(
                        homeTeamArrayStats[0],
                        homeTeamArrayStats[1],
                        homeTeamArrayStats[2],
                        homeTeamArrayStats[3],
                        homeTeamArrayStats[4],
                        homeTeamArrayStats[5],
                        homeTeamArrayStats[6],
                        homeTeamArrayStats[7],
                        homeTeamArrayStats[8],
                        homeTeamArrayStats[9],
                        homeTeamArrayStats[10],
                        homeTeamArrayStats[11],
                        homeTeamArrayStats[12],
                        homeTeamArrayStats[13],
                        homeTeamArrayStats[14],
                        homeTeamArrayStats[15],
                        homeTeamArrayStats[16],
                        homeTeamArrayStats[17],
                        homeTeamArrayStats[18],
                        homeTeamArrayStats[19],
                        homeTeamArrayStats[20],
                        homeTeamArrayStats[21]))
            }
        }
        // Row i pairs stats entry i with roster entry i, so the roster must be at least as long as
        // the stats list.
        homeTeamArrayList.clear()
        if (homeTeamStatsInfo.size > 0) {
            for (locCount in 0 until homeTeamStatsInfo.size) {
                var fullname: String = homeTeamStatsInfo.get(locCount).fullName
                // For fullName "A.B Cdefghijklmnopq Rst", firstName becomes "A". The second part,
                // at 15 characters, becomes "Cdefghijklmnop.." and the third stays "Rst". At least
                // three space-separated parts are needed.
                var fullnameLocal = fullname.split(" ").toTypedArray()
                val firstName = fullnameLocal.get(0).split(".").toTypedArray()
                if (fullnameLocal.get(1).length > 14) {
                    fullnameLocal[1] = fullnameLocal.get(1).substring(0, 14) + ".."
                }
                if (fullnameLocal.get(2).length > 14) {
                    fullnameLocal[2] = fullnameLocal.get(2).substring(0, 14) + ".."
                }
                // The leading true marks the row as a home row; away rows pass false.
                homeTeamArrayList.add(PlayerStatsRecyclerItem(
                    true,
                    homeTeamPlayerInfo.get(locCount).face,
                    firstName.get(0),
                    fullnameLocal.get(1),
                    fullnameLocal.get(2),
                    homeTeamPlayerInfo.get(locCount).position,
                    homeTeamStatsInfo.get(locCount).ftp,
                    homeTeamStatsInfo.get(locCount).t,
                    homeTeamStatsInfo.get(locCount).tk,
                    homeTeamStatsInfo.get(locCount).lb,
                    homeTeamStatsInfo.get(locCount).min,
                    homeTeamStatsInfo.get(locCount).ol,
                    homeTeamStatsInfo.get(locCount).arm,
                    homeTeamStatsInfo.get(locCount).ta,
                    homeTeamPlayerInfo.get(locCount).isField))
            }
        }

        awayTeamPlayerInfo.clear()
        awayTeamStatsInfo.clear()
        awayTeamArrayStats.clear()
        // Builds the away roster, stats entries and rows by the same steps as the home team.
        gamePlayerData?.awayTeam!!.forEach {
            it.players.forEach {
                awayTeamPlayerInfo.add(PlayerInfo(
                        it.id,
                        it.position,
                        it.imageUrl,
                        it.field))
            }
        }
        gamePlayerData?.awayTeam!!.forEach {
            it.playerGroups.forEach {
                awayTeamArrayStats.clear()
                it.currentGroup.forEach {
                    awayTeamArrayStats.add(it.contentDesc)
                }
                awayTeamStatsInfo.add(PlayerInfo(
                        awayTeamArrayStats[0],
                        awayTeamArrayStats[1],
                        awayTeamArrayStats[2],
                        awayTeamArrayStats[3],
                        awayTeamArrayStats[4],
                        awayTeamArrayStats[5],
                        awayTeamArrayStats[6],
                        awayTeamArrayStats[7],
                        awayTeamArrayStats[8],
                        awayTeamArrayStats[9],
                        awayTeamArrayStats[10],
                        awayTeamArrayStats[11],
                        awayTeamArrayStats[12],
                        awayTeamArrayStats[13],
                        awayTeamArrayStats[14],
                        awayTeamArrayStats[15],
                        awayTeamArrayStats[16],
                        awayTeamArrayStats[17],
                        awayTeamArrayStats[18],
                        awayTeamArrayStats[19],
                        awayTeamArrayStats[20],
                        awayTeamArrayStats[21]))
            }
        }
        awayTeamArrayList.clear()
        if (awayTeamStatsInfo.size > 0) {
            for (locCount in 0 until awayTeamStatsInfo.size) {
                val fullName: String = awayTeamStatsInfo.get(locCount).fullName
                // Same split and 14-character trimming as for home names, so at least three
                // space-separated parts are needed here too.
                val fullnameLocal = fullName.split(" ").toTypedArray()
                var firstName = fullnameLocal.get(0).split(".").toTypedArray()

                if (fullnameLocal.get(1).length > 14) {
                    fullnameLocal[1] = fullnameLocal.get(1).substring(0, 14) + ".."
                }
                if (fullnameLocal.get(2).length > 14) {
                    fullnameLocal[2] = fullnameLocal.get(2).substring(0, 14) + ".."
                }


                awayTeamArrayList.add(PlayerStatsRecyclerItem(
                    false,
                    awayTeamPlayerInfo.get(locCount).face,
                    firstName.get(0),
                    fullnameLocal.get(1),
                    fullnameLocal.get(2),
                    awayTeamPlayerInfo.get(locCount).position,
                    awayTeamStatsInfo.get(locCount).ftp,
                    awayTeamStatsInfo.get(locCount).t,
                    awayTeamStatsInfo.get(locCount).tk,
                    awayTeamStatsInfo.get(locCount).lb,
                    awayTeamStatsInfo.get(locCount).min,
                    awayTeamStatsInfo.get(locCount).ol,
                    awayTeamStatsInfo.get(locCount).arm,
                    awayTeamStatsInfo.get(locCount).ta,
                    awayTeamPlayerInfo.get(locCount).isField))
            }
        }
        // The home branch also reapplies the selected-tab styling. The away branch only swaps the
        // rows and keeps the styling the away button set.
        if ( homeTeamSelected) {
            playerStatsDataAdd(homeTeamArrayList)
            homeTeamButtonBorder.setPadding(4,4,4,4)
            awayTeamButtonBorder.setPadding(0,0,0,0)
            homeTeamButtonSaturation.visibility = View.GONE
            awayTeamButtonSaturation.visibility = View.VISIBLE
        } else {
            playerStatsDataAdd(awayTeamArrayList)
        }
    }

}
