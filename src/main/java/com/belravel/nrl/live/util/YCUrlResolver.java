/*
 * Turns app deep links into Android intents and, depending on the launch type, also starts them.
 * resolveUrl splits on the link's authority. Non-YC links become a plain VIEW intent on their
 * "url" parameter. "feature" links map the first path segment to an in-app screen plus extras.
 * "action" links mostly run side effects, such as opening another app, dialling, handling a
 * subscription callback or starting a Unity scene. An empty authority opens home. The built intent
 * is returned so callers that pass DO_NOT_LAUNCH can start it themselves. launchApp and
 * promptDownload handle external apps, offering a Play Store page when the target app can't be
 * started.
 */
package com.belravel.nrl.live.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsLogger;
import com.gamechanger.cordova.GCCordovaActivity;
import com.symetia.nrl.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.unity3d.player.UnityPlayerActivity;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.activity.NrlMyAccountGateActivity;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.analytics.FacebookAppEventManager;
import com.belravel.nrl.live.browsetopics.BrowseTopicActivity;
import com.belravel.nrl.live.customtabshelper.CustomTabsHelper;
import com.belravel.nrl.live.draw.LeagueDrawActivity;
import com.belravel.nrl.live.draw.LeagueDrawBracketActivity;
import com.belravel.nrl.live.feedback.FeedbackActivity;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.keepsake.KeepsakePickFirstActivity;
import com.belravel.nrl.live.ladder.LadderActivity;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.MediaLookupActivity;
import com.belravel.nrl.live.media.audio.AudioDownloadActivity;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.gallery.GalleryActivity;
import com.belravel.nrl.live.media.news.NewsActivity;
import com.belravel.nrl.live.nrltv.NRLTVMainWithoutHeadlineActivity;
import com.belravel.nrl.live.settings.application.ApplicationSettingsActivity;
import com.belravel.nrl.live.settings.notifications.NotificationSettingsActivity;
import com.belravel.nrl.live.statistics.league.LeagueStatsTabActivity;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;
import com.belravel.nrl.live.subscription.manager.SubscriptionManager;
import com.belravel.nrl.live.team.MyClubAuthAlertDialogActivity;
import com.belravel.nrl.live.team.TeamActivity;
import com.belravel.nrl.live.team.TeamGridActivity;
import com.belravel.nrl.live.team.TeamListActivity;
import com.belravel.nrl.live.twitter.TwitterActivity;
import com.belravel.nrl.live.venue.VenuesListActivity;
import com.belravel.nrl.live.video.NRLCardboardActivity;
import com.belravel.nrl.live.wallpapers.WallpaperActivity;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.util.Locale;

/**
 * Holds no state; every route goes through the static resolveUrl, and the two interface methods
 * are thin wrappers around it.
 */
public class YCUrlResolver implements URLResolver {

    /**
     * Extra key for the label of a default action button, such as "Read Article" or "Show Ladder",
     * set by many feature branches.
     */
    public static final String EXTRA_LINK_LABEL = "Extra default button link label";
    /**
     * Extra key under which the link's compId value is forwarded to the draw and ladder screens.
     */
    public static final String DEEP_LINK_COMP_ID = "Deep link";
    /**
     * Feature path that opens the media screen preset to a video-only listing rather than the
     * general media page.
     */
    public static final String VIDEO_PAGE_FEATURE= "VIDEO_LIST";

    /**
     * The returned intent may be null when nothing matched or when the work was done directly, as
     * with custom tabs or subscription callbacks; unless launchType is DO_NOT_LAUNCH it may
     * already have been started.
     */
    @Override
    public Intent intentForUrl(String url, Context context, LaunchType launchType) {
        return resolveUrl(new YCUrl(url), context, launchType);
    }

    @Override
    public String parameterFromUrl(String url, String parameter) {
        // Parses the link and returns its "content" query value.
        YCUrl yCUrl = new YCUrl(url);
        return yCUrl.getQueryParameter("content");
    }

    /**
     * The package id is appended straight after "id=", so the result opens that package's Play
     * Store details page.
     */
    public static final String GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * PUSH_TOP is not one of the special launch types, so it falls to the default branches and the
     * screen starts at once; the built intent is not returned.
     */
    public static void resolveUrl(YCUrl url, Context context) {
        resolveUrl(url, context, LaunchType.PUSH_TOP);
    }

