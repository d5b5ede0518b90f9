/*
 * Decides whether the device is inside a venue by getting a location fix and sending it to a
 * location-check server. getNewLocation asks the shared geo dispatcher for a single fix from the
 * network or GPS provider and arms a timeout. The fix arrives at onAcceptiblePositionFix, which
 * starts a background thread that queries the server. A 200 response persists the location,
 * updates the static in-venue state from the response and reports success; any other code drives a
 * retry ladder that alternates providers before reporting failure. Instance flags track the
 * pending request, the spinner and the settings prompts, while in-venue state sits in static
 * fields shared by every instance.
 */
package com.belravel.nrl.live.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.symetia.nrl.R;
import com.belravel.common.android.location.CheckLocationThread;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.location.YinzGeoDispatcher;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public abstract class GeoFencedActivity extends YinzUniversalActivity implements YinzLocationManager.GeoPositionFixClientListener
{
	/// Handler used for running timers, tasks, etc. //
	private Handler handler = new Handler();

	////////////////////////// Location Check Thread //////////////////////////

	/// Sub-class of the CheckLocationThread that calls the server at the YinzNode check location URL //
	public static class VenueCheckLocationThread extends CheckLocationThread
	{
		public VenueCheckLocationThread(String url, Location location, GeoFencedVenueActivity.CheckLocationCallback callback)
		{
			super(url, location, callback);
		}

		/**
		 * Each branch ends with one call to the callback: the null-location branch skips the
		 * network entirely, and the other branch reports whatever HTTP code the connection got.
		 */
		@Override
		public void run()
		{
			if (location == null) {
				DLog.v("Geo", "FOund null location in check thread");
				// An accuracy of Integer.MAX_VALUE is one of the two placeholder values that the
				// failure branch of checkExistingLocation refuses to store as a best location.
				callback.onCheckLocationComplete(RESPONSE_CODE_NULL_LOCATION, new Node(), 0, 0, Integer.MAX_VALUE, Calendar.getInstance());
			} else {

				HashMap<String, String> parameters = new HashMap<String, String>(3); 

				// the server receives the difference and sum of latitude and longitude //
				double Tlat = location.getLatitude() - location.getLongitude();
				// Worked example: at latitude 40.44 and longitude -79.99, a = 40.44 - (-79.99) =
				// 120.43 and b = 40.44 + (-79.99) = -39.55; the coordinates come back as (a + b) /
				// 2 = 40.44 and (b - a) / 2 = -79.99.
				double Tlng = location.getLatitude() + location.getLongitude();

				// make sure our formatting is US (separator is a period, not a comma) //
				DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
				dfs.setDecimalSeparator('.');

				// Up to five decimals, with trailing zeros dropped, so 120.430001 formats as
				// "120.43".
				DecimalFormat df = new DecimalFormat("#.#####", dfs);

				String Tlat_str = df.format(Tlat);
				String Tlng_str = df.format(Tlng);
				// Accuracy is sent as a whole number, so 37.6 metres becomes "38".
				String error_str = new DecimalFormat("#", dfs).format(location.getAccuracy());

				DLog.v("GeoCheck", "Checking a/b/error: a=" + Tlat_str + " b=" + Tlng_str + " error=" + error_str);
				
				parameters.put("a", Tlat_str);
				parameters.put("b", Tlng_str);
				parameters.put("error", error_str);

				// Query the location check server with the encoded location //
				Connection conn = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, parameters, true, true, false);

				// The callback gets the fix's own timestamp from Location.getTime(), not the time
				// of the server check.
				Calendar gpsTime = Calendar.getInstance();
				gpsTime.setTimeInMillis(location.getTime());

				DLog.v("GeoCheck", "Check connection data valid: " + conn.dataValid);
				
				// The body is parsed only when the connection marks its data valid; otherwise null
				// is passed on, and conn.code alone decides success or failure in the callback.
				Node response = conn.dataValid ? NodeFactory.nodeFromBytes(conn.data) : null;

				if (response != null) {
					DLog.v("GeoCheck", "Check connection responnse network string: " + response.toNetworkString());
				}
				
				callback.onCheckLocationComplete(conn.code,
						response,
						location.getLatitude(),
						location.getLongitude(),
						location.getAccuracy(),
						gpsTime);
			}
		}
	}
	
		
	/**
	 * Passed as showPopups to the provider check on default and retry requests, and to
	 * checkWifiSettings after a failure.
	 */
	protected boolean enableLBSPopups = false;
	/**
	 * When true, updateLocation() posts the fixing spinner at most once until success or failure
	 * clears geoDialogShowing.
	 */
	protected boolean showSpinner = false;
	
	/**
	 * 5 * 60 * 1000 = 300000 ms; locationIsUnknown uses it to decide whether the persisted
	 * location cache still counts as fresh.
	 */
	public static int CACHE_EXPIRATION_MILLIS = 5 * 60 * 1000;
	
	////////////////////////// Listener Interface //////////////////////////
	
	/// Simple interface for reporting back the results of a location request //	
	public interface LocationUpdateListener
	{
		/**
		 * onLocationSuccess reports (true, true); onLocationFailure passes its own argument first
		 * and false second.
		 */
		void onLocationUpdated(boolean success, boolean atVenue);
	}
	
	////////////////////////// Static Members //////////////////////////
	
	public static final int IN_VENUE_CHECK_FREQUENCY_MILLIS = 300000;
	
	/// How much time between location checks is too much time? //
	public static long MAX_AGE_OF_FIX_MILLIS = 15 * 60 * 1000;  // 15 minutes
	
	/// How accurate must the location be? //
	public static float MIN_ACCURACY = 150f;
	
	/// The location accuracy is "desirable" for the purposes of in-venue checking //
	public static float DESIRABLE_VENUE_CHECK_ACCURACY = 50f;

	/**
	 * Delay before getNewLocation's timeout runnable tries to cancel a GPS request.
	 */
	private static final long GPS_FIX_TIMEOUT_MILLIS = 60000;  // 60 seconds
	/**
	 * Delay used for every non-GPS provider.
	 */
	private static final long NETWORK_FIX_TIMEOUT_MILLIS = 30000;  // 30 seconds

	/**
	 * Static, so the venue result is shared by all instances; updateNode sets it from the server
	 * response.
	 */
	private static boolean IN_VENUE = false;
	/**
	 * Starts UNKNOWN, so venueStatusKnown() is false until a server response sets a status.
	 */
	private static BaseConfig.VenueStatus VENUE_STATUS = BaseConfig.VenueStatus.UNKNOWN;
	
	/**
	 * While these stay null, checkWifiSettings falls back to its built-in English title and text;
	 * the LBS pair below works the same way for checkLbsSettings.
	 */
	public static String WIFI_SETTINGS_TITLE = null;
	public static String WIFI_SETTINGS_DESCRIPTION = null;
	
	public static String LBS_SETTINGS_TITLE = null;
	public static String LBS_SETTINGS_DESCRIPTION = null;
	
	////////////////////////// Instance Members //////////////////////////
	
	/// Instantiate an "in venue" checker to check location periodically when activity is running //
	public class InVenueLocationCheck implements Runnable
	{		
		/**
		 * Passed to each periodic updateLocation call.
		 */
		LocationUpdateListener listener;
		
		public InVenueLocationCheck(LocationUpdateListener listener)
		{
			super();
			this.listener = listener;
		}

		/**
		 * The finally block re-posts this runnable every 300000 ms, even after an exception, so
		 * the cycle runs until the handler's callbacks are removed, as onDestroy does. It calls
		 * the three-argument updateLocation, whose body in this class is empty.
		 */
		@Override
		public void run() {
			try {
			    updateLocation(false, false, listener);
			} catch (Exception e) {
			    DLog.e("Error updating location", e);
			} finally {
			    // Re-queue this runnable to execute again after the check frequency //
			    handler.postDelayed(this, IN_VENUE_CHECK_FREQUENCY_MILLIS); 
			}
		}
	}
	
	/// Request ID used for single fix requests //
	private String requestId;
	
	/// Flag set to true until a location check succeeds or the cached location is still fresh //
	private boolean locationUnusable = true;
	
	/**
	 * Keeps updateLocation() from posting a second spinner; cleared on success and on failure.
	 */
	private boolean geoDialogShowing = false;
	
	/// Boolean set to true while location requests are executing //
	private boolean activeLocationRequest = false;
	
	/// Flag set to true while an LBS network or GPS prompt is showing, to avoid showing another //
	private boolean lbs_prompt_showing = false;
	
	/// Listener notified once the pending location request completes //
	private LocationUpdateListener listener = null;

	// request codes for the settings screens //
	protected final int REQUEST_CODE_SETTINGS_NETWORK = 0;
	/**
	 * Both request codes open the same settings screen; onActivityResult treats them the same.
	 */
	protected final int REQUEST_CODE_SETTINGS_GPS = 1;
	
	/// Capture whether the user canceled the LBS services modal dialog //
	private boolean userCancelledLBSDialog = false;	
	
	
	public GeoFencedActivity() {}

	/**
	 * Marks a request as active, shows the spinner if enabled, then starts a network fix with the
	 * default parameters.
	 */
	protected void updateLocation()
	{
		activeLocationRequest = true;
		if (showSpinner && !geoDialogShowing) {
			geoDialogShowing  = true;
			postShowGeoFixingSpinner();
		}
		getNewLocation();
	}
	
	protected void getNewLocation()
	{
		// Request a new location fix from the network provider
		YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);
		// Maximum fix age 15 minutes, minimum accuracy 150, desirable accuracy 50, all read from
		// the static fields at call time.
		getNewLocation(YinzLocationManager.Provider.NETWORK, params, enableLBSPopups);
	}

	protected void getNewLocation(YinzLocationManager.Provider provider, YinzLocationManager.Params params, boolean showPopups)
	{
		getNewLocation(provider, params, showPopups, false);
	}

	protected void getNewLocation(YinzLocationManager.Provider provider, YinzLocationManager.Params params, boolean showPopups, boolean force_update)
	{
		getNewLocation(provider, params, showPopups, force_update, null);
	}

	/**
	 * Central request path: the shorter overloads pass force_update false and a null request. A
	 * non-null request marks a retry from the ladder in checkExistingLocation.
	 */
	protected void getNewLocation(YinzLocationManager.Provider provider, YinzLocationManager.Params params, boolean showPopups, boolean force_update, YinzLocationManager.GeoFixRequest request)
	{
		if (request == null) {
			DLog.v("GeoCheck", "GEOFENCED: Requesting new location fix for GeoFencedActivity for provider: " + provider.toString());
		} else {
			DLog.v("GeoCheck", "GEOFENCED: Requesting retry location fix for GeoFencedActivity for provider: " + provider.toString() + " and request ID: " + request.id);
		}

		// A disabled provider does not end the attempt: a null location goes through the same
		// server check, whose failure branch then walks the retry ladder. For example, a disabled
		// NETWORK unforced request moves on to GPS.
		if (!checkLbsSettings(provider,showPopups)) {
			DLog.v("GeoCheck", "Unable to make location request because " + provider + " provider is disabled.  Force update? " + force_update);
			
			if (request == null) {
				request = new YinzLocationManager.GeoFixRequest(YinzGeoDispatcher.UseType.LIVE_VIDEO, this, provider, params, YinzGeoDispatcher.FixRequestType.SINGLE_FIX);
				request.force_update = force_update;
				// An empty id makes a later retry of this request go through the five-argument
				// requestSingleFix, creating a new dispatcher request instead of reusing this one.
				request.id = "";
				onAcceptiblePositionFix(null, request);
			} else {
				request.force_update = force_update;
				onAcceptiblePositionFix(null, request);
			}

			// Cleared here even though the check thread started above may still be running.
			activeLocationRequest = false;
			return;
		}
		
		final YinzLocationManager.Provider finalProvider = provider;
		
		// keep track of the request so it can be canceled if a location
		// has been successfully retrieved
		
		// Set a timeout for the location request, longer for GPS than for network //
		long timeout = ((provider == YinzLocationManager.Provider.GPS) ? GPS_FIX_TIMEOUT_MILLIS : NETWORK_FIX_TIMEOUT_MILLIS);
		
		// The timeout below is longer for GPS (60000 ms) than for the other provider (30000 ms).
		activeLocationRequest = true;

		// Only a request carrying a non-empty id is resubmitted as is; otherwise a new request is
		// built from params and provider.
		if (request != null && request.id != null && !"".equals(request.id)) {
			requestId = YinzGeoDispatcher.getInstance().requestSingleFix(request, force_update);
		} else {
			requestId = YinzGeoDispatcher.getInstance().requestSingleFix(YinzGeoDispatcher.UseType.LIVE_VIDEO, params, this, provider, force_update);
		}

		// The timeout targets the request made here, not whichever request is current when it
		// fires. Failure is reported only when cancelSingleFixRequest returns true.
		final String timedRequestId = requestId;
		// This timeout survives until it fires or onDestroy removes all handler callbacks; a later
		// success does not remove it.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				DLog.v("GeoCheck", "Cancelling [" + finalProvider.name() + "] listener after fix request timed out");
				if (YinzGeoDispatcher.getInstance().cancelSingleFixRequest(timedRequestId)) {
					onLocationFailure(true);
				} 

			}
		}, timeout);
	}

	/**
	 * Logs the outcome, then always hands off to the server check, with the location either
	 * present or null.
	 */
	@Override
	public void onAcceptiblePositionFix(Location location, YinzLocationManager.GeoFixRequest request) {
		
		if (location != null) {
			DLog.v("GeoCheck", "GEOFENCED: Acceptible position returned [provider: " + location.getProvider() + "]");
		} else {
			DLog.v("GeoCheck", "GEOFENCED: Acceptible position returned, location is null");
		}

		checkExistingLocation(request, location);
	}
	
	/**
	 * The callback runs from the check thread's run method, so everything it calls, including
	 * further getNewLocation retries, starts from that thread.
	 */
	private void checkExistingLocation(final YinzLocationManager.GeoFixRequest originalRequest, Location location)
	{
		DLog.v("GeoCheck","GEOFENCED: Checking existing location at /YinzNode for GeoFencedActivity");
		// Server URL comes from a string resource, so it can change per build without code
		// changes.
		String check_url = getResources().getString(R.string.location_server_url);
		VenueCheckLocationThread vcl_thread = new VenueCheckLocationThread(check_url, location, 
				new GeoFencedVenueActivity.CheckLocationCallback() {

					@Override
					public void onCheckLocationComplete(int responseCode, Node node, double latitude, double longitude, double accuracy, Calendar fix_time) {
						
						DLog.v("GeoCheck", "GEOFENCED: BelraVel server returned code " + responseCode);

						// Only an HTTP 200 counts as success; any other code, including the
						// null-location code, takes the retry branch.
						if (responseCode == 200) {
							// Success: persist the location!
							BaseConfig.updateBestLocation(latitude, longitude, (float)accuracy, fix_time);
							DLog.v("GeoCheck","Persisting location in cache for known venue status");
							Date fixTime = new Date();
							// The cache entry is stamped with the current time, while
							// updateBestLocation above gets the fix's own time.
							LocationCache.persist(GeoFencedActivity.this, latitude, longitude, accuracy, fixTime);

							// When the named child is missing, the static venue state keeps its
							// previous values, yet the check still reports success.
							if (node != null && node.hasChildWithName("YinzNode"))
							{
								Node yinz_node = node.getChildWithName("YinzNode");
								DLog.v("Geo", "Yinz node: " + yinz_node.toNetworkString());
								GeoFencedActivity.updateNode(yinz_node);
							}

							onLocationSuccess();
						} else {
							// Failure: insufficient location accuracy
							if (accuracy != Integer.MAX_VALUE && accuracy != (int)1E8) {	// don't store the magic placeholder accuracies
								BaseConfig.updateBestLocation(latitude, longitude, (float)accuracy, fix_time);
							}
							DLog.v("GeoCheck", "GEOFENCED: BelraVel server says location accuracy insufficient");

							// Retry ladder: unforced NETWORK becomes unforced GPS, unforced GPS
							// becomes forced NETWORK (both reuse the request), and forced NETWORK
							// becomes a forced GPS request with no request object attached. Forced
							// GPS, or any other provider, ends in failure.
							if (originalRequest != null) {
								// We are already in the category of a retry.  Switch between network and GPS providers, then bail.
								if (originalRequest.provider == YinzLocationManager.Provider.NETWORK && !originalRequest.force_update) {
									DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying GPS");
									YinzLocationManager.Params networkParams = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, GeoFencedActivity.DESIRABLE_VENUE_CHECK_ACCURACY);
									originalRequest.params = networkParams;
									originalRequest.provider = YinzLocationManager.Provider.GPS;
									getNewLocation(YinzLocationManager.Provider.GPS, networkParams, enableLBSPopups, false, originalRequest);
								} else if (originalRequest.provider == YinzLocationManager.Provider.GPS && !originalRequest.force_update) {
									DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");
									YinzLocationManager.Params networkParams = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, GeoFencedActivity.DESIRABLE_VENUE_CHECK_ACCURACY);
									originalRequest.params = networkParams;
									originalRequest.provider = YinzLocationManager.Provider.NETWORK;
									getNewLocation(YinzLocationManager.Provider.NETWORK, networkParams, enableLBSPopups, true, originalRequest);
								} else if (originalRequest.provider == YinzLocationManager.Provider.NETWORK) {
									DLog.v("GeoCheck", "GEOFENCED: Have exhausted network provider attempts, requesting GPS fix");
									YinzLocationManager.Params networkParams = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, GeoFencedActivity.DESIRABLE_VENUE_CHECK_ACCURACY);
									originalRequest.params = networkParams;
									originalRequest.provider = YinzLocationManager.Provider.GPS;
									getNewLocation(YinzLocationManager.Provider.GPS, networkParams, enableLBSPopups, true);
								} else {
									onLocationFailure(true);
								}
							} else {
								// Reached only when the callback gave no request; starts an
								// unforced network attempt that then enters the ladder above.
								DLog.v("GeoCheck", "GEOFENCED: getting first fix");
								// Try getting a network location
								YinzLocationManager.Params networkParams = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, GeoFencedActivity.DESIRABLE_VENUE_CHECK_ACCURACY);
								getNewLocation(YinzLocationManager.Provider.NETWORK, networkParams, enableLBSPopups, false);
							}
						}
					}
				});

		// Nothing here waits for the thread: the result arrives only through the callback.
		vcl_thread.start();
	}

	/**
	 * Resets the request state, notifies and drops the listener, then cancels the outstanding
	 * dispatcher request.
	 */
	private void onLocationSuccess()
	{
		DLog.v("GeoCheck", "GEOFENCED: Location is acceptable");
		
		activeLocationRequest = false;
		locationUnusable = false;
		postHideGeoFixingSpinner();
		geoDialogShowing = false;
		if(listener != null)
		{
			listener.onLocationUpdated(true, true);
			// Dropping the reference means each listener hears about one result only.
			listener = null;
		}
		
		if (requestId != null) {
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId);
			requestId = null;
		}
	}
	
	/**
	 * Mirrors onLocationSuccess, but marks the location unusable and may then offer the Wi-Fi
	 * prompt.
	 */
	private void onLocationFailure(boolean atVenue)
	{
		DLog.v("GeoCheck", "GEOFENCED: Location not acceptable, leaving in unknown state");
		
		activeLocationRequest = false;	
		locationUnusable = true;
		postHideGeoFixingSpinner();
		geoDialogShowing = false;
		if(listener != null)
		{
			listener.onLocationUpdated(atVenue, false);
			listener = null;
		}
		
		if (requestId != null) {
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId);
			requestId = null;
		}
		
		// Runs after the listener is notified, so any prompt appears after the caller already has
		// the failure.
		checkWifiSettings(enableLBSPopups);
	}

	/**
	 * Update location to see if the app location services determine user is at the Venue or not.
	 * Does nothing by default; subclasses provide the behavior.
	 * @param forceUpdate Set this flag to force this method to wait for new location
	 * @param listener Receives the result of the operation
	 */
	public void updateLocation(boolean forceUpdate, boolean showPrompts, final LocationUpdateListener listener) {
	}
	
	/**
	 * A fresh cache clears locationUnusable as a side effect, so one call can change what later
	 * calls return even after the cache expires.
	 */
	public boolean locationIsUnknown()
	{
		if (LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS)) {
			return locationUnusable;
		} else {
			locationUnusable = false;
			return locationUnusable;
		}
	}
	
	/**
	 * A null WifiManager counts as Wi-Fi disabled. The prompt appears only when popups are
	 * allowed, the user has not cancelled a prompt before, and no other prompt is showing.
	 */
	protected void checkWifiSettings(boolean showPopups)
	{
		// Check network connection settings for that sweet triangulation goodness
		WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		boolean wifiEnabled;
		if (wm == null) {
			wifiEnabled = false;
		} else {
			wifiEnabled = wm.isWifiEnabled();
		}
		DLog.v("Wifi enabled? " + wifiEnabled);

		if (!wifiEnabled && showPopups && !userCancelledLBSDialog && !lbs_prompt_showing) {

			// define the title and description prompts, if they haven't been specified
			String title = (WIFI_SETTINGS_TITLE == null ? "Enable Wi-Fi for Location Services" : WIFI_SETTINGS_TITLE);
			String description = (WIFI_SETTINGS_DESCRIPTION == null ? "Your location is required in order to determine whether you are inside the venue due to rights restrictions.  For best results, enable Wi-Fi on your device in addition to location services to obtain sufficient accuracy.  Would you like to enable Wi-Fi in your device Settings?" : WIFI_SETTINGS_DESCRIPTION);

			lbs_prompt_showing = true;

			Popup.actionPopup(this, title, description, new Runnable() {
				public void run() {
					// The flag is cleared before the settings screen opens; onActivityResult
					// clears it again on return.
					lbs_prompt_showing = false;

					Intent yinz_wifi_intent = new Intent( "android.settings.WIFI_SETTINGS");
					try { 
						startActivityForResult(yinz_wifi_intent, REQUEST_CODE_SETTINGS_NETWORK); 
					} catch (ActivityNotFoundException e) {
						DLog.e("Error trying to show settings", e);
					}
				}
			}, "Settings", new Runnable() {
				public void run() {
					lbs_prompt_showing = false;
					// Once set, this flag is never reset in this class, so it blocks both the
					// Wi-Fi and the location prompts for the rest of this instance's life.
					userCancelledLBSDialog = true;
				}
			}, "Cancel");
		}
	}

	/**
	 * Returns true only if the requested provider is enabled; the other provider's state is
	 * ignored. For example, NETWORK requested with network off and GPS on returns false. Every
	 * false return may also show a prompt.
	 */
	protected boolean checkLbsSettings(final YinzLocationManager.Provider provider,boolean showPopups)
	{
		// Check network connection settings for that sweet triangulation goodness
		boolean networkEnabled = YinzLocationManager.networkEnabled();
		boolean gpsProviderEnabled = YinzLocationManager.gpsEnabled();
		DLog.v("Network enabled: " + networkEnabled + ", gps? " + gpsProviderEnabled);

		if (provider == YinzLocationManager.Provider.NETWORK && networkEnabled) return true;
		if (provider == YinzLocationManager.Provider.GPS && gpsProviderEnabled) return true;

		if (showPopups && !userCancelledLBSDialog && !lbs_prompt_showing) {

			// define the title and description prompts, if they haven't been specified
			String title = (LBS_SETTINGS_TITLE == null ? "Enable Location Services" : LBS_SETTINGS_TITLE);
			String description = (LBS_SETTINGS_DESCRIPTION == null ? "Your location is required in order to determine whether you are inside the venue due to rights restrictions.  For best results, please enable Wi-Fi and GPS in addition to network-only location based services.  You may also need to toggle the location settings on and off.  Would you like to go to LBS Settings now?" : LBS_SETTINGS_DESCRIPTION);

			lbs_prompt_showing = true;

			Popup.actionPopup(this, title, description, new Runnable() {
				public void run() {
					lbs_prompt_showing = false;

					Intent yinz_gps_intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
					try { 
						// Both branches open the same screen and differ only in the request code.
						if (provider == YinzLocationManager.Provider.NETWORK) {
							startActivityForResult(yinz_gps_intent, REQUEST_CODE_SETTINGS_NETWORK); 
						} else {
							startActivityForResult(yinz_gps_intent, REQUEST_CODE_SETTINGS_GPS); 
						}
					} catch (ActivityNotFoundException e) {
						DLog.e("Error trying to show settings", e);
					}
				}
			}, "Settings", new Runnable() {
				public void run() {
					lbs_prompt_showing = false;
					userCancelledLBSDialog = true;
				}
			}, "Cancel");
		}

		return false;
	}
	
	/**
	 * Lets callers tell a user refusal apart from a provider that is simply off.
	 */
	public boolean userCanceledLbsDialog()
	{
		return userCancelledLBSDialog;
	}
	
	/**
	 * Removing all handler callbacks stops pending fix timeouts and the periodic in-venue check
	 * before the outstanding request is cancelled.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		if (requestId != null) {
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId);
			requestId = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		DLog.v("GeoCheck", "onActivityResult returned with code: " + requestCode);
		
		// Cleared for any request code or result, so a new prompt can appear after the user
		// returns from settings.
		lbs_prompt_showing = false;
	}
	
	@Override
	public boolean refresh(boolean full_refresh) {
		return super.refresh(full_refresh);
	}

	////////////////////////// Simplified Accessors //////////////////////////

	public static void updateNode(Node node)
	{
		// Both static values come from attributes of the given node; the status string is parsed
		// by BaseConfig.VenueStatus.fromString.
		GeoFencedActivity.setInVenue(node.getBooleanAttributeWithName("InVenue"));
		GeoFencedActivity.setVenueStatus(node.getAttributeWithName("VenueStatus"));
	}
	
	public static boolean userIsInVenue()
	{
		// True if either the boolean flag or the parsed status says in-venue.
		return inVenue() || inVenueStatus();
	}
	
	public static boolean inVenue()
	{
		return IN_VENUE;
	}
	
	public static BaseConfig.VenueStatus venueStatus()
	{
		return VENUE_STATUS;
	}
	
	public static boolean inVenueStatus()
	{
		return VENUE_STATUS == BaseConfig.VenueStatus.IN_VENUE;
	}
	
	public static boolean venueStatusKnown()
	{
		// UNKNOWN and any other status that is neither IN_VENUE nor OUT_OF_VENUE count as not
		// known.
		return venueStatus() == BaseConfig.VenueStatus.IN_VENUE || venueStatus() == BaseConfig.VenueStatus.OUT_OF_VENUE;
	}

	public static void setInVenue(boolean inVenue)
	{
		IN_VENUE = inVenue;
		// Keeps GeoFencedVenueActivity's own in-venue value in step with this class's.
		GeoFencedVenueActivity.setInVenue(inVenue);
	}

	public static void setVenueStatus(String venue_status)
	{
		DLog.v("Geo", "Venue status string: " + venue_status);
		
		VENUE_STATUS = BaseConfig.VenueStatus.fromString(venue_status);
		
		DLog.v("Loading", "Venue status set to: " + VENUE_STATUS.name());
	}
	
	@Override
	public void onVenueStatusUpdate()
	{
		super.onVenueStatusUpdate();
	}
}
