package com.belravel.nrl.live.gcm;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.util.config.Config;

/**
 * Activity to process push notifications and their related data, read from the launching Intent's extras.
 */
public class StatusNotificationDialogActivity extends Activity {
	/**
	 * The text message of the notification.
	 */
	public static final String EXTRA_MESSAGE = "notification dialog extra message";

	/**
	 * The action associated with the notification.
	 */
	public static final String EXTRA_ACTION = "notification dialog extra action";

	/**
	 * The title of the notification.
	 */
	public static final String EXTRA_TITLE = "notification dialog extra title";

	/**
	 * The string label for the ID associated with the notification.
	 */
	public static final String EXTRA_PUSH_ID = "notification dialog extra push id";

	private String action = "";
	private String message;
	private String push_id;

	/**
	 * Function called when the activity is initially created.
	 *
	 * @param bundle saved activity information passed into the Activity object upon creation
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Starts an analytics session only if none exists, so the push events below have one.
		if (!AnalyticsManager.hasCurrentSession()) {
			AnalyticsManager.startSession(this);
		}

		Intent arrived = getIntent();

		this.action = arrived.getStringExtra(EXTRA_ACTION);
		this.message = arrived.getStringExtra(EXTRA_MESSAGE);
		this.push_id = arrived.getStringExtra(EXTRA_PUSH_ID);
		setContentView(R.layout.status_notification_dialog_activity);

		// report push view event
		AnalyticsManager.registerPushViewEvent(null, null, this.push_id, Config.APP_ID);

		// report notification open events to Omniture
		if (TMAnalyticsManager.OMNITURE_ENABLED)
			TMAnalyticsManager.reportOpenFromNotification(this.message);

		AnalyticsManager.registerPushOpenedAppEvent(null, null, this.push_id, Config.APP_ID);

		// open the action associated with the notification
		if (this.action == null || this.action.length() == 0) {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			AnalyticsManager.registerPushClickEvent(null, null, this.push_id, Config.APP_ID);
			YCUrl data = new YCUrl(this.action);
			// The app's own launch intent carries the action URL as both its action and its data.
			// If there is no launch intent, nothing is started.
			Intent resultIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
			if (resultIntent != null) {
				resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
				resultIntent.setAction(data.toStringUrl());
				resultIntent.setData(Uri.parse(data.toStringUrl()));
				startActivity(resultIntent);
			}
		}
		// Always finishes, so this activity never stays on the back stack.
		finish();
	}
}
