/*
 * Drives the Nielsen AppSdk. init builds one shared SDK instance from a JSON options object and
 * records in NIELSEN_ENABLED whether the user is opted in. Screen reports become static metadata
 * through reportScreen, and video playback is reported as content metadata, play, playhead
 * updates, stop and end. Each report method starts its own thread and catches any exception there,
 * so a missing SDK or a bad value is only logged. Because each call gets a new thread, calls made
 * in quick succession may reach the SDK in a different order. The opt-out pair reads the SDK's
 * opt-out page URL and passes the user's choice back, then refreshes NIELSEN_ENABLED.
 */
package com.belravel.nrl.live.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nielsen.app.sdk.AppSdk;
import com.nielsen.app.sdk.IAppNotifier;
import com.belravel.common.android.util.DLog;

import org.json.JSONException;
import org.json.JSONObject;

public class NielsenAnalyticsManager {

	public static final String CONFIG_KEY = "EnableNielsen";
	/**
	 * Mirrors the SDK's opt-out status after init and after each opt-out choice, and is forced to
	 * false when the SDK is null or invalid. The report methods in this class do not read it.
	 */
	public static boolean NIELSEN_ENABLED = false;

	/**
	 * Shared by all report methods. It is null before init and after an invalid SDK is discarded,
	 * and in that case the reports fail inside their threads and are only logged.
	 */
	private static AppSdk nielsenSDK = null;

	// Register for Nielsen SDK Notifications
	private static final NielsenAppSdkEventListener sdkEventListener = new NielsenAppSdkEventListener();