    /**
     * Returns the intent it built, or null when no branch matched; launching happens inside, per
     * launchType. Authorities are lowercased with Locale.US so "Feature" and "FEATURE" both match
     * and device locale rules can't change the comparison.
     */
    public static Intent resolveUrl(YCUrl url, Context context, LaunchType launchType) {
        Intent intent = null;
        // Starts empty so that, when the link carries no authority, the final branch opens the
        // home screen.
        String authority = "";
        if (url != null) {
            DLog.v("YCUrl", "Resolving url in YCUrlResolver: " + url.toStringUrl());
            authority = url.getAuthority();
        }

        // Links that are not YC links are not launched here under any launch type; the caller gets
        // a VIEW intent for the "url" parameter and must start it itself.
        if (!url.isYCLink()) {
            DLog.v("YCUrl", "Not a YCurl");
            String href = url.getQueryParameter("url");
            DLog.v("YCUrlResolver", "Found web url: " + href);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
        } else if (authority.toLowerCase(Locale.US).equals("feature") || authority.toLowerCase(Locale.US).equals("action")) {

            // Read once here because both the feature and action branches use these values; later
            // code treats an empty result as "absent" and calls length() on them.
            String majorResource = url.getQueryParameter("majorResource");
            String minorResource = url.getQueryParameter("minorResource");
            String title = url.getQueryParameter("title");
            String id = url.getQueryParameter("id");
            String androidUrl = url.getQueryParameter("androidUrl");
            // An empty androidUrl falls back to the generic "url" parameter, so "?url=x" alone
            // still supplies the submenu config or the Cordova page.
            if (androidUrl.length() == 0) {
                androidUrl = url.getQueryParameter("url");
            }

            // fall back to alternative parameter names
            if (majorResource.length() == 0) {
                // The first non-empty name wins, in order majorResource, resourceMajor, resMajor;
                // for example "?resMajor=NEWS" with no other major names yields "NEWS".
                majorResource = url.getQueryParameter("resourceMajor");
            }
            if (majorResource.length() == 0) {
                majorResource = url.getQueryParameter("resMajor");
            }
            if (minorResource.length() == 0) {
                minorResource = url.getQueryParameter("resourceMinor");
            }
            if (minorResource.length() == 0) {
                minorResource = url.getQueryParameter("resMinor");
            }

            if (authority.toLowerCase(Locale.US).equals("feature")) {
                // Only the first path segment picks the feature, and unlike the authority it is
                // compared case-sensitively, so "feature/home" matches no branch and leaves the
                // intent null.
                String path = url.getFirstPathSegment();
                DLog.v("YCUrlResolver", "feature found: " + path);


                if (path.equals("HOME")) {
                    //open home activity
                    intent = new Intent(context, HomeActivity.class);
                    // CLEAR_TOP removes screens above an existing home instance; NEW_TASK lets the
                    // start work from a non-Activity context.
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(EXTRA_LINK_LABEL, "Open App");

                } else if (path.equals("TDI")) {
                    //open subscription activity
                    intent = new Intent(context, SubscriptionV2Activity.class);

                } else if (path.equals("NEWS")) {
                    //open news item
                    intent = new Intent(context, NewsActivity.class);

                    if (TextUtils.isEmpty(id)) { // report when the article is opened without an id
                        String message = "Starting NewsActivity from YCURL (resolver:NEWS) :";
                        // The remote log fires before the intent is finished; the article screen
                        // is still opened with the empty id.
                        RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace(message));
                    }
                    // The article id and resource major are passed even when empty; the receiving
                    // screen decides what to show.
                    intent.putExtra("News Article Id", id);
                    intent.putExtra("News Article Resource Major", majorResource);

                    intent.putExtra(EXTRA_LINK_LABEL, "Read Article");
                } else if (path.equals("SCORES")) {
                    //open draw
                    intent = new Intent(context, LeagueDrawActivity.class);
                    intent.putExtra(EXTRA_LINK_LABEL, "Show Draw");

                    // compId is forwarded only when the call returns non-null; otherwise the draw
                    // screen gets no competition hint.
                    if (url.getQueryParameter("compId") != null) {
                        intent.putExtra(DEEP_LINK_COMP_ID, url.getQueryParameter("compId"));
                    }
                } else if (path.contains("FINALS_BRACKET")) {
                    intent = new Intent(context, LeagueDrawBracketActivity.class);
                    intent.putExtra(EXTRA_LINK_LABEL, "Show Finals");
                    // minRound is passed as the raw string from the link; any parsing is left to
                    // the bracket screen.
                    intent.putExtra("Draw activity min round", url.getQueryParameter("minRound"));

                } else if (path.equals("STAND")) {
                    //open ladder
                    intent = new Intent(context, LadderActivity.class);
                    intent.putExtra(EXTRA_LINK_LABEL, "Show Ladder");
                    if (url.getQueryParameter("compId") != null) {
                        intent.putExtra(DEEP_LINK_COMP_ID, url.getQueryParameter("compId"));
                    }
                } else if (path.equals("VELMENIX_VIDEO")) {
                    String mediaId = url.getQueryParameter("mediaId");
                    // A non-empty mediaId opens the article screen as video-on-demand, with the
                    // resource major taken from resources. Without one, the generic id goes to the
                    // lookup screen, which resolves the media itself.
                    if (mediaId != null && !"".equals(mediaId)) {
                        intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("News Article Id", mediaId);
                        intent.putExtra("News Article Resource Major", context.getString(R.string.analytics_res_major_video_vod));
                        intent.putExtra(EXTRA_LINK_LABEL, "Watch Video");
                    } else {
                        intent = new Intent(context, MediaLookupActivity.class);
                        intent.putExtra("Media lookup activity media id", id);
                        intent.putExtra(EXTRA_LINK_LABEL, "Watch Video");
                    }
                } else if (path.equals("MATCH_CENTRE")) {
                    //open match centre

                    intent = new Intent(context, GarreMexActivity.class);
                    // The match id is passed through unchanged from the "id" parameter.
                    intent.putExtra("Match Centre activity extra game id", id);

                } else if (path.equals("TEAM_LISTS") || path.equals("MATCH_CENTRE_TEAM_LIST")) {
                    //open team list  activity
                    intent = new Intent(context, TeamListActivity.class);
                }else if (path.equals("TEAM_LIST")) {
                    // The team grid opens only for a linked and verified account. Otherwise the
                    // user sees the auth alert screen, and the link's target is not kept.
                    if (BelravelAccountManager.isAccountLinked(AuthenticationType.NRL)
                            && BelravelAccountManager.nrlUserHasVerified()){
                        intent = new Intent(context, TeamGridActivity.class);
                    }else {
                        intent = new Intent(context, MyClubAuthAlertDialogActivity.class);
                    }


                } else if (path.equals("NRL_LOGIN")) {
                    intent =  new Intent(context, NrlMyAccountGateActivity.class);
                }

                else if (path.equals("NRL_SIGNUP")) {
                    // Signup always opens the fixed sign-up page in the in-app web view with an
                    // empty title and the "SIGNUP" analytics resource; no query values from the
                    // link are used.
                    intent = new Intent(context, WebActivity.class);
                    WebConfigOptions options = new WebConfigOptions();
                    options.title = "";
                    options.url = "https://www.league.example/account/signup";
                    options.analyticsMajorRes = "SIGNUP";
                    intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);

                }else if (path.equals("TEAM")) {

                    //open team activity
                    if (BelravelAccountManager.isAccountLinked(AuthenticationType.NRL) && BelravelAccountManager.nrlUserHasVerified()){
                        intent = new Intent(context, TeamActivity.class);
                        // The team id goes only to the verified path; the auth alert screen
                        // receives no id.
                        intent.putExtra(TeamActivity.EXTRA_ID, id);
                    }else {
                        intent = new Intent(context, MyClubAuthAlertDialogActivity.class);
                    }

                } else if (path.equals("PLAYER")) {
                    //open player activity
                    intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("Player Activity Player ID", id);
                } else if (path.equals("VENUE_LIST")) {
                    //open venue list activity
                    intent = new Intent(context, VenuesListActivity.class);
                }
                else if (path.equals("NRL_STATS")) {
                    //open league stats activity
                    intent = new Intent(context, LeagueStatsTabActivity.class);
                    // An absent or empty showClubStats defaults to true; otherwise only "true", in
                    // any case, yields true. For example "showClubStats=TRUE" gives true, while
                    // "false" and "yes" give false.
                    boolean showClubStats =  url.getQueryParameter("showClubStats").length() > 0;
                    if (showClubStats) {
                        showClubStats = url.getQueryParameter("showClubStats").toUpperCase().equals("TRUE");
                    } else {
                        showClubStats = true;
                    }
                    intent.putExtra("League Stats Activity show club stats", showClubStats);
                } else if (path.equals("YINZ_VR")){
                    // Each cardboard extra is added only when its parameter is non-empty, so the
                    // player can tell "not given" from "given".
                    intent = new Intent(context, NRLCardboardActivity.class);

                    if (!TextUtils.isEmpty(url.getQueryParameter("title"))) {
                        intent.putExtra("Cardboard Activity Extra Title", url.getQueryParameter("title"));
                    }

                    if (!TextUtils.isEmpty(url.getQueryParameter("description"))) {
                        intent.putExtra("Cardboard Activity Extra Description", url.getQueryParameter("description"));
                    }

                    if (!TextUtils.isEmpty(url.getQueryParameter("url"))) {
                        intent.putExtra("Cardboard Activity Extra Video URL", url.getQueryParameter("url"));
                    }

                    if (!TextUtils.isEmpty(url.getQueryParameter("isLive"))) {
                        // Boolean.parseBoolean is true only for "true", ignoring case; any other
                        // non-empty value sends false.
                        intent.putExtra("Cardboard Activity Extra Is Live", Boolean.parseBoolean(url.getQueryParameter("isLive")));
                    }
                }
                else if (path.equals("MEDIA") || path.equals("MEDIA_PAGE") || path.equals(VIDEO_PAGE_FEATURE)) {
                    //open media activity
                    String subPath = url.getQueryParameter("path");
                    DLog.v("YCUrlResolver", "path found: " + subPath);

                    //if feature is VIDEO_LIST we need to go to media page with specific parameters:
                    if (!path.equals(VIDEO_PAGE_FEATURE)) {
                        intent = new Intent(context, MediaActivity.class);
                    } else {
                        // Video-list presets: media type V, the video loading path from resources,
                        // and a hidden competition selector. The checks below may overwrite the
                        // path and url params.
                        intent = new Intent(context, MediaActivity.class);
                        intent.putExtra("Media Activity extra url params", "mediaTypes=V");
                        intent.putExtra("Media Activity extra media type", MediaItem.Type.VIDEO.toString());
                        intent.putExtra("Media Activity extra path", context.getString(R.string.LOADING_PATH_MEDIA_VIDEOS));
                        intent.putExtra("Media Activity hide competition selector",true);
                    }

                    // Later puts replace earlier ones under the same key. A non-empty "path"
                    // replaces the preset video path, and a non-empty request query replaces
                    // "mediaTypes=V", so a VIDEO_LIST link with its own query no longer forces
                    // that filter.
                    if (subPath.length() > 0) {
                        intent.putExtra("Media Activity extra path", subPath);
                    }
                    if (title.length() > 0) {
                        intent.putExtra("Media Activity screen title", title);
                    }
                    if (majorResource.length() > 0) {
                        intent.putExtra("Media Activity screen analytics major res", majorResource);
                    }
                    if (minorResource.length() > 0) {
                        intent.putExtra("Media Activity screen analytics minor res", minorResource);
                    }

                    String query = url.getRequestQueryString();
                    if (query != null && query.length() > 0) {
                        intent.putExtra("Media Activity extra url params", query);
                    }

                    intent.putExtra(EXTRA_LINK_LABEL, "Open Media");

                } else if (path.equals("MEDIA_CATEGORY")) {
                    // Without a categoryId the browse screen opens unfiltered.
                    intent = new Intent(context, BrowseTopicActivity.class);
                    String catId = url.getQueryParameter("categoryId");
                    if (catId.length() > 0) {
                        // The same category id serves as the filter value and as the displayed
                        // filter name.
                        intent.putExtra("Browse topic filter id", catId);
                        intent.putExtra("Browse topic filter query parameter", "categoryId");
                        intent.putExtra("Browse topic filter name", catId);
                    }
                } else if (path.equals("GALLERY")) {
                    //open gallery activity
                    intent = new Intent(context, GalleryActivity.class);
                    intent.putExtra(GalleryActivity.EXTRA_ID, id);
                    intent.putExtra(EXTRA_LINK_LABEL, "View Gallery");
                } else if (path.equals("TWITTER") || path.equals("SOCIAL_HUB")) {
                    //open social hub activity

                    intent = new Intent(context, TwitterActivity.class);
                    intent.putExtra(EXTRA_LINK_LABEL, "Launch Social Hub");

                } else if (path.equals("RINGTONES")) {
                    //open audio download activity
                    intent = new Intent(context, AudioDownloadActivity.class);
                    intent.putExtra("Audio activity extra tricode", url.getQueryParameter("tricode"));
                } else if (path.equals("EXTERNAL") || path.equals("BROWSER") || path.equals("EXTERNAL_URL")) {
                    //open external browser activity
                    String href = url.getQueryParameter("url");
                    DLog.v("YCUrlResolver", "Found web url: " + href);

                    // External browser: a VIEW intent on the href, left for the system to pick a
                    // handler. A page-load event is registered only while an analytics session
                    // exists.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
                    intent.putExtra(EXTRA_LINK_LABEL, "Open in Browser");

                    if (AnalyticsManager.currentSession != null) {

                        AnalyticsManager.registerAction(AnalyticsManager.currentSession.getEvent(AnalyticsAction.ActionType.PAGE_LOAD, majorResource, minorResource, null, null));

                    }
                    // A purchase event with fixed labels is logged to the Facebook logger each
                    // time this branch runs, whatever the target url.
                    FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(context),"Partner Thanks Tickets", "More menu", null);
                } else if (path.equals("WEBSITE") || path.equals("NRL_WEBSITE") || path.equals("WEB") || path.equals("WIDE_WEBSITE") || "PASSBOOK_WEBSITE".equals(path)) {
                    //open in-app web view
                    String href = url.getQueryParameter("url");
                    // Without a non-empty url the intent stays null, so nothing is launched and
                    // null is returned.
                    if (href != null && href.length() > 0) {
                        intent = new Intent(context, WebActivity.class);
                        WebConfigOptions options = new WebConfigOptions();
                        options.url = href;

                        options.title = title;
                        options.analyticsMajorRes = majorResource;
                        // Every in-app website variant gets overview mode and wide viewport, so
                        // pages are laid out zoomed out to fit the screen width.
                        options.overview_mode = true;
                        options.wide_viewport = true;
                        intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
                        intent.putExtra(EXTRA_LINK_LABEL, "View Website");
                    }
                } else if (path.equals("CUSTOM_TAB")) {
                    String href = url.getQueryParameter("url");
                    if (!TextUtils.isEmpty(href)) {
                        // A null package name is treated as "no browser with custom-tab support",
                        // the same as the tab intent resolving to no activity.
                        String sPackageNameToUse = CustomTabsHelper.getPackageNameToUse(context);
                        CustomTabsIntent customTabsInstance = new CustomTabsIntent.Builder()
                                .setToolbarColor(ContextCompat.getColor(context, R.color.titlebar_color))
                                .build();

                        //Check if browser supports Custom Tabs API  or Phone doesn't have supported browser
                        if (customTabsInstance.intent.resolveActivity(context.getPackageManager()) == null || sPackageNameToUse == null) {
                            // The fallback is the same in-app web view setup as the website
                            // branch, so custom-tab links still open where custom tabs can't be
                            // used.
                            intent = new Intent(context, WebActivity.class);
                            WebConfigOptions options = new WebConfigOptions();
                            options.url = href;

                            options.title = title;
                            options.analyticsMajorRes = majorResource;
                            options.overview_mode = true;
                            options.wide_viewport = true;
                            intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
                            intent.putExtra(EXTRA_LINK_LABEL, "View Website");
                        } else {
                            // The tab opens right here and intent stays null, so the launch-type
                            // switch below skips it. The tab opens even when DO_NOT_LAUNCH was
                            // asked for, and the caller gets null.
                            customTabsInstance.intent.setPackage(sPackageNameToUse);
                            customTabsInstance.launchUrl(context, Uri.parse(href));
                        }
                    }

                } else if (path.equals("FEEDBACK")) {
                    // open feedback activity
                    String defaultFeedbackType = url.getQueryParameter("defaultType");
                    // The feedback screen gets only the button label; no other link values are
                    // passed to it.
                    intent = new Intent(context, FeedbackActivity.class);
                    intent.putExtra(EXTRA_LINK_LABEL, "Open Feedback");
                } else if (path.equals("NOTIF")) {
                    //open notifications preferences activity
                    intent = new Intent(context, NotificationSettingsActivity.class);
                }else if (path.equals("SETTINGS") || path.equals("APP_SETTINGS") ) {
                    intent = new Intent(context, ApplicationSettingsActivity.class);
                }else if (path.equals("NOTIFICATIONS")) {
                    intent = new Intent(context, NotificationSettingsActivity.class);
                } else if ("WALLPAPERS".equals(path)) {
                    intent = new Intent(context, WallpaperActivity.class);
                } else if (path.equals("KEEPSAKE")) {
                    intent = new Intent(context, KeepsakePickFirstActivity.class);
                }else if (path.equals("SUBMENU") || path.equals("WEB_SUBMENU")) {
                    //open submenu activity
                    intent = new Intent(context, LoadingSubMenuActivity.class);
                    // Title and config file are sent only when non-empty; the analytics major res
                    // is always sent, possibly empty.
                    if (title != null && title.length() > 0) {
                        intent.putExtra("submenu activity extra title", title);
                    }
                    if (androidUrl.length() > 0) {
                        // androidUrl, or its "url" fallback, names the config file the submenu
                        // loads.
                        intent.putExtra("submenu activity extra config file", androidUrl);
                    }
                    intent.putExtra("submenu activity extra analytics major res", majorResource);
                } else if (path.equals("DOC_VIEWER")) {
                    String docUrl = url.getQueryParameter("url");
                    if (!docUrl.startsWith("https://docs.google.com")) {
                        docUrl = "https://docs.google.com/gview?embedded=true&url=" + docUrl;
                    }

                    intent = new Intent(context, WebActivity.class);
                    WebConfigOptions options = new WebConfigOptions();
                    options.title = title;
                    options.url = docUrl;
                    options.analyticsMajorRes = majorResource;
                    intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);

                } else if ("NRLTV".equals(path)) {
                    // Same clear-top/new-task flags as HOME, so an existing instance comes to the
                    // front.
                    intent = new Intent(context, NRLTVMainWithoutHeadlineActivity.class);
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if ("GCFANPRIDE".equals(path)) {
                    intent = new Intent(context, GCCordovaActivity.class);
                    // The Cordova screen receives androidUrl, or its "url" fallback, as its page
                    // to load.
                    intent.putExtra("gc_url", androidUrl);
                }


                // DO_NOT_LAUNCH leaves starting to the caller. SET_SECOND and SET_SECOND_DELAYED
                // hand the intent to NavigationManager, the latter after 300 ms. Every other type
                // marks it as a low-level feature and starts it now.
                if (intent != null) {
                    switch (launchType) {
                        case DO_NOT_LAUNCH:
                            break;
                        case SET_SECOND:
                            NavigationManager.setSecondIntent(context, intent);
                            break;

                        case SET_SECOND_DELAYED:
                            NavigationManager.setSecondIntentDelayed(context, intent, 300L);
                            break;

                        default:
                            intent.putExtra("Yinz Menu Activity is low level feature", true);
                            context.startActivity(intent);
                            break;
                    }

                }

            } else if (authority.toLowerCase(Locale.US).equals("action")) {
                // Action paths, like feature paths, are matched case-sensitively on the first path
                // segment only.
                String path = url.getFirstPathSegment();

                DLog.v("YCUrlResolver", "action found: " + path);

                if (path.equals("EXTERNAL_APP")) {
                    //resolve external app
                    DLog.v("YCUrl", "Resolving external app");
                    String packageName = url.getQueryParameter("packageName");
                    // getLaunchIntentForPackage returns null when no launchable package has that
                    // name, and launchApp turns that into a download prompt. Intent stays null
                    // here, so the switch below does nothing and null is returned.
                    launchApp(context.getPackageManager().getLaunchIntentForPackage(packageName), context, url);
                } else if (path.equals("EXTERNAL_URL")) {
                    //open external browser activity
                    String href = url.getQueryParameter("url");
                    DLog.v("YCUrlResolver", "Found web url: " + href);

                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
                    intent.putExtra(EXTRA_LINK_LABEL, "Open in Browser");

                    if (AnalyticsManager.currentSession != null) {
                        AnalyticsManager.registerAction(AnalyticsManager.currentSession.getEvent(AnalyticsAction.ActionType.PAGE_LOAD, majorResource, minorResource, null, null));
                    }
                } else if (path.equals("PHONE_CALL")) {

                    // The number is read from "url" and placed in a tel: URI for ACTION_DIAL,
                    // which opens the dialer prefilled rather than placing the call.
                    String phonenumber = url.getQueryParameter("url");
                    intent = null;
                    try {
                        intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phonenumber));
                    } catch (ActivityNotFoundException e) {
                        DLog.v("Caught error invoking the phone app");
                        // The error popup needs an Activity, so for other contexts the failure is
                        // only logged.
                        if (context instanceof Activity) {
                            Popup.popup((Activity) context, "Error Invoking Phone", "There was a problem initiating this phone call. Please call " + phonenumber + " to purchase tickets now.");
                        }
                    }

                } else if (path.equals("SYMETIA_CALLBACK")) {
                    String type = url.getQueryParameter("type");
                    String status = url.getQueryParameter("status");

                    // Both type and status are required; if either is empty the method returns
                    // null at once, skipping the launch switch.
                    if(TextUtils.isEmpty(type) || TextUtils.isEmpty(status)) {
                        return null;
                    }

                    // Only "cancellation" callbacks act: 200 logs out through SubscriptionManager,
                    // and 503 and 500 show a dismissable dialog. Any other type or status does
                    // nothing, and intent stays null.
                    if(type.equals("cancellation")) {

                        switch (status) {
                            case "200":
                                new SubscriptionManager(context).logout();
                                break;
                            case "503":
                                new AlertDialog.Builder(context)
                                        .setTitle("Service Temporarily Unavailable")
                                        .setMessage("This service is currently unavailable.\nPlease try again later.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                                break;
                            case "500":
                                new AlertDialog.Builder(context)
                                        .setTitle("Something went wrong")
                                        .setMessage("An error had occurred while processing your request.\nPlease try again later")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                                break;
                        }

                    }


                } else if (path.equals("VOUCHER_REDEEM")) {
                    intent = new Intent(context, SubscriptionV2Activity.class);
                    // The voucher flag is always set; the code is added only when the link carries
                    // a non-empty "code".
                    intent.putExtra("Subscription Activity is voucher", true);
                    if (!TextUtils.isEmpty(url.getQueryParameter("code"))) {
                        intent.putExtra("Subscription Activity voucher code", url.getQueryParameter("code"));
                    }
                } else if (path.contains("UNITY")) {

                    // Unity needs a non-empty first name. Without one, the account gate opens with
                    // a "Unity" extra naming the game.
                    if ( BelravelAccountManager.getFirstName() != null && !"".equals(BelravelAccountManager.getFirstName()) )
                    {
                        DLog.v("Unity", "Entering if block "+url.toStringUrl());

                        int sceneId;
                        SharedPreferences.Editor editor;
                        String facepaintURL = url.getQueryParameter("facepaint_url");
                        String configURL = url.getQueryParameter("unity_config");
                        if (!TextUtils.isEmpty(facepaintURL)) {
                        }
                        intent = new Intent(context, UnityPlayerActivity.class);

                        try {
                            // A missing or non-numeric scene_id falls back to scene 0, with the
                            // error logged.
                            sceneId = Integer.parseInt(url.getQueryParameter("scene_id"));
                        } catch (Exception e) {
                            sceneId = 0;
                            DLog.e("Error parsing query parameters: ", e);
                        }

                        // Settings reach the Unity player through a shared-preferences file named
                        // after the app package plus ".v2.playerprefs"; they must be written
                        // before the player activity starts.
                        editor = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Activity.MODE_MULTI_PROCESS).edit();
                        editor.putInt("scene_id", sceneId);
                        editor.putString("unity_dispatcher_package", "com.belravel.nrl.UnityDispatcherActivity");

                        editor.putString("unity_config", configURL);

                        editor.putString("email",  BelravelAccountManager.getUserEmail() );

                        // The display name is the first name, a space, then the first letter of
                        // the last name; for example "Sam" and "Lee" give "Sam L".
                        String username =  BelravelAccountManager.getFirstName() + " " +  BelravelAccountManager.getLastName().toCharArray()[0];
                        editor.putString("username", username);
                        DLog.v("Unity", "Email: " +  BelravelAccountManager.getUserEmail()  + ", User name: " + username);

                        // commit writes synchronously, so the values are stored before
                        // startActivity on the next line.
                        editor.commit();
                        context.startActivity(intent);
                    }
                    else
                    {

                        intent = new Intent(context, NrlMyAccountGateActivity.class);
                        intent.putExtra("Unity", "FlickKickGame");
                        context.startActivity(intent);
                    }

                }

                // For actions only DO_NOT_LAUNCH holds the intent back; every other launch type,
                // including SET_SECOND, starts it directly rather than going through
                // NavigationManager.
                if (intent != null) {
                    switch (launchType) {
                        case DO_NOT_LAUNCH:
                            break;
                        default:
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        } else if (authority.toLowerCase(Locale.US).equals("")) {
            // With no authority at all, home is started here under any launch type, and the intent
            // is also returned.
            DLog.v("YCUrl", "Authority is empty, launching home");
            intent = new Intent(context, HomeActivity.class);
            context.startActivity(intent);
            intent.putExtra(EXTRA_LINK_LABEL, "Open App");
        }

        // Null when no branch built an intent or when the branch acted directly, as with external
        // apps, custom tabs and subscription callbacks.
        return intent;
    }

    /**
     * The package name comes from packageName, then appUrl, then url, and the first non-empty one
     * wins; if all are empty it returns silently. A null launch intent, or one that throws
     * ActivityNotFoundException, leads to the download prompt.
     */
    private static void launchApp(final Intent intent, final Context context, YCUrl url) {
        String packageName = url.getQueryParameter("packageName");
        if (packageName.length() == 0) packageName = url.getQueryParameter("appUrl");
        if (packageName.length() == 0) packageName = url.getQueryParameter("url");
        DLog.v("YCUrl", "Package name: " + packageName);
        if (packageName.length() == 0) return;

        String appName = url.getQueryParameter("appName");
        String message = url.getQueryParameter("message");

        if (intent == null) {

            promptDownload(context, packageName, appName, message);

        } else {
            try {
                context.startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                promptDownload(context, packageName, appName, message);
            }
        }
    }

    /**
     * The prompt shows only for Activity contexts; otherwise nothing is shown.
     */
    private static void promptDownload(final Context context, final String packageName, String appName, String message)
    {
        String message2 = "This phone does not appear to have ";
        message2 += (appName != null && !"".equals(appName))?appName:"the app";
        message2 += " installed. Would you like to download it now?";

        // A non-empty custom message wins. Otherwise the default names the app, or says "the app"
        // when appName is empty, as in "This phone does not appear to have the app installed.
        // Would you like to download it now?".
        message = (message != null && !"".equals(message))?message:message2;
        if (context instanceof Activity)
        {
            Popup.actionPopup((Activity)context, appName, message, new Runnable() {
                @Override
                public void run() {
                    // "Play Store" opens the store details page for packageName; "Cancel" runs an
                    // empty action.
                    Intent intentToGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_APP_URL+packageName));
                    context.startActivity(intentToGoogle);
                }
            }, "Play Store", new Runnable() {
                @Override
                public void run() {}
            }, "Cancel");
        }

    }
}
