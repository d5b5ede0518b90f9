/*
 * Shows one team's notification tags as pairs of opposing enable/disable checkboxes and sends each
 * change to BetterC2DMManager. The team comes in as a serialized intent extra, and populateViews
 * uses it to fetch the tag data and build the rows. A click flips the tag's enabled flag and the
 * paired box, records the changed boxes in box_new and box_old, and sends an update. The manager
 * answers through the RegistrationListener callbacks, which hide the spinner, clear pending and,
 * on a settings error, revert the recorded boxes. The first enable on a device that has never
 * opted in registers instead, and a successful registration then submits every tag's current
 * value.
 */
package com.belravel.nrl.live.settings.notifications;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.gcm.BetterC2DMManager;
import com.belravel.nrl.live.gcm.BetterC2DMManager.C2DMCode;
import com.belravel.nrl.live.gcm.BetterC2DMManager.RegistrationListener;
import com.belravel.nrl.live.gcm.NotificationTag;
import com.belravel.nrl.live.gcm.NotificationTags;
import com.belravel.nrl.live.settings.application.ApplicationSettingsActivity.ApplicationSettingsRow;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Presents a list of notification settings for a particular team.
 *
 */
public class TeamNotificationActivity extends YinzUniversalActivity implements RegistrationListener
{
	
	public static final String EXTRA_TEAM = "Team Notification Activity Team";
	
	private Team team;
	private LinearLayout listFrame;
	private ArrayList<ApplicationSettingsRow> array;
	private NotificationTags tag_data;
	private CheckBox box_old[];
	private CheckBox box_new[];
	private ArrayList<CheckBox> disableBoxes;
	private ArrayList<CheckBox> enableBoxes;
	private boolean pending;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate so team and array are set before any base-class setup
		// runs; populateTitlebar and populateViews both read them.
		this.team = (Team) getIntent().getSerializableExtra(EXTRA_TEAM);
		this.array = new ArrayList<>();
		
		super.onCreate(savedInstanceState);
		
