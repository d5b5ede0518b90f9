/*
 * Turns app screen views, user actions and live video playback into analytics calls. Public report
 * methods build colon-separated state or action names, often with a key-value context map, and
 * pass them to private reportScreen or reportAction overloads. Each of those overloads starts a
 * new background thread that calls the TMMobile tracking API and logs any exception instead of
 * throwing. Live video methods call TMMobile tune-in, tune-out and keep-live directly, drive a
 * shared ADMS_MediaMeasurement instance, and keep the last playback offset in a static field.
 * configureAppMeasurement must succeed first for the media calls and for the report methods that
 * check CONFIGURATION_DONE; the other report methods send regardless.
 */
package com.belravel.nrl.live.analytics;

import android.TMMobile;
import android.TMMobileCustomSubscriptionStatus;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.adms.mediameasurement.ADMS_MediaMeasurement;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.account.BelravelAccountManager;

import java.security.MessageDigest;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public class TMAnalyticsManager
{
    /**
     * Set only by a successful configureAppMeasurement. Until then mediaMeasurement is unset and
     * every method that checks this flag returns early, while report methods without the check
     * still send.
     */
    private static boolean CONFIGURATION_DONE = false;
    /**
     * Gates only reportClickTracking. As a static boolean it starts false, and no method in this
     * class assigns it.
     */
    public static boolean OMNITURE_ENABLED;

    // collection of all sections in live
    public static final String SECTION_HOME                 = "home";
    /**
     * Section names are lowercase phrases joined to sub-views with colons to form state names; for
     * example, reportTeam with "Storm" gives "my club:Storm".
     */
    public static final String SECTION_TEAM                 = "my club";
    public static final String SECTION_FULL_SQUAD           = "full squad";
    public static final String SECTION_ROSTER               = "roster";
    public static final String SECTION_MATCH_CENTRE         = "match centre";
    public static final String SECTION_FANTASY              = "fantasy";

    public static final String SECTION_KEEPSAKE              = "digital keepsakes";

    public static final String SECTION_NEWS                 = "news";
    public static final String SECTION_ARTICLE              = "article";

    public static final String SECTION_PLAY_BY_PLAY         = "play by play";

    public static final String SECTION_TEAMS                = "teams";

    public static final String SECTION_SUBSCRIPTION         = "subscription";

    public static final String SECTION_LADDER               = "ladder";
    public static final String SECTION_AUCKLAND_9S          = "auckland 9s";
    public static final String SECTION_HOLDEN_CUP           = "holden cup";
    public static final String SECTION_DRAW                 = "draw";
    public static final String SECTION_DRAWLIST             = "draw list";
    public static final String SECTION_STATISTIC            = "statistic";
    public static final String SECTION_VIDEO                = "video";
    public static final String SECTION_SETTINGS             = "settings";
    public static final String SECTION_PLAYER               = "player";
    public static final String SECTION_PLAYER_STATISTICS    = "player statistics";

    public static final String SECTION_CALENDAR             = "calendar";
    public static final String SECTION_TWITTER              = "twitter";
    public static final String SECTION_TWEET                = "tweet";

    public static final String SECTION_LIVE_FULL_SCREEN     = "live full screen";

    public static final String SECTION_SPLASH               = "splash";
    public static final String SECTION_PLAYBACK             = "playback screen";
    public static final String SECTION_MENU                 = "menu";

    public static final String SECTION_PHOTO                = "photo";
    public static final String SECTION_GALLERY              = "gallery";

    public static final String SECTION_LOGGED_IN            = "logged in";

    public static final String SUBSCRIPTION_TYPE_ANNUAL     = ";annual subscription";
    public static final String SUBSCRIPTION_TYPE_MONTHLY    = ";monthly subscription";
    public static final String SUBSCRIPTION_TYPE_WEEKLY    = ";weekly subscription";


    /**
     * Shared media measurement instance, assigned in configureAppMeasurement and used by the live
     * video methods only after CONFIGURATION_DONE is true.
     */
    private static ADMS_MediaMeasurement mediaMeasurement;
    /**
     * Most recent playback position in milliseconds, written by reportLiveVideoPlay and reset to 0
     * by reportLiveVideoStartEvent; reportLiveVideoEndEvent divides it by 1000 to get the end
     * offset.
     */
    private static int lastOffset;


    /**
     * Returns true when the shared instance was obtained and its settings applied, and false if
     * any step threw, after logging the error.
     */
    public static boolean configureAppMeasurement(Activity context)
    {
    	boolean success = true;
        try {
            mediaMeasurement = ADMS_MediaMeasurement.sharedInstance();
            // The milestones are given as one comma-separated string of offsets spaced 1200 apart
            // from 1200 to 12000, and the next line makes the library segment playback by them.
            mediaMeasurement.trackOffsetMilestones = "1200, 2400, 3600, 4800, 6000, 7200, 8400, 9600, 10800, 12000";
            mediaMeasurement.segmentByOffsetMilestones = true;
            // Set last, so the flag turns true only if both the instance lookup and its settings
            // succeeded.
            CONFIGURATION_DONE = true;
        } catch (Exception e) {
            DLog.e("Error configuring Omniture measurement", e);
            success = false;
        }

        return success;
    }


    /**
     * Uses the premium-aware overload, so a non-premium user inside a geofenced venue is reported
     * with the in-venue subscription status instead of false.
     */
    public static void reportSplashScreen(boolean premium)
    {
        Log.d("Omniture Analytics", "Splash screen");
        reportScreen(SECTION_SPLASH, premium);
    }

    public static void reportMenu()
    {
        Log.d("Omniture Analytics", SECTION_MENU);
        reportScreen(SECTION_MENU);
    }

    /**
     * The option is appended after the menu section, so option "news" gives the state "menu:news".
     */
    public static void reportMenuOptionCLicked(String option)
    {
        Log.d("Omniture Analytics", SECTION_MENU+":"+option);
        reportScreen(SECTION_MENU+":"+option);

    }

    public static void reportHome(String home)
    {
        Log.d("Omniture Analytics", "Home:"+home);
        reportScreen("home:"+home);

    }

    public static void reportHomeAction(String home)
    {
        Log.d("Omniture Analytics", "Home:"+home);
        reportAction("home:"+home);

    }

    public static void reportBrowseTopics(String topic, String subTopic)
    {
        Log.d("Omniture Analytics", "Home:"+topic+":"+subTopic);
        reportScreen("home:"+topic+":"+subTopic);

    }

    /**
     * The state is the play by play section plus the view; for example, view "scores" gives "play
     * by play:scores".
     */
    public static void reportPlayByPlay(String view)
    {
        Log.d("Omniture Analytics", "Home:"+view);
        reportScreen(SECTION_PLAY_BY_PLAY+":"+view);

    }

    public static void reportPlayer(String player, String sub)
    {

        reportScreen(SECTION_PLAYER+":"+player+":"+sub);

    }

    public static void reportGallery(String name)
    {
        reportScreen(SECTION_GALLERY+":"+name);

    }

    public static void reportLadder(String view)
    {
        Log.d("Omniture Analytics", "Ladder");
        // For example, view "home" gives "ladder:symetia premiership:home".
        reportScreen(SECTION_LADDER+":"+"symetia premiership"+":"+view);

    }

    public static void reportHoldenCup(String view)
    {
        Log.d("Omniture Analytics", "Ladder");
        reportScreen(SECTION_LADDER+":"+SECTION_HOLDEN_CUP+":"+view);
    }

    public static void reportAuckland9s(String view)
    {
        reportScreen(SECTION_LADDER+":"+SECTION_AUCKLAND_9S+":"+view);
    }

    /**
     * The round number follows "Round" with no separator, so comp "premiership" and round 3 give
     * "draw:premiership:Round3".
     */
    public static void reportDraw(String comp, int round)
    {
        Log.d("Omniture Analytics", "Draw");
        reportScreen("draw:"+comp+":Round"+round);
    }

    public static void reportTeam(String teamName)
    {
        reportScreen(SECTION_TEAM+":"+teamName);
    }
    public static void reportFavoriteTeam()
    {
        reportScreen("Favorite Team");
    }
    /**
     * Always reports the fixed state "teams:home".
     */
    public static void reportTeams()
    {
        reportScreen(SECTION_TEAMS + ":" + SECTION_HOME);
    }
    public static void reportTeam(String name, String view)
    {
        reportScreen(SECTION_TEAM+":"+name+":"+view);
    }

    public static void reportStatsPage()
    {
        reportScreen("Stats");
    }

    public static void reportPlayerStatsPage()
    {
        reportScreen("Stats:Player");
    }
    public static void reportPlayerStatsPagePlayerView(String s)
    {
        reportScreen("Stats:Player:"+s);
    }
    public static void reportClubStatsPage()
    {
        reportScreen("Stats:Club");
    }
    public static void reportClubStatsPageClubView(String s)
    {
        reportScreen("Stats:Club:"+s);
    }

    /**
     * Sends an action with an empty name; the ticket click is carried only by the context key set
     * to "1".
     */
    public static void reportTicketsButtonClicked()
    {
        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("user.Buy Ticket", "1");
        reportAction("",context_data);
    }

    public static void reportTwitterPage()
    {
        reportScreen("twitter");
    }

    /**
     * The section serves as both the action name and the notification.id value, alongside a
     * notification.openapp flag of "1".
     */
    public static void reportOpenFromNotification(String section)
    {
        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("notification.id", section);
        context_data.put("notification.openapp", "1");
        reportAction(section,context_data);
    }

    /**
     * Each article share method sends the same three article fields plus a share flag of "1",
     * under a news action named for the channel. The email and text variants use the same share
     * key and differ only in the action name.
     */
    public static void reportArticleFacebookShare(String title, String author, String id)
    {
        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("share.facebook", "1");
        context_data.put("article.title", title);
        context_data.put("article.author", author);
        context_data.put("article.id", id);
        reportAction(SECTION_NEWS+":"+"facebook sharing",context_data);
    }

    public static void reportArticleTwitterShare(String title, String author, String id)
    {
        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("share.twitter", "1");
        context_data.put("article.title", title);
        context_data.put("article.author", author);
        context_data.put("article.id", id);
        reportAction(SECTION_NEWS+":"+"twitter sharing",context_data);
    }

    public static void reportArticleEmailShare(String title, String author, String id)
    {
        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("share.textemail", "1");
        context_data.put("article.title", title);
        context_data.put("article.author", author);
        context_data.put("article.id", id);
        reportAction(SECTION_NEWS+":"+"mail sharing",context_data);
    }

    public static void reportArticleTextShare(String title, String author, String id)
    {
        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("share.textemail", "1");
        context_data.put("article.title", title);
        context_data.put("article.author", author);
        context_data.put("article.id", id);
        reportAction(SECTION_NEWS+":"+"text sharing",context_data);
    }

    public static void reportSettings(String section)
    {
        reportScreen(SECTION_SETTINGS+":"+section);
    }

    public static void reportNews()
    {
        reportScreen(SECTION_NEWS);
    }

    public static void reportVideoList()
    {
        reportScreen("videos");
    }

    /**
     * The id is appended under the teams and full squad levels; for example, id "12" gives
     * "teams:full squad:12".
     */
    public static void reportTeamRoster(String id)
    {
        reportScreen(SECTION_TEAMS+":"+SECTION_FULL_SQUAD+":"+id);
    }

    /**
     * Sent as a screen rather than an action, so the subscriber status is read from
     * BelravelAccountManager on the background thread. The title is also part of the state; for
     * example, "Round 1 preview" gives "news:Round 1 preview".
     */
    public static void reportArticle(String title, String author, String id)
    {
        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("article.title", title);
        context_data.put("article.author", author);
        context_data.put("article.id", id);
        reportScreen("news:"+title , context_data);
    }

    public static void reportVideo()
    {
        reportScreen("video"+":"+"playback screen");
    }

    /**
     * Waits only for configuration, unlike reportClickTracking. The URL itself becomes the action
     * name and the context is null.
     */
    public static void reportLinkClicked(String url)
    {
        if(!CONFIGURATION_DONE) return;


        reportAction(url);
    }

    /**
     * Checks OMNITURE_ENABLED instead of CONFIGURATION_DONE, so clicks are sent only when that
     * flag has been set elsewhere.
     */
    public static void reportClickTracking(final String id)
    {
        if(!OMNITURE_ENABLED) return;

        reportAction(id);
    }

    public static void reportTeamLists(String id)
    {
        reportScreen("Team Lists:"+id);
    }

    public static void reportTeamListPlayerView(String s)
    {
        reportScreen("teamlists"+":"+"viewprofile"+":"+s);
    }
    public static void reportDigitalPassView()
    {
        reportScreen("Digital Pass page");
    }
    public static void reportSubscriptionView()
    {
        if(!CONFIGURATION_DONE) return;


        reportScreen("subscription:my subscription");
    }

    /**
     * The product ids go under the "&&products" key with an add-to-cart flag. The caller's premium
     * flag is passed as given, without the in-venue check done for the splash screen.
     */
    public static void reportProductView(String ids, boolean premium)
    {
        if(!CONFIGURATION_DONE) return;

        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("&&products", ids);
        context_data.put("subscription.scadd", "1");
        reportScreen("subscriptions:add to cart",premium,context_data);
    }

    /**
     * Always reported with premium true, carrying the product ids, the purchase id taken from
     * activityID and a purchase flag of "1".
     */
    public static void reportSubscribe(String ids, String activityID)
    {
        if(!CONFIGURATION_DONE) return;

        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("&&products", ids);
        context_data.put("subscription.purchaseid", activityID);
        context_data.put("subscription.purchase", "1");
        reportAction("subscriptions:purchase",true,context_data);
    }

    /**
     * Sent as a checkout action with premium false; the context holds the product ids and a
     * checkout flag of "1".
     */
    public static void reportSubscriptionError(String ids, String error)
    {
        if(!CONFIGURATION_DONE) return;

        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("&&products", ids);
        context_data.put("subscription.sccheckout", "1");
        reportAction("subscriptions:checkout",false,context_data);
    }

    /**
     * The username is replaced by its lowercase hex SHA-1 before it enters the context map. The
     * state is then sent twice: once directly on the calling thread through the two-argument
     * tmTrackState, and again through reportScreen on a background thread with the subscriber
     * status.
     */
    public static void reportLogin(Context context, String username)
    {
        if(!CONFIGURATION_DONE) return;

        String account_name_hash = hashAccount(username);
        HashMap<String, Object> context_data = new HashMap<String, Object>();
        context_data.put("user.telstraid", account_name_hash);
        TMMobile.tmTrackState(TMAnalyticsManager.SECTION_LOGGED_IN, context_data);
        reportScreen(TMAnalyticsManager.SECTION_LOGGED_IN,context_data);
    }

    /**
     * The ids go only into game.matchdetail and the state is fixed, so every call reports "match
     * centre:home:all".
     */
    public static void reportGarreMex(String ids)
    {
        if(!CONFIGURATION_DONE) return;

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("game.matchdetail", ids);
        reportScreen("match centre"+":"+"home"+":"+"all", contextData);
    }
    /**
     * Here match appears in both the state and game.matchdetail; string "stats" with match "m1"
     * gives "match centre:pre match:m1:stats".
     */
    public static void reportGarreMexPrematch(String string, String match)
    {
        if(!CONFIGURATION_DONE) return;

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("game.matchdetail", match);
        reportScreen(SECTION_MATCH_CENTRE+":"+"pre match"+":"+match+":"+string,contextData);
    }
    public static void reportGarreMexPostmatch(String string, String match)
    {
        if(!CONFIGURATION_DONE) return;

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("game.matchdetail", match);
        reportScreen(SECTION_MATCH_CENTRE+":"+"post match"+":"+match+":"+string, contextData);
    }
    /**
     * Unlike the pre-match and post-match variants, match is left out of the state and kept only
     * in the context, and isPremium is passed through as given.
     */
    public static void reportGarreMexLivematch(String string, boolean isPremium, String match)
    {
        if(!CONFIGURATION_DONE) return;

        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("game.matchdetail", match);
        reportScreen(SECTION_MATCH_CENTRE+":"+"live match"+":"+string, isPremium, contextData);
    }

    public static void reportKeepsakeSelection()
    {
        reportScreen(SECTION_KEEPSAKE+":"+"selection");
    }

    public static void reportKeepsakeOverlay()
    {
        reportScreen(SECTION_KEEPSAKE+":"+"overlay");
    }
    public static void reportKeepsakeVideoBoard()
    {
        reportScreen(SECTION_KEEPSAKE+":"+"video board");
    }
    public static void reportKeepsakeComplete()
    {
        reportScreen(SECTION_KEEPSAKE+":"+"complete");
    }

    public static void reportLIUKeepsakeView(String s)
    {
        reportScreen(SECTION_KEEPSAKE+":"+s);
    }

    public static void reportLIUKeepsakeTrophy(String s, String t)
    {
        reportScreen(SECTION_KEEPSAKE+":"+s+":"+t);
    }

    /**
     * Each argument adds one more colon-separated level under the keepsake section; for example,
     * "a", "b", "c" give "digital keepsakes:a:b:c".
     */
    public static void reportLIUKeepsakeShare(String s, String t, String v)
    {
        reportScreen(SECTION_KEEPSAKE+":"+s+":"+t+":"+v);
    }

    public static void reportVenuesList()
    {
        reportScreen("venues");
    }

    public static void reportVenue(String venue)
    {
        reportScreen("venues:"+venue);
    }

    //Core reporting

    private static void reportScreen(final String trackedState){
    	// Logs here and again inside the two-argument overload, so one call writes this line
    	// twice.
    	DLog.v("ANALYTICS TRACK STATE: " + trackedState);
        reportScreen(trackedState, null);
    }

    /**
     * Core state sender. It runs on a new thread, so the caller never waits on the tracking call
     * or the subscriber lookup, and any exception is logged rather than rethrown. Separate calls
     * each get their own thread, so their send order is not guaranteed.
     */
    private static void reportScreen(final String trackedState, final HashMap<String, Object> contextData){

        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    if (contextData != null)
                    {
                        DLog.v("ANALYTICS TRACK STATE: " + trackedState);
                        // isLivePassSubscriber is read at send time on the background thread, not
                        // when the report method was called.
                        TMMobile.tmTrackState(trackedState, BelravelAccountManager.isLivePassSubscriber(), contextData);
                    }
                    else
                    {
                        DLog.v("ANALYTICS TRACK STATE: " + trackedState);
                        // A null context becomes an empty map, so this overload always gives
                        // tmTrackState a map.
                        TMMobile.tmTrackState(trackedState, BelravelAccountManager.isLivePassSubscriber(), new HashMap<String, Object>());
                    }
                }
                catch (Exception ex)
                {
                    DLog.e("Error tracking event", ex);
                }
            }
        };
        t.start();
    }

    /**
     * Passes the caller's premium flag and context map unchanged, including a null map, with no
     * venue check.
     */
    private static void reportScreen(final String trackedState, final boolean premium, final HashMap<String, Object> contextData)
    {
        Thread t = new Thread()
        {
            public void run()
            {
                try{
                    DLog.v("ANALYTICS TRACK STATE: " + trackedState + ":" + premium);
                    TMMobile.tmTrackState(trackedState, premium, contextData);

                }
                catch (Exception ex)
                {
                    DLog.e("Error tracking event", ex);
                }
            }


        };
        t.start();
    }
    /**
     * Called only by reportSplashScreen, and it sends no context data.
     */
    private static void reportScreen(final String trackedState, final boolean premium)
    {
        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    DLog.v("ANALYTICS TRACK STATE: " + trackedState + ":" + premium);

                    // A premium user is reported as premium even inside a venue. Only non-premium
                    // users in a venue get the in-venue status; everyone else gets the boolean.
                    if (GeoFencedVenueActivity.inVenue() && premium == false)
                        TMMobile.tmTrackState(trackedState, TMMobileCustomSubscriptionStatus.TM_SUBSCRIPTION_INVENUE, null);
                    else
                        TMMobile.tmTrackState(trackedState, premium, null);
                }
                catch (Exception ex)
                {
                    DLog.e("Error tracking event", ex);
                }
            }
        };
        t.start();
    }


    /**
     * Unlike the matching reportScreen overload, a missing context stays null here and reaches
     * tmTrackAction as null.
     */
    private static void reportAction(final String trackedAction){
        DLog.v("ANALYTICS TRACK STATE: " + trackedAction);
        reportAction(trackedAction, null);
    }

    /**
     * Same threading and error handling as reportScreen, but it goes through tmTrackAction and
     * sends no subscriber status.
     */
    private static void reportAction(final String trackedAction, final HashMap<String, Object> contextData){

        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    DLog.v("ANALYTICS TRACK STATE: " + trackedAction);
                    TMMobile.tmTrackAction(trackedAction, contextData);
                }
                catch (Exception ex)
                {
                    DLog.e("Error tracking event", ex);
                }
            }
        };
        t.start();
    }

    /**
     * Action variant that also carries an explicit premium flag; the purchase and checkout reports
     * use it.
     */
    private static void reportAction(final String trackedAction, final boolean premium, final HashMap<String, Object> contextData){

        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    DLog.v("ANALYTICS TRACK STATE: " + trackedAction);
                    TMMobile.tmTrackAction(trackedAction, premium, contextData);
                }
                catch (Exception ex)
                {
                    DLog.e("Error tracking event", ex);
                }
            }
        };
        t.start();
    }

    //Live Video reporting
    public static void reportLiveVideoStartEvent(String contentId, int timeMS)
    {
        // Tune-in and the offset reset happen before the configuration check, so they run even
        // when media measurement is not set up.
        TMMobile.tmLiveStreamTuneIn(contentId);
        lastOffset = 0;


        if(!CONFIGURATION_DONE) return;

        // The length argument is timeMS divided by 1000 with integer division, so 90500 ms becomes
        // 90. The content id is lowercased with Locale.US, so every later call for this stream
        // uses the same key whatever the device locale.
        mediaMeasurement.open(contentId.toLowerCase(Locale.US), timeMS/1000, "nrl android");
        // The stream is opened under the lowercased contentId, and this first play uses the same
        // lowercased contentId.
        mediaMeasurement.play(contentId.toLowerCase(Locale.US), 0);
    }

    public static void reportLiveVideoEndEvent(String contentId)
    {
        // Tune-out sends the last offset in whole seconds as a string, so lastOffset 65400 gives
        // "65". It runs even when configuration has not happened.
        TMMobile.tmLiveStreamTuneOut(contentId, Integer.toString(lastOffset / 1000));

        if(!CONFIGURATION_DONE) return;


        mediaMeasurement.stop(contentId.toLowerCase(Locale.US), lastOffset/1000);
        // Closes the stream opened in reportLiveVideoStartEvent, under the same lowercased id,
        // after stopping it at the last offset.
        mediaMeasurement.close(contentId.toLowerCase(Locale.US));
    }

    public static void reportLiveVideoPlay(String contentId, int timeMS)
    {
        // Stored before the configuration check, so reportLiveVideoEndEvent can report the
        // tune-out offset even without media measurement.
        lastOffset = timeMS;

        if(!CONFIGURATION_DONE) return;

        // Keep-live fires only when timeMS is an exact multiple of 1200: 2400 triggers it, 2401
        // does not, and 0 also does.
        if (timeMS % 1200 == 0)
        {
            TMMobile.tmLiveStreamKeepLive(contentId);
        }

        // Reports the position in whole seconds, so 3100 and 3900 both send 3.
        mediaMeasurement.play(contentId.toLowerCase(Locale.US), timeMS/1000);
    }

    /**
     * Does not update lastOffset, so a later end event still uses the position from the last play
     * call.
     */
    public static void reportLiveVideoStop(String contentId, int timeMS)
    {
        if(!CONFIGURATION_DONE) return;


        mediaMeasurement.stop(contentId.toLowerCase(Locale.US), timeMS/1000);
    }

    /**
     * Returns the SHA-1 digest of the UTF-8 bytes as 40 lowercase hex characters. If hashing
     * throws, including for a null account, the error is logged and the initial empty value is
     * returned.
     */
    private static String hashAccount(String account)
    {
        String password = "";

        try
        {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.reset();
            sha1.update(account.getBytes("UTF-8"));
            password = byteToHex(sha1.digest());
        }
        catch (Exception e)
        {
            DLog.e("Error hashing password", e);
        }


        return password;
    }


    /**
     * Each byte is formatted with %02x. For a Byte argument the formatter treats negative values
     * as unsigned, so -1 gives "ff" and 10 gives "0a", keeping exactly two characters per byte.
     */
    private static String byteToHex(final byte[] hash)
    {
        Formatter formatter = new Formatter();
        for (byte b : hash)
        {
            formatter.format("%02x", b);
        }
        // The text is read before close, because a closed Formatter throws on toString.
        String result = formatter.toString();
        formatter.close();
        return result;
    }
}
