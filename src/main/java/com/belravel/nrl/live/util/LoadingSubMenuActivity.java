/*
 * Shows a menu screen whose rows are built from an XML document fetched from a URI passed in the
 * launching Intent. onCreate and onNewIntent read the title, analytics strings, config URI and
 * top-level flag from the extras, reset the layout, and start loadConfig. The fetch and parse run
 * on a worker thread that fills rows, and populate then inflates header and item views on the UI
 * thread. Tapping an item turns its SubMenuEntryType into an Intent, which can open another
 * instance of this screen, a web page, a settings screen or another app.
 */
package com.belravel.nrl.live.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.settings.application.ApplicationSettingsActivity;
import com.belravel.nrl.live.settings.notifications.NotificationSettingsActivity;
import com.belravel.nrl.live.twitter.TwitterActivity;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.util.ArrayList;

public class LoadingSubMenuActivity extends YinzUniversalActivity implements View.OnClickListener {

	/**
	 * Set from the Intent extras on each create or new intent and read by populate and the
	 * analytics getters.
	 */
	protected String page_title, analyticsMajorRes, analyticsMinorRes, config_filename;
	/**
	 * Filled on the worker thread in loadConfigSync and read on the UI thread in populate.
	 */
	protected ArrayList<SubMenuRow> rows;

	private LinearLayout listFrame;

	public final static String EXTRA_TITLE = "submenu activity extra title";
	public final static String EXTRA_ANALYTICS_MAJOR_RES = "submenu activity extra analytics major res";
	public final static String EXTRA_ANALYTICS_MINOR_RES = "submenu activity extra analytics minor res";
	public final static String EXTRA_CONFIG = "submenu activity extra config file";
	public final static String EXTRA_TOP_LEVEL = "submenu activity extra is top level";

	private boolean top_level;

	private static final String NODE_SECTION = "Section";
	private static final String NODE_HEADING = "Heading";
	private static final String NODE_ITEM = "Item";

	@Override
	protected void onCreate(Bundle bundle) {
		DLog.v("Caling onCreate() in Loading sub menu");
		Intent intent = getIntent();
		// The extras are read before super.onCreate, so the fields already hold their values when
		// base-class code runs.
		this.page_title = intent.getStringExtra(EXTRA_TITLE);
		this.analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		this.analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
		this.config_filename = intent.getStringExtra(EXTRA_CONFIG);
		this.top_level = intent.getBooleanExtra(EXTRA_TOP_LEVEL, false);
		super.onCreate(bundle);

		populateViews();
		loadConfig(config_filename);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		DLog.v("Caling onNewIntent() in Loading sub menu");
		this.page_title = intent.getStringExtra(EXTRA_TITLE);
		this.analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		this.analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
		DLog.v("Setting new analytics: " + analyticsMajorRes);
		this.config_filename = intent.getStringExtra(EXTRA_CONFIG);
		this.top_level = intent.getBooleanExtra(EXTRA_TOP_LEVEL, false);

		// populateViews calls setContentView again, which drops the rows from the previous config
		// before the new one loads.
		populateViews();
		loadConfig(config_filename);
	}

	@Override
	public void onResume(){
		DLog.v("Caling onResume() in Loading sub menu");
		super.onResume();
	}