	// Initialize the NielsenAppSDK singleton object
	public static void init(Context context) {

		// Populate the app options used to create the SDK
		if (nielsenSDK == null) {
			// Only a call that finds no SDK builds one. Later calls skip creation but still run
			// the validity check below.
			JSONObject nielsenAppOptions = new JSONObject();
			try {
				nielsenAppOptions.put("appid", "NIELSEN_APP_ID_PLACEHOLDER");
				nielsenAppOptions.put("sfcode", "dcr");
				try {
					// Version and label are read from the package manager. If the package cannot
					// be found, fixed fallback values are used instead.
					PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					nielsenAppOptions.put("appversion", packageInfo.versionName);
					ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getApplicationInfo().packageName, 0);
					nielsenAppOptions.put("appname", context.getPackageManager().getApplicationLabel(ai).toString());
				} catch (PackageManager.NameNotFoundException e) {
					DLog.e("Error getting package version for Nielsen SDK", e);
					nielsenAppOptions.put("appversion", "1.0");
					nielsenAppOptions.put("appname", "NRL");
				}

			} catch (JSONException e) {
				DLog.e("Error adding Nielsen SDK config param", e);
			} finally {
				// Because this is in finally, the SDK is created even if adding an option threw a
				// JSONException, using whatever options were added before the failure.
				nielsenSDK = new AppSdk(context, nielsenAppOptions, sdkEventListener);
				// Opted in means enabled, so a getOptOutStatus result of true turns the flag off.
				NIELSEN_ENABLED = !nielsenSDK.getOptOutStatus();
				DLog.v("NIELSEN", "Successfully created Nielsen SDK.  User opted in? " + NIELSEN_ENABLED);
			}
		}
		// The validity check runs on every init call. An invalid SDK is dropped, so the next init
		// call tries to create a new one.
		if (nielsenSDK == null) {
			DLog.v("NIELSEN", "Created Nielsen SDK was null!  Disabling Nielsen.");
			NIELSEN_ENABLED = false;
		} else if (!nielsenSDK.isValid()) {
			DLog.v("NIELSEN", "Created Nielsen SDK was invalid!  Disabling Nielsen.");
			nielsenSDK = null;
			NIELSEN_ENABLED = false;
		}
	}

	/**
	 * Receives SDK notifications and only logs their description. The timestamp and event code are
	 * ignored.
	 */
	private static class NielsenAppSdkEventListener implements IAppNotifier {
		@Override
		public void onAppSdkEvent(long timestamp, int event, String description) {
			DLog.v("NIELSEN", "Got Nielsen SDK event: " + description);
		}
	}

	/**
	 * Get the opt out url string from the Nielsen SDK.
	 * See the sendOptOutString method.
	 * @return String
	 */
	public static String getOptOutUrl()
	{
		// Calls the shared SDK directly on the calling thread, so init must already have produced
		// a valid SDK.
		return nielsenSDK.userOptOutURLString();
	}

	/**
	 * Passes the url selected on the opt out page to the Nielsen SDK
	 * and updates NIELSEN_ENABLED with the result.
	 * @param url
     */
	public static void sendOptOutString(String url) {
		// The flag follows the SDK's opt-out status after the chosen URL is passed on.
		nielsenSDK.userOptOut(url);
		NIELSEN_ENABLED = !nielsenSDK.getOptOutStatus();
		DLog.v("NIELSEN", "Nielsen status changed.  Nielsen enabled? " + NIELSEN_ENABLED);
	}

	public static void reportHome() {
		reportScreen("home");
	}

	public static void reportGallery(String galleryName) {
		reportScreen("gallery", galleryName);
	}

	public static void reportLadder(final String competitionName) {
		// For example, "X" gives section ":symetia premiership:X" under page "ladder".
		reportScreen("ladder", ":symetia premiership:" + competitionName);
	}

	/**
	 * Holden Cup and Auckland 9s groups use the same ladder page, with the competition prefix in
	 * the section. For example, group "A" gives ":holden cup:A".
	 */
	public static void reportHoldenCup(final String groupName) {
		reportScreen("ladder", ":holden cup:" + groupName);
	}

	public static void reportAuckland9s(final String groupName) {
		reportScreen("ladder", ":auckland 9s:" + groupName);
	}

	/**
	 * For example, competition "premiership" and round 3 give the section ":premiership:Round3" on
	 * the draw page.
	 */
	public static void reportDraw(final String competitionName, final int round) {
		reportScreen("draw", ":" + competitionName + ":Round" + round);
	}

	public static void reportTeam(String teamName) {
		reportScreen("my club", teamName);
	}

	public static void reportFavoriteTeam()
	{
		reportScreen("Favorite Team");
	}

	public static void reportTeams()
	{
		reportScreen("teams", ":home");
	}

	/**
	 * This overload puts both parts into the page name and leaves the section empty, so the
	 * section falls back to the page. For example, "a" and "b" give "a:b" for both.
	 */
	public static void reportTeam(String sectionName, String teamName) {
		reportScreen(sectionName + ":" + teamName);
	}

	public static void reportStatsPage()
	{
		reportScreen("Stats");
	}

	public static void reportPlayerStatsPage()
	{
		reportScreen("Stats:Player");
	}

	public static void reportPlayerStatsPagePlayerView(String playerName)
	{
		// The trailing colon is part of the page name, and the player name goes into the section.
		reportScreen("Stats:Player:", playerName);
	}

	public static void reportClubStatsPage()
	{
		reportScreen("Stats:Club");
	}

	public static void reportClubStatsPageClubView(String clubName)
	{
		reportScreen("Stats:Club:", clubName);
	}

	public static void reportTwitterPage()
	{
		reportScreen("twitter");
	}

	public static void reportSettings(String section) {
		reportScreen("settings", section);
	}

	public static void reportNews() {
		reportScreen("news");
	}

	public static void reportVideoList() {
		reportScreen("videos");
	}

	public static void reportArticle(String article) {
		reportScreen("news", article);
	}

	public static void reportVideo() {
		reportScreen("video", ":playback screen");
	}

	public static void reportTeamLists(String teamName)
	{
		reportScreen("Team Lists:", teamName);
	}

	public static void reportTeamListPlayerView(String playerName)
	{
		reportScreen("teamlists:viewprofile:", playerName);
	}

	public static void reportDigitalPassView()
	{
		reportScreen("Digital Pass page");
	}

	public static void reportSubscriptionView()
	{
		reportScreen("subscription:my subscription");
	}

	public static void reportGarreMex()
	{
		reportScreen("match centre");
	}

	public static void reportKeepsake()
	{
		reportScreen("digital keepsakes");
	}

	public static void reportVenuesList() {
		reportScreen("venues");
	}

	public static void reportVenue(String venue) {
		reportScreen("venues", venue);
	}

	/**
	 * An empty section makes reportScreen use the page name as the section.
	 */
	private static void reportScreen(String page) {
		reportScreen(page, "");
	}

	private static void reportScreen(final String page, final String section) {
		// Runs on a new thread, so the caller does not wait on the SDK. Any exception, including
		// one raised by a null SDK, is caught and logged on that thread.
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject nielsenMetaData = new JSONObject();
					nielsenMetaData.put("type", "static");
					// An empty or null page is sent as "NA", and an empty section is replaced by
					// the page. For example, reportHome sends "home" as assetid, assetName and
					// section.
					nielsenMetaData.put("assetid", (TextUtils.isEmpty(page) ? "NA" : page));
					nielsenMetaData.put("assetName", (TextUtils.isEmpty(page) ? "NA" : page));
					nielsenMetaData.put("section", (TextUtils.isEmpty(section) ? page : section));
					nielsenSDK.loadMetadata(nielsenMetaData);
				} catch (Exception e) {
					DLog.e("Error reporting pageview to nielsen for screen: " + section, e);
				}
			}
		}.start();
	}

	public static void reportVideoPlay(final String url) {
		new Thread() {
			@Override
			public void run() {
				try {
					DLog.v("NIELSEN", "Reporting video play");
					// The channel name is sent empty, so only the media URL identifies the stream.
					JSONObject mediaUrlMetaData = new JSONObject()
							.put("channelName", "")
							.put("mediaURL", url);
					nielsenSDK.play(mediaUrlMetaData);
				} catch (Exception e) {
					DLog.e("Error tracking Nielsen play event", e);
				}

			}
		}.start();
	}

	public static void reportVideoMetaData(final String videoName, final int videoLengthSeconds) {
		new Thread() {
			@Override
			public void run() {
				try {
					DLog.v("NIELSEN", "Reporting video metadata for video with title: " + videoName + ", length: " + videoLengthSeconds);
					// Title and length vary per call, and the other fields are the same for every
					// video. The length is sent as a string of whole seconds, so 90 becomes "90".
					JSONObject videoMetaData = new JSONObject()
							.put("type", "content")
							.put("program", "NRL Official App")
							.put("assetid",  "nrlvideo")
							.put("title", videoName)
							.put("length", Integer.toString(videoLengthSeconds))
							.put("isfullepisode", "n")
							.put("hasAds", "1");
					nielsenSDK.loadMetadata(videoMetaData);
				} catch (Exception e) {
					DLog.e("Error tracking Nielsen event", e);
				}

			}
		}.start();
	}

	public static void reportPlayheadUpdate(final int currentPositionSeconds) {
		new Thread() {
			@Override
			public void run() {
				try {
					nielsenSDK.setPlayheadPosition(currentPositionSeconds);
				} catch (Exception e) {
					DLog.e("Error tracking Nielsen event", e);
				}

			}
		}.start();
	}

	public static void reportLiveVideoPlayheadUpdate() {
		new Thread() {
			@Override
			public void run() {
				try {
					// For live streams the playhead is the current Unix time in seconds, not a
					// position within the video. For example, 12,345 ms becomes 12.
					long currentInSeconds = System.currentTimeMillis() / 1000;
					nielsenSDK.setPlayheadPosition(currentInSeconds);
				} catch (Exception e) {
					DLog.e("Error tracking Nielsen event", e);
				}

			}
		}.start();
	}

	/**
	 * Called for pauses as well as stops. reportVideoEnd is the call that reports the end of the
	 * video.
	 */
	public static void reportVideoStop() {
		new Thread() {
			@Override
			public void run() {
				try {
					DLog.v("NIELSEN", "Reporting video pause or stop");
					nielsenSDK.stop();
				} catch (Exception e) {
					DLog.e("Error tracking Nielsen event", e);
				}

			}
		}.start();
	}

	public static void reportVideoEnd() {
		new Thread() {
			@Override
			public void run() {
				try {
					DLog.v("NIELSEN", "Reporting video end");
					nielsenSDK.end();
				} catch (Exception e) {
					DLog.e("Error tracking Nielsen event", e);
				}

			}
		}.start();
	}
}