		Bundle params = new Bundle();
		params.putString( "screen_name", "/more/settings/notifications/clubs" );
		FirebaseManager.reportScreenView(params);
	}

	@Override
	public void populateTitlebar()
	{
		super.populateTitlebar();
		titlebar.setNavigationIcon(titlebar.getNavigationIcon());
		// A fixed locale keeps the uppercased title the same whatever the device language is.
		titlebar.setTitle(team.name.toUpperCase(Locale.UK));
		titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.titlebar_color));
		
		titlebarImageView.setVisibility(View.GONE);
	}

	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.notifications_settings_activity);
		format.setViewVisibility(this, com.belravel.nrl.R.id.action_text, View.GONE);
		this.listFrame = (LinearLayout) findViewById(R.id.table_list_frame);
		
		// Checkboxes are later found by tag_id through checkBoxForId, not by position, so list
		// order does not matter.
		this.disableBoxes = new ArrayList<CheckBox>();
		this.enableBoxes = new ArrayList<CheckBox>();
		
		this.tag_data = BetterC2DMManager.getTeamTagData(team);
		
		setupList();
		populateList();
	}
	
	private void setupList()
	{
		for (NotificationTag tag : tag_data)
		{
			// Hidden tags get no row and no checkboxes, so checkBoxForId returns a detached dummy
			// box for them.
			if (!tag.hidden)
			{
				array.add(new ApplicationSettingsRow(tag));
			}
		}
	}
	
	private void populateList()
	{
        for (ApplicationSettingsRow row : array)
        {
        	View view;
        	// Only HEADER and NOTIFICATION_SETTING rows produce a view; any other type skips to
        	// the next row with continue, so addView never sees an unassigned view.
        	switch (row.type)
        	{
        		case HEADER:
        		{
        			view = getHeaderRow(row);
        			break;
        		}
        		case NOTIFICATION_SETTING:
        		{
        			view = getEnableSettingRow(row);
        			NotificationTag tag = row.tag;
        			
        			CheckBox enableBox = (CheckBox) view.findViewById(R.id.setting_enabled_checkbox);
        			enableBox.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
        			CheckBox disableBox = (CheckBox) view.findViewById(R.id.setting_disabled_checkbox);
        			disableBox.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
        			((TextView)view.findViewById(R.id.setting_label)).setText(tag.description);
        			
        			enableBox.setOnClickListener(this);
        			// Exactly one box of each pair starts checked, taken from the tag's current
        			// enabled flag.
        			enableBox.setChecked(tag.enabled);
        			// Both boxes carry the same NotificationTag object from tag_data, so a click
        			// on either one changes the flag that setDefaultTags later submits.
        			enableBox.setTag(tag);
        			
        			// Set up the disable checkbox too, so it can be looked up from the list
        			// when the enable checkbox is clicked.
        			disableBox.setChecked(!tag.enabled);
        			disableBox.setOnClickListener(this);
        			disableBox.setTag(tag);
        			
        			// Add the checkboxes to the arraylists for lookup later.
        			enableBoxes.add(enableBox);
        			disableBoxes.add(disableBox);
        			break;
        		}
        		default:
        		{
        			// continue to next row.
        			continue;
        		}
        	}
        	
        	listFrame.addView(view);
        }
	}
	
	private View getEnableSettingRow(ApplicationSettingsRow row)
	{
		View view = inflate.inflate(R.layout.settings_item_enable, null);
		format.formatTextView(view, R.id.setting_label, row.header);
		format.setViewVisibility(view, R.id.settings_image, View.GONE);
		return view;
	}
	
	private View getHeaderRow(ApplicationSettingsRow row)
	{
		View view = inflate.inflate(R.layout.table_header_row, null);
		format.formatTextView(view, R.id.table_header_row_text, row.header);
		return view;
	}
	
	@Override
	public void onClick(View v)
	{
		// pending is set only by enableNotifications and cleared by every listener callback, so
		// only clicks made during an opt-in registration are ignored.
		if (pending)
		{
			// Don't let the user make multiple settings changes
			// until the current one finishes or errors out
			DLog.v("Pending request, returning");
			return;
		}
		
		// A CheckBox toggles its own checked state before its click listener runs, so isChecked()
		// below shows the state after the click, not before it.
		if (enableBoxes.contains(v))
		{
			CheckBox enableBox = (CheckBox) v;
			NotificationTag tag = (NotificationTag) v.getTag();
			tag.enabled = true;
			
			CheckBox disableBox = checkBoxForId(disableBoxes, tag.tag_id);
			disableBox.setChecked(false);
			
			// True means the box went from unchecked to checked, which is a real change. False
			// means it was already checked and the click just unchecked it.
			if (enableBox.isChecked())
			{
				// Save which boxes changed, so they can be reverted on error.
				enableBox.setChecked(true);
				// These arrays are overwritten on every change. onSettingsUpdateError checks the
				// box_old entries again and unchecks the box_new entries.
				box_new = new CheckBox[]{enableBox};
				box_old = new CheckBox[]{disableBox};
				
				// Handle exclusive tags.
				if (tag.exclusive_id.length() > 0)
				{
					CheckBox eTag = checkBoxForId(enableBoxes, tag.exclusive_id);
					NotificationTag nTag = (NotificationTag) eTag.getTag();
					CheckBox dTag = checkBoxForId(disableBoxes, tag.exclusive_id);
					NotificationTag oTag = (NotificationTag) dTag.getTag();
					
					// For example, enabling A when its exclusive tag B is on sends tags {A, B}
					// with values {true, false} in one request. It then returns before the opt-in
					// check below.
					if (eTag.isChecked())
					{
						dTag.setChecked(true);
						eTag.setChecked(false);
						nTag.enabled = false;
						box_new = new CheckBox[]{enableBox, dTag};
						box_old = new CheckBox[]{disableBox, eTag};

						changeSettingStatus(new String[]{tag.tag_id, tag.exclusive_id}, new boolean[]{true, false});
						DLog.v("turning off exclusive for: " + tag.exclusive_id);
						return;
					}
					else
					{
						// This branch also runs when no box matches exclusive_id, because
						// checkBoxForId then returns an unchecked dummy.
						DLog.v(tag.exclusive_id + " already off, do nothing");
						
						// Keep the exclusive tag's boxes showing it as off.
						dTag.setChecked(true);
						eTag.setChecked(false);;
					}
				}

				// If no Exclusive box, or exclusive box is already set to false:
                if (!BetterC2DMManager.HAS_OPTED_IN)
                {
                    // If no BetterC2DM registration has ever happened for the device, make the "should register for
                    // notifications" call.
                    enableNotifications();
                }
                else
                {
                    // Otherwise, just make the notification tag change call.
                    changeSettingStatus(tag.tag_id, true);
                }
				DLog.v("turning on: " + tag.description);
			}
			else
			{
				DLog.v(tag.description + " already on, do nothing");
				
				// Clicking an already checked box unchecks it, so check it again.
				enableBox.setChecked(true);
			}
		}
		else if (disableBoxes.contains(v))
		{
			CheckBox disableBox = (CheckBox) v;
			NotificationTag tag = (NotificationTag) v.getTag();
			tag.enabled = false;
			
			CheckBox enableBox = checkBoxForId(enableBoxes, tag.tag_id);
			enableBox.setChecked(false);
			
			// As above, a false value means the disable box was already checked and the click only
			// unchecked it.
			if (disableBox.isChecked())
			{
				// Save which boxes changed, so they can be reverted on error.
				disableBox.setChecked(true);
				box_new = new CheckBox[] {disableBox};
				box_old = new CheckBox[] {enableBox};

				changeSettingStatus(tag.tag_id, false);
				DLog.v("turning off: " + tag.description);
			}
			else
			{
				DLog.v(tag.description + " already off, do nothing");
				
				// Clicking an already checked box unchecks it, so check it again.
				disableBox.setChecked(true);
			}
		}
	}
	
	// Finds a checkbox with a NotificationTag that has the specified tagId.
	// Used to update the checkboxes needed.
	private CheckBox checkBoxForId(ArrayList<CheckBox> checkboxes, String tagId)
	{
		// Linear scan that returns the first box whose tag has a matching tag_id.
		for (CheckBox cb : checkboxes)
		{
			NotificationTag t = (NotificationTag) cb.getTag();
			if (t.tag_id.equals(tagId))
			{
				return cb;
			}
		}
		// Return a dummy checkbox if the appropriate one isn't found.
		return new CheckBox(this);
	}
	
	//
	// Pass-through methods for BetterC2DM operations
	// and responders.
	//
	private void enableNotifications()
	{
		// Don't let additional requests happen while waiting to finish this.
		pending = true;
		changeNotificationStatus(true, true);
	}
	
	private void changeNotificationStatus(boolean enabled, boolean showProgressDialog)
	{
		if (showProgressDialog)
		{
			postShowSpinner();
		}
		DLog.v("ACMEAPP C2DM Settings", "Calling optIn in changeNotificationStatus");
		// The outcome arrives later through onRegistrationSuccess or onRegistrationError, because
		// this activity is passed as the listener.
		BetterC2DMManager.optIn(enabled, this);
	}
	
	private void changeSettingStatus(String tag, boolean enabled, boolean showProgressDialog)
	{
		if (showProgressDialog)
		{
			postShowSpinner();
		}
		// The outcome arrives through onSettingsUpdateSuccess or onSettingsUpdateError.
		BetterC2DMManager.updateTeamSetting(team, tag, enabled, this);
	}
	
	private void changeSettingStatus(String tag, boolean enabled)
	{
		// Both short overloads show the spinner by default.
		changeSettingStatus(tag, enabled, true);
	}
	
	private void changeSettingStatus(String tags[], boolean values[], boolean showProgressDialog)
	{
		if (showProgressDialog)
		{
			postShowSpinner();
		}
		// Parallel arrays: tags[i] is set to values[i], so both must have the same length.
		BetterC2DMManager.updateTeamSetting(team, tags, values, this);
	}
	
	private void changeSettingStatus(String tags[], boolean values[])
	{
		changeSettingStatus(tags, values, true);
	}

	@Override
	public void onRegistrationSuccess(C2DMCode code)
	{
		// The spinner is hidden and pending is cleared for every code, including ones that fall to
		// default.
		postHideSpinner();
		pending = false;
		// After a registration, set the defaults for this page.
		switch (code)
		{
			case REGISTRATION_SUCCESS:
			{
				DLog.v("ACMEAPP C2DM Settings", "Registration success.  Setting default tags.");
				// Update the checkboxes on the UI thread.
				runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
		                setDefaultTags();
		            }
		        });
				Popup.popup(this, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
					}
				}, "Registration Successful", "You are now registered to receive notifications! You can disable the service or adjust your category selections here in Settings at any time.");
				break;
			}
			case UNREGISTRATION_SUCCESS:
			{
				Popup.popup(this, "Unregistered Device", "You are no longer registered to receive push notifications.");
				// Called directly here, unlike the success branch, which posts its checkbox work
				// through runOnUiThread.
				uncheckAllBoxes();
				break;
			}
			default:
			{
				break;
			}
		}
	}
	
	private void setDefaultTags()
	{
		// Sized from all of tag_data, hidden tags included, whose lookups return dummies. For
		// example, three tags give arrays of length three. The tag just clicked already has
		// enabled set to true, so its new value is sent along with the rest.
		String tags[] = new String[tag_data.size()];
		boolean values[] = new boolean[tag_data.size()];
		for (int i=0; i < tag_data.size(); i++)
		{
			NotificationTag tag = tag_data.get(i);
			tags[i] = tag.tag_id;
			values[i] = tag.enabled;
			
			// Make sure any default settings are updated in view
			CheckBox enableBox = checkBoxForId(enableBoxes, tag.tag_id);
			CheckBox disableBox = checkBoxForId(disableBoxes, tag.tag_id);
			disableBox.setChecked(!tag.enabled);
			enableBox.setChecked(tag.enabled);
		}
		DLog.v("ACMEAPP C2DM Settings", "Submitting change request for default tags: ");
		for (int i=0; i < tags.length; i++)
		{
			DLog.v("tags[" + i + "] = " + tags[i]);
			DLog.v("values[" + i + "] = " + values[i]);
		}
		changeSettingStatus(tags, values);
	}
	
	private void uncheckAllBoxes()
	{
		for (int i=0; i < tag_data.size(); i++)
		{
			NotificationTag tag = tag_data.get(i);
			CheckBox enableBox = checkBoxForId(enableBoxes, tag.tag_id);
			CheckBox disableBox = checkBoxForId(disableBoxes, tag.tag_id);
			
			// checkBoxForId never returns null, so this test always passes.
			if (enableBox != null && disableBox != null)
			{
				// Show every setting as disabled.
				disableBox.setChecked(true);
				enableBox.setChecked(false);
			}
		}
	}

	@Override
	public void onRegistrationError(C2DMCode code)
	{
		postHideSpinner();
		pending = false;
		// Codes not listed here show no popup, but the spinner and pending are still reset above.
		switch (code)
		{
			case REGISTRATION_ERROR_GENERAL:
			{
				Popup.popup(this, "Registration Error", "There was a problem registering your device.  Please check your network connection and try again.");
				break;
			}
			case UNREGISTRATION_ERROR_GENERAL:
			{
				Popup.popup(this, "Unregistration Error", "There was a problem unregistering your device.  Please check your network connection and try again.");
				break;
			}
			case REGISTRATION_ERROR_DEVICE_ID:
			{
				Popup.popup(
						this, 
						"Registration Error", 
						"Your device is not currently supported for push notifications.  So that we can attempt to support your device in the future, please contact support@appsupport.example and specify your device model and OS version.");
				break;
			}
			default:
			{
				break;
			}
		}
	}

	@Override
	public void onSettingsUpdateSuccess() 
	{
		postHideSpinner();
		pending = false;
	}

	@Override
	public void onSettingsUpdateError()
	{
		postHideSpinner();
		pending = false;
		// Restores the state from before the click. In the exclusive case it checks disableBox and
		// eTag again and unchecks enableBox and dTag.
		Popup.popup(this, "Problem Updating Settings", "There was a problem updating your push settings.  Please check your network connection and try again.");
		
		// Revert the changed checkboxes on the UI thread.
		runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Both arrays stay null until the first real change, so an error before any click
            	// reverts nothing.
            	if (box_old != null && box_new != null)
				{
					for (int i=0; i < box_old.length; i++)
					{
						box_old[i].setChecked(true);
					}
					for (int i=0; i < box_new.length; i++)
					{
						box_new[i].setChecked(false);
					}
				}
            }
		});
	}

	@Override
	public int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_push_settings_team;
	}

	@Override
	protected int getMenuResource()
	{
		return R.menu.empty;
	}

}