	@Override
	protected boolean isTopLevelActivity()
	{
		// Comes from EXTRA_TOP_LEVEL and defaults to false when the extra is missing, as it is for
		// WEB_SUBMENU intents.
		return this.top_level;
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.table_list);
		this.listFrame = (LinearLayout) findViewById(R.id.table_list_frame);
		// The list stays hidden until populate has added every row, and stays hidden for good if
		// the config is empty or fails to load.
		this.listFrame.setVisibility(View.INVISIBLE);
	}

	private void loadConfig( final String uri )
	{
		// With no config URI the spinner is never shown and nothing loads.
		if ((uri == null) || (uri.length() == 0))
			return;

		showSpinner();
		new Thread() {
			public void run() {
				loadConfigSync(uri);
			}
		}.start();
	}

	protected int getMenuResource() {
		if (Config.isTabletApp) {
			return R.menu.refresh;
		} else {
			return R.menu.empty;
		}
	}

	private void loadConfigSync(String uri)
	{
		Connection conn = ConnectionFactory.getConnectionNoParameters(uri);
		if (conn.dataValid)
		{
			DLog.v("Data is valid");
			Node data = NodeFactory.nodeFromBytes(conn.data);
			// The capacity is only a hint taken from the top-level Item and Section counts, and
			// the list grows as needed.
			this.rows = new ArrayList<SubMenuRow>(data.countChildrenWithName(NODE_ITEM) + data.countChildrenWithName(NODE_SECTION));
			// Boolean.valueOf is true only for the text true, case-insensitive, so a missing
			// UseHeaders element turns headers off.
			Boolean section_headers = Boolean.valueOf(data.getTextForChild("UseHeaders"));

			for (Node section : data.getChildrenWithName(NODE_SECTION))
			{
				// Each header row takes its text from the Section's Heading attribute and comes
				// before that section's items.
				if (section_headers)
					this.rows.add(new SubMenuRow(section.getAttributeWithName(NODE_HEADING)));

				for(Node item : section.getChildrenWithName(NODE_ITEM))
				{
					SubMenuEntry entry;
					try {
						entry = new SubMenuEntry(item);
					} catch (IllegalArgumentException e) {
						DLog.v("Skipping submenu item with unknown type");
						continue;
					}
					if (entry.type == SubMenuEntryType.KEEPSAKE)
					{
						// KEEPSAKE items marked HighMemory are added only on memory-rich devices.
						// Every other item is always added.
						if (entry.high_memory)
						{
							if (BaseConfig.memoryRichDevice())
								this.rows.add(new SubMenuRow(entry));
						}
						else
							this.rows.add(new SubMenuRow(entry));
					}
					else
						this.rows.add(new SubMenuRow(entry));
				}
			}

			// populate changes views, so it runs on the UI thread once rows is complete.
			this.runOnUiThread(new Runnable() {
				public void run() {
					populate();
				}
			});
		}
		else
			DLog.v("Data NOT valid: response code: " + conn.code);
		// The spinner is hidden whether or not the data was valid.
		super.postHideSpinner();
	}

	private void populate()
	{
		for ( SubMenuRow row : this.rows)
		{
			if (row.row_type == SubMenuRow.RowType.HEADER)
			{
				// Header rows get no tag or click listener, so onClick only ever sees item rows.
				View view = this.inflate.inflate(R.layout.table_header_row, null );
				this.listFrame.addView(this.getHeaderView(view, row));
			}
			else
			{
				View view = this.inflate.inflate(R.layout.table_item_row, null );
				this.listFrame.addView(this.getItemView(view, row));
			}
		}
		this.setFeatureTitle(this.page_title);
		this.listFrame.setVisibility(View.VISIBLE);
	}

	private View getItemView(View v, SubMenuRow row)
	{
		format.formatTextView(v, R.id.table_item_title, row.entry.title);
		format.formatTextView(v, R.id.table_item_description, row.entry.description);

		ImageView iv = (ImageView) v.findViewById(com.belravel.nrl.R.id.table_item_icon);

		// An empty icon URI hides the icon. Otherwise WebLoaded picks between the thumbnail cache
		// and a bundled resource.
		if (row.entry.icon_uri.length() > 0) {
			if (row.entry.web_icon) {
				if (ThumbnailCache.containsImageForUrl(row.entry.icon_uri))
					format.formatImageView(iv, ThumbnailCache.cachedImageForUrl(row.entry.icon_uri));
				else
					ThumbnailCache.retreiveImage(null, row.entry.icon_uri, new ImageCacheSetter(iv), row.entry);
			}
			else
			{
				Bitmap bitmap = ResourceCache.retrieveBitmapResource(this, row.entry.icon_uri);
				if (bitmap != null)
				{
					iv.setImageBitmap(bitmap);
					iv.setVisibility(View.VISIBLE);
				}
				else
					iv.setVisibility(View.GONE);
			}
		} else
			iv.setVisibility(View.GONE);

		// The row tag is how onClick finds the entry for the tapped view.
		v.setTag(row);
		v.setOnClickListener(this);
		return v;
	}

	private View getHeaderView(View v, SubMenuRow row)
	{
		format.formatTextView(v, R.id.table_header_row_text, row.heading);
		return v;
	}

	/**
	 * Either an item row holding an entry or a header row holding heading text. The other field
	 * stays null.
	 */
	public static class SubMenuRow
	{
		public enum RowType { ITEM, HEADER }
		public RowType row_type;
		public SubMenuEntry entry;
		public String heading;

		public SubMenuRow(SubMenuEntry entry)
		{
			this.entry = entry;
			this.row_type = RowType.ITEM;
		}

		public SubMenuRow(String heading)
		{
			this.row_type = RowType.HEADER;
			this.heading = heading;
		}
	}

	public static class SubMenuEntry
	{
		public String title, description, alt_name, url, raw_resource_uri, web_config_url, resource_major, resource_minor;
		public String icon_uri;
		public String app_launch_app_name, app_launch_package_name, app_launch_class_name;
		public boolean high_memory, web_feature, web_icon;
		public SubMenuEntryType type;

		public SubMenuEntry( Node entry)
		{
			// valueOf needs the Type attribute to match a constant name exactly, or it throws
			// IllegalArgumentException.
			this.type = SubMenuEntryType.valueOf(entry.getAttributeWithName("Type"));
			this.high_memory = entry.getBooleanAttributeWithName("HighMemory");
			this.title = entry.getTextForChild("Title");
			this.description = entry.getTextForChild("Description");
			this.web_feature = entry.getBooleanAttributeWithName("Web");

			// The title used for a pushed submenu is AltTitle, else AltName, else the plain Title.
			if (entry.hasChildWithName("AltTitle"))
				this.alt_name = entry.getTextForChild("AltTitle");
			else if (entry.hasChildWithName("AltName"))
				this.alt_name = entry.getTextForChild("AltName");
			else
				this.alt_name = this.title;

			this.url = entry.getTextForChild("Url");
			this.resource_major = entry.getTextForChild("AnalyticsMajorResource");
			this.resource_minor = entry.getTextForChild("AnalyticsMinorResource");
			this.icon_uri = entry.getTextForChild("Icon");
			// The WebLoaded attribute of the Icon element decides whether icon_uri is fetched
			// through ThumbnailCache or loaded with ResourceCache.
			this.web_icon = entry.getChildWithName("Icon").getBooleanAttributeWithName("WebLoaded");
			this.raw_resource_uri = entry.getTextForChild("Config");
			this.web_config_url = entry.getTextForChild("WebConfig");
			this.app_launch_app_name = entry.getTextForChild("AppLaunchAppName");
			this.app_launch_package_name = entry.getTextForChild("AppLaunchPackageName");
			this.app_launch_class_name = entry.getTextForChild("AppLaunchClassName");

		}

		public Intent getIntent( Context context )
		{
			return this.type.getIntent(context, this);
		}
	}

	public enum SubMenuEntryType
	{
		TWITTER,
		SOCIAL_HUB,
		LIVE_VIDEO,
		SUBMENU,
		WEB_SUBMENU,
		CONTEST,
		CHEER,
		CHEER_CAL,
		JUMBOTRON,
		KEEPSAKE,
		DRAFT,
		LOCATOR,
		SOUNDBOARD,
		CHECKIN,
		NOTIFY,
		APP_DL_LAUNCH,
		WEBSITE,
		SOCIAL_SETTINGS,
		APPLICATION_SETTINGS,
		NOTIFICATION_SETTINGS,
		HELP,
		FEEDBACK,
		PRIVACY,
		QR,
		LEMON,
		ZOS_SETTINGS,
		FLASH_VIDEO,
		GET_GLUE,
		WALL,
		INSTAGRAM,
		TICKETS,
        NBA_VIDEO
		;

		public Intent getIntent( Context context, SubMenuEntry entry )
		{
			switch (this)
			{
				case SOCIAL_HUB:
				// SOCIAL_HUB falls through to TWITTER, so both open the same activity.
				case TWITTER: 	return new Intent(context, TwitterActivity.class);
				case APPLICATION_SETTINGS: return new Intent(context, ApplicationSettingsActivity.class);
				case NOTIFICATION_SETTINGS: return new Intent(context, NotificationSettingsActivity.class);
				case WEB_SUBMENU:
				{
					// Opens another instance of this activity that loads web_config_url.
					// EXTRA_TOP_LEVEL is not set, so the new screen is not top level.
					Intent i = new Intent( context, LoadingSubMenuActivity.class );
					i.putExtra(LoadingSubMenuActivity.EXTRA_TITLE, entry.alt_name);
					i.putExtra(LoadingSubMenuActivity.EXTRA_CONFIG, entry.web_config_url);
					i.putExtra( EXTRA_ANALYTICS_MAJOR_RES, entry.resource_major);
					i.putExtra( EXTRA_ANALYTICS_MINOR_RES, entry.resource_minor);
					return i;
				}
				case WEBSITE:
				{
					Intent i = new Intent( context, WebActivity.class );
					WebConfigOptions options = new WebConfigOptions(entry);
					i.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
					return i;
				}
				case APP_DL_LAUNCH:
				{
					// An explicit component built from the entry's package and class names. If
					// that app is missing, startActivity throws, and launchApp handles that.
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setComponent(new ComponentName(entry.app_launch_package_name, entry.app_launch_class_name));
					return intent;
				}
				// Every other type returns null, so tapping it does nothing.
				default: return null;
			}
		}
	}

	public void onClick(View v)
	{
		super.onClick(v);
		if (v.getTag() instanceof SubMenuRow)
		{
			SubMenuRow row = (SubMenuRow) v.getTag();
			// Settings taps are reported to analytics only when OMNITURE_ENABLED is set, and only
			// for the three settings types.
			if (TMAnalyticsManager.OMNITURE_ENABLED) {
				if (row.entry.type == SubMenuEntryType.APPLICATION_SETTINGS) {
					TMAnalyticsManager.reportSettings(SubMenuEntryType.APPLICATION_SETTINGS.toString());
				} else if (row.entry.type == SubMenuEntryType.SOCIAL_SETTINGS) {
					TMAnalyticsManager.reportSettings(SubMenuEntryType.SOCIAL_SETTINGS.toString());
				} else if (row.entry.type == SubMenuEntryType.NOTIFICATION_SETTINGS) {
					TMAnalyticsManager.reportSettings(SubMenuEntryType.NOTIFICATION_SETTINGS.toString());
				}
			}
			Intent intent = row.entry.getIntent(this);
			if (intent != null)
			{
				switch(row.entry.type)
				{
					// App launches go through launchApp so that a missing target app shows a
					// popup.
					case APP_DL_LAUNCH: launchApp(intent, this, row.entry); break;
					default: super.startActivity(intent); break;
				}
			}
		}
	}

	private void launchApp(final Intent launch_intent, Context context, final SubMenuEntry entry)
	{
		try
		{
			super.startActivity(launch_intent);
		}
		catch (ActivityNotFoundException e)
		{
			// Shown when no installed activity matches the component from getIntent.
			String message = "This phone does not appear to have " + entry.app_launch_app_name + " installed. Would you like to download it now?";
			Popup.actionPopup(this, entry.app_launch_app_name + " Not Found", message,
					new Runnable() { public void run() {} }
					, "Open Market", new Runnable() { public void run() {}
				}, "Cancel");
		}
	}

	@Override
	public String getAnalyticsMajorString() {
		// Returns the value from the most recent Intent, which onNewIntent replaces.
		DLog.v("Submenu Activity analytics major: " + this.analyticsMajorRes);
		return this.analyticsMajorRes;
	}

	@Override
	public String getAnalyticsMinorString() {
		DLog.v("Submenu Activity analytics minor: " + this.analyticsMinorRes);
		return this.analyticsMinorRes;
	}

	@Override
	protected boolean hasOverlayActionBar() {
		return false;
	}
}
