/*
 * Shows and edits the device's push notification settings: a master opt-in/opt-out pair of
 * checkboxes, one on/off pair per visible notification tag, and a section per team group listing
 * the teams registered for push. Checkbox clicks go through onClick, which updates the boxes at
 * once and sends a request through BetterC2DMManager with this activity as the listener; the
 * listener callbacks clear the pending flag, show result popups and roll boxes back on failure.
 * Opting out takes two steps: every tag is turned off, then the device opts out once that update
 * succeeds. Team groups come from a DataLoader and are drawn into the notification container,
 * followed by the push ID.
 */
package com.belravel.nrl.live.settings.notifications;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.DataLoader.LoadFunctionWrapper;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.draw.data.TeamGroup;
import com.belravel.nrl.live.draw.data.TeamsList;
import com.belravel.nrl.live.gcm.BetterC2DMManager;
import com.belravel.nrl.live.gcm.BetterC2DMManager.C2DMCode;
import com.belravel.nrl.live.gcm.BetterC2DMManager.RegistrationListener;
import com.belravel.nrl.live.gcm.NotificationTag;
import com.belravel.nrl.live.gcm.NotificationTags;
import com.belravel.nrl.live.onesignal.OneSignalNotificationManager;
import com.belravel.nrl.live.settings.application.ApplicationSettingsActivity.ApplicationSettingsRow;
import com.belravel.nrl.live.util.LogoFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * UI and functionality for Notification settings
 */
public class NotificationSettingsActivity extends YinzUniversalActivity implements View.OnClickListener, RegistrationListener{
	
	/**
	 * Intent extra key; when true, the activity starts opting in as soon as it is created.
	 */
	public static final String EXTRA_FROM_POPUP = "Notifications enabled from popup";
	/**
	 * Set from EXTRA_FROM_POPUP; also makes the success dialog close the activity when dismissed.
	 */
	private boolean enabledFromPopup = false;
	/**
	 * True between the first and second step of opting out, so onSettingsUpdateSuccess knows to
	 * follow the tag update with an opt-out call.
	 */
	private boolean disabling = false;
	
	/**
	 * Rows built once by setupList and redrawn by populateList on every resume.
	 */
	private ArrayList<ApplicationSettingsRow>array;
	/**
	 * Blocks all checkbox clicks while a request is in flight; set by enableNotifications and
	 * disableNotifications and cleared by the result callbacks.
	 */
	private boolean pending;
	/**
	 * box_new and box_old hold the boxes flipped by the last tag change, so onSettingsUpdateError
	 * can check and uncheck them back.
	 */
	private CheckBox enabled, disabled, box_old[], box_new[];
	
	//TODO: retrieve the text from the config?
	private static final String SELECT_TEAM_LABEL = "Select Your Team";
	private NotificationTags tag_data;
	/**
	 * Parallel lists of each tag row's on and off boxes, rebuilt on each populateList; every box's
	 * view tag is its NotificationTag, which checkBoxForId matches on.
	 */
	private ArrayList<CheckBox>enableBoxes, disableBoxes;

    private LinearLayout listFrame;
    private LinearLayout notificationContainer;

    private DataLoader teamGroupsLoader;
    private LoadFunctionWrapper teamGroupsWrapper;
	/**
	 * Stays null until the loader's loadCallback parses the team groups; until then
	 * populateTeamList draws nothing.
	 */
	private TeamsList teamsList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    
	    final Intent intent = getIntent();
	    enabledFromPopup = intent.getBooleanExtra(EXTRA_FROM_POPUP, false);
	    
	    this.array = new ArrayList<ApplicationSettingsRow>();
		super.onCreate(savedInstanceState);
		if(TMAnalyticsManager.OMNITURE_ENABLED)
			TMAnalyticsManager.reportSettings("notifications");
		if(NielsenAnalyticsManager.NIELSEN_ENABLED)
			NielsenAnalyticsManager.reportSettings("notifications");

        Bundle params = new Bundle();
        params.putString("screen_name", "/more/settings/notifications");
        FirebaseManager.reportScreenView(params);

		// Starts the opt-in request right away instead of waiting for a tap on the master
		// checkbox.
		if (enabledFromPopup)
			enableNotifications();
	}
	
	@Override
	protected void onResume()  {
		super.onResume();
        // The list is rebuilt on each resume so the boxes match HAS_OPTED_IN and each tag's
        // enabled state. The push ID is added after the team list because populateTeamList clears
        // the container that holds it.
        populateList();
		populateTeamList();
		showPushID();
	}
	
	@Override
	public void populateTitlebar(){
		super.populateTitlebar();
        titlebar.setNavigationIcon(titlebar.getNavigationIcon());
        titlebar.setTitle("NOTIFICATIONS");
        titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.titlebar_color));
        titlebarImageView.setVisibility(View.GONE);
	}

	@Override
	protected void populateViews() {
	    this.setContentView(R.layout.notifications_settings_activity);
        listFrame = findViewById(R.id.table_list_frame);
        notificationContainer = findViewById(R.id.club_notification_container);

	    // setupList appends to array, so this must run only once per activity instance or rows
	    // would repeat.
	    tag_data = BetterC2DMManager.getTagData();

	    setupList();
	}

    private void setupList(){
        // The master toggle and the NEWS header are added only when at least one tag exists; with
        // zero tags the list stays empty.
        if (tag_data.size() > 0) {
            array.add(new ApplicationSettingsRow("App Notifications", ApplicationSettingsRow.Type.NOTIFICATION_ENABLE));
            array.add(new ApplicationSettingsRow("NEWS",ApplicationSettingsRow.Type.HEADER));
        }

        for (NotificationTag tag : tag_data) {
            // Hidden and test tags get no row, so no checkboxes exist for them.
            if (tag.hidden || tag.isTest)
                continue;
            array.add(new ApplicationSettingsRow(tag));
        }
    }

	private void populateList(){
        listFrame.removeAllViews();
        // Fresh lists are made so boxes from an earlier render are not matched by checkBoxForId.
        disableBoxes = new ArrayList<CheckBox>();
        enableBoxes = new ArrayList<CheckBox>();

        notificationContainer.setVisibility(View.VISIBLE);

		for (ApplicationSettingsRow row : array) {
			View v;
			switch (row.type) {
                // Exactly one of the master pair is checked, chosen by HAS_OPTED_IN.
                case NOTIFICATION_ENABLE:
                    v = getEnableSettingRow(row);
                    enabled = (CheckBox)v.findViewById(R.id.setting_enabled_checkbox);
                    enabled.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
                    disabled = (CheckBox)v.findViewById(R.id.setting_disabled_checkbox);
                    disabled.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
                    enabled.setOnClickListener(this);
                    disabled.setOnClickListener(this);
                    enabled.setChecked(BetterC2DMManager.HAS_OPTED_IN);
                    disabled.setChecked(!BetterC2DMManager.HAS_OPTED_IN);
                    break;
                case NOTIFICATION_SETTING:
                    v = getEnableSettingRow(row);
                    // Both boxes carry the same tag object, so a click on either can find its
                    // partner through checkBoxForId.
                    NotificationTag tag = row.tag;

                    CheckBox enableCheckBox = (CheckBox)v.findViewById(R.id.setting_enabled_checkbox);
                    enableCheckBox.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
                    CheckBox disableCheckBox = (CheckBox)v.findViewById(R.id.setting_disabled_checkbox);
                    disableCheckBox.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);

                    TextView text = v.findViewById(R.id.setting_label);
                    // Replaces the header label set by getEnableSettingRow with the tag's
                    // description.
                    text.setText(tag.description);

                    enableCheckBox.setOnClickListener(this);
                    enableCheckBox.setChecked(tag.enabled);
                    enableCheckBox.setTag(tag);
                    disableCheckBox.setChecked(!tag.enabled);
                    disableCheckBox.setOnClickListener(this);
                    disableCheckBox.setTag(tag);
                    enableBoxes.add(enableCheckBox);
                    disableBoxes.add(disableCheckBox);
                    break;
                case HEADER:
                    v = getHeaderRow(row);
                    break;
                default:
                    // Row types not handled above add no view.
                    continue;
            }
            listFrame.addView(v);
		}
	}
	private View getEnableSettingRow(ApplicationSettingsRow row){
		// Inflated with no parent; the image view is hidden because these rows show only a label
		// and the checkbox pair.
		View v = inflate.inflate(R.layout.settings_item_enable,null);
		format.formatTextView(v, R.id.setting_label, row.header);
		format.setViewVisibility(v,R.id.settings_image,View.GONE);
		
		return v;
	}
	
	private View getHeaderRow (ApplicationSettingsRow row) {
		View v = inflate.inflate(R.layout.table_header_row, null);
		format.formatTextView(v, R.id.table_header_row_text, row.header);
		return v;
	}

	private void populateTeamList() {
        // Clearing here also removes the push ID view, which showPushID adds again after this
        // runs.
        notificationContainer.removeAllViews();

	    if(teamsList == null)
	        return;

	    for(TeamGroup group : teamsList.getGroups()){
            populateGroup(group);
        }
    }

    private void populateGroup(TeamGroup group){
        // Builds one section with a header, an add button and a frame that the two-argument
        // overload fills with team rows.
        ViewGroup view = (ViewGroup) inflate.inflate(R.layout.notification_settings_group, notificationContainer, false);
        TextView header = view.findViewById(R.id.section_header);
        TextView actionText = view.findViewById(com.belravel.nrl.R.id.action_text);
        ViewGroup teamListFrame = view.findViewById(R.id.club_list_frame);

        header.setText(group.getGroupName());
        actionText.setText(group.getGroupAddButtonText());
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotificationSettingsActivity.this, TeamPickerActivity.class);
                // The group's teams are passed as a Serializable extra, so getTeams must return a
                // serializable list for the cast to succeed.
                intent.putExtra(TeamPickerActivity.EXTRA_TEAMLIST, (Serializable) group.getTeams());
                startActivity(intent);
            }
        });

        // Each inflated section gets a generated ID so repeated sections do not share the layout's
        // ID.
        view.setId(View.generateViewId());

        populateGroup(group, teamListFrame);

        notificationContainer.addView(view);
    }

	private void populateGroup(TeamGroup group, ViewGroup parentView) {
        // Team rows appear only when the device has opted in; otherwise the section shows just its
        // header and add button.
        if (BetterC2DMManager.HAS_OPTED_IN) {
            for (Map.Entry<String, String> entry : BetterC2DMManager.getReisteredTeamList().entrySet()) {
                Log.d("TEAMPUSH", "populateTeam() called team tri: [" + entry.getKey() + "], Desc = [" + entry.getValue() + "]");
                Team team = LogoFactory.teamNameForTri(entry.getKey());

                // Skips unknown team codes, entries with an empty description and teams outside
                // this group, so each registered team is listed only under the group that contains
                // it.
                if(team == null || entry.getValue().isEmpty() || !group.containsTeam(team))
                    continue;

                final View mView = inflate.inflate(R.layout.notification_setting_club_item, parentView, false);
                mView.setId(View.generateViewId());
                ImageView checkbox = mView.findViewById(R.id.club_logo);
                // The team logo is loaded asynchronously into the club_logo ImageView.
                Picasso.get().load(LogoFactory.logoUrl(entry.getKey(), LogoFactory.BackgroundType.LIGHT)).into(checkbox);
                format.formatTextView(mView, R.id.club_name, team.fullName);
                format.formatTextView(mView, R.id.club_notifications, entry.getValue());

                // The Team is kept as the view's tag so the click handler reads it from the
                // clicked view.
                mView.setTag(team);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mView.getContext(), TeamNotificationActivity.class);
                        intent.putExtra("Team Notification Activity Team", (Team) v.getTag());

                        startActivity(intent);
                    }
                });

                parentView.addView(mView);
            }
        }

	}

    /**
     * Linear search by team id. It returns 0 when nothing matches, so a miss looks the same as a
     * match on the first team.
     */
    private int positionOfTeam(ArrayList<Team> teams, String teamId) {
        for (int i = 0; i < teams.size(); i++){
            if (teams.get(i).id.equals(teamId))
                return i;
        }
        return 0;
    }
	
    @Override
	public void onClick(View view) {
		// Ignores every click while a master opt-in or opt-out request is still waiting for its
		// callback.
		if(pending){
			DLog.v("Pending request, returning");
			return;
		}
		//enable/disable notifications
		if(view.equals(enabled)){
			disabled.setChecked(false);
			if(!enabled.isChecked()){//ignore already enabled request
				enabled.setChecked(true);
				DLog.v("enabled was already checked do nothing");
				return;
			}
			DLog.v("enabling");
			enabled.setChecked(true);
			enableNotifications();

		}else if(view.equals(disabled)){
			enabled.setChecked(false);
			if(!disabled.isChecked()){//ignore already disabled request
				disabled.setChecked(true);
				DLog.v("disabled is already checked do nothing");
				return;
			}
			DLog.v("disabling");
			disabled.setChecked(true);
			disableNotifications();
			
		}else if(enableBoxes.contains(view)){
			CheckBox new_box = (CheckBox)view;
			NotificationTag tag = (NotificationTag)view.getTag();
			// old_box is the off box paired with the tapped on box.
			CheckBox old_box = checkBoxForId(disableBoxes, tag.tag_id);
			old_box.setChecked(false);
			if(!new_box.isChecked()){
				DLog.v(tag.description+" already on, do nothing");
				new_box.setChecked(true);
				return;//nothing to do
			
			}else{
				// Tag settings can't change while the master service is off, so the tap is undone
				// and a popup explains why.
				if(disabled.isChecked()){
					Popup.popup(this, "Not Yet Registered", "You must first opt-in to the notification service under \"Enable Notifications\" before you can set your message settings.");
					new_box.setChecked(false);
					old_box.setChecked(true);
					return;
				}else{
					new_box.setChecked(true);
					// Records the boxes flipped so a failed update can undo them.
					box_new = new CheckBox[]{new_box};
					box_old = new CheckBox[]{old_box};
					
					// A tag with an exclusive_id has a paired tag that can't be on at the same
					// time. If the pair is on, both changes go out in one update (this tag true,
					// the paired tag false), and the rollback arrays cover all four boxes.
					if(tag.exclusive_id.length()>0){// exclusive option: turn off the paired setting
						CheckBox exclusive_enable_box = checkBoxForId(enableBoxes,tag.exclusive_id);
						NotificationTag exclusive_enable_tag = (NotificationTag)exclusive_enable_box.getTag();
						CheckBox exclusive_disable_box = checkBoxForId(disableBoxes,tag.exclusive_id);
						NotificationTag exclusive_disable_tag = (NotificationTag)exclusive_disable_box.getTag();
						if(exclusive_enable_box.isChecked()){
							exclusive_disable_box.setChecked(true);
							exclusive_enable_box.setChecked(false);
							box_new = new CheckBox[]{new_box,exclusive_disable_box};
							box_old = new CheckBox[]{old_box,exclusive_enable_box};
							
							changeSettingStatus(new String[]{tag.tag_id,tag.exclusive_id}, new boolean[]{true,false});
							DLog.v("turning off exclusive for: "+tag.exclusive_id);
							return;
							
						}else{
							// The paired tag is already off, so only this tag's update is sent
							// below.
							DLog.v(tag.exclusive_id+" already off, do nothing");
							exclusive_disable_box.setChecked(true);
							exclusive_enable_box.setChecked(false);
						}
					}
					changeSettingStatus(tag.tag_id, true);
					DLog.v("turning on: "+tag.description);
				}
			}
		}else if(disableBoxes.contains(view)){
			CheckBox new_box = (CheckBox)view;
			NotificationTag tag = (NotificationTag)view.getTag();
			CheckBox old_box = checkBoxForId(enableBoxes,tag.tag_id);
			old_box.setChecked(false);
			// Checked after the toggle means the off box was unchecked before, so this is a real
			// change.
			if(new_box.isChecked()){//turn off checkbox
				
				if(disabled.isChecked()){
					Popup.popup(this, "Not Yet Registered", "You must first opt-in to the notification service under \"Enable Service\" before you can set your message settings.");
					new_box.setChecked(false);
					old_box.setChecked(true);
					return;
				}else{
					new_box.setChecked(true);
					box_new = new CheckBox[]{new_box};
					box_old = new CheckBox[]{old_box};
					changeSettingStatus(tag.tag_id, false);
					DLog.v("turning off: "+tag.description);
				}
				
			}else{
				DLog.v(tag.description+" already off, do nothing");
				new_box.setChecked(true);
				return;//nothing to do
			}
		}
	}
	
	private CheckBox checkBoxForId(ArrayList<CheckBox>boxes,String id){
		for(CheckBox box : boxes){
			if(((NotificationTag)box.getTag()).tag_id.equals(id))
				return box;
		}
		// Never returns null. When no box matches, a new detached CheckBox comes back, and
		// setChecked calls on it change nothing on screen.
		return new CheckBox(this);// fallback when no box matches
	}
	
	
	private void enableNotifications(){
		// pending is cleared in onRegistrationSuccess or onRegistrationError.
		pending = true;
		changeNotificationStatus(true);
	}
	
	private void disableNotifications(){
		pending = true;
		disabling = true;
		// Covers every tag in tag_data, including hidden and test tags that have no row. For
		// example, three tags give two arrays of length three, every value false.
		String tags[] = new String[tag_data.size()];
		boolean values[] = new boolean[tag_data.size()];
		for(int i=0;i<tag_data.size();i++){
			tags[i] = tag_data.get(i).tag_id;
			values[i] = false;
		}
		
		// Step one of opting out. onSettingsUpdateSuccess sees disabling and then calls
		// changeNotificationStatus(false).
		changeSettingStatus(tags, values,true);// disabled all notifications THEN flip register value
	}
	
	private void changeNotificationStatus(boolean enable,boolean spinner){
		if(spinner)
			postShowSpinner();
		DLog.v("BELRAVEL C2DM Settings", "Calling optIn in changeNotificationStatus");
		// This activity is passed as the listener, so the result comes back through
		// onRegistrationSuccess or onRegistrationError.
		BetterC2DMManager.optIn(enable, this);	
	}
	
	private void changeNotificationStatus(boolean enable){
		changeNotificationStatus(enable,true);
	}
	
	
	private void changeSettingStatus(String tag, boolean value,boolean spinner){
		if(spinner)
			postShowSpinner();
		BetterC2DMManager.updateSetting(tag, value,this);
	}
	private void changeSettingStatus(String tag, boolean value){
		// These overloads show the spinner by default; setDefaultTags is the only caller here that
		// passes false.
		changeSettingStatus(tag, value,true);
	}
	private void changeSettingStatus(String[] tags, boolean[] values,boolean spinner){
		if(spinner)
			postShowSpinner();
		BetterC2DMManager.updateSetting(tags,values,this);
	}
	private void changeSettingStatus(String[] tags, boolean[] values){
		changeSettingStatus(tags, values,true);
	}

	@Override
	public void onRegistrationSuccess(final C2DMCode code) {
		// The spinner is hidden before switching to the UI thread; pending and the dialogs are
		// handled on the UI thread.
		postHideSpinner();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				pending = false;
				
				switch(code){
				case REGISTRATION_SUCCESS:
					//submit changes, show popup on completion
					DLog.v("BELRAVEL C2DM Settings", "Registration success.  Setting default tags.");
					
					// Sends the default tag values after opt-in and sets the boxes before the
					// success popup appears.
					setDefaultTags();
					Popup.popup(NotificationSettingsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(enabledFromPopup)
                                finish();
                        }
					
					}, "Registration Successful", "You are now registered to receive notifications! You can disable the service or adjust your category selections here in Settings at any time.");
	
					break;
		
				case UNREGISTRATION_SUCCESS:
					Popup.popup(NotificationSettingsActivity.this, "Unregistered Device","You are no longer registered to receive push notifications.");
					// Shows every tag as off, matching the all-false update sent by
					// disableNotifications.
					uncheckAllBoxes();
					break;
					
				default:
					break;
				
				}
			}
		});
		
		
	}
	private void uncheckAllBoxes(){
		// Loops over tag_data rather than the rows, so hidden tags resolve to the detached
		// fallback boxes from checkBoxForId.
		for(int i=0;i<tag_data.size();i++){
			NotificationTag tag = tag_data.get(i);
			CheckBox enable_box = checkBoxForId(enableBoxes,tag.tag_id);
			CheckBox disable_box = checkBoxForId(disableBoxes,tag.tag_id);
			if(enable_box==null || disable_box==null)
				continue;
			disable_box.setChecked(true);
			enable_box.setChecked(false);
		}
	}
	
	private void setDefaultTags(){
		boolean isSubscribed = BelravelAccountManager.isLivePassSubscriber();
		NotificationTag tag;
		String tags[];
		boolean values[];
		

		tags = new String[tag_data.size()];
		values = new boolean[tag_data.size()];
		for(int i=0;i<tag_data.size();i++){
			
			tag = tag_data.get(i);
			tags[i] = tag.tag_id;
			
			// The SUBSCRIBER tag is on only for subscribers and NON_SUBSCRIBER only for everyone
			// else; for a subscriber, that gives true and false. Other tags use
			// enabled_by_default.
			if("SUBSCRIBER".equals(tag.tag_id))
				values[i] = isSubscribed;
			else if("NON_SUBSCRIBER".equals(tag.tag_id))
				values[i] = !isSubscribed;
			else
				values[i] = tag.enabled_by_default;
			CheckBox enabled_box = checkBoxForId(enableBoxes,tag.tag_id);
			CheckBox disabled_box = checkBoxForId(disableBoxes,tag.tag_id);
			// The boxes are set from enabled_by_default for every tag, including the two
			// subscriber tags.
			disabled_box.setChecked(!tag.enabled_by_default);
			enabled_box.setChecked(tag.enabled_by_default);
		}
		DLog.v("BELRAVEL C2DM Settings", "Submitting change request for default tags: ");
		for(int i=0;i<tags.length;i++) {
			DLog.v("tags["+i+"] = "+tags[i]);
			DLog.v("values["+i+"] = "+values[i]);
		}
		// No spinner, since this runs from the registration success path, which has already hidden
		// it. Completion arrives in onSettingsUpdateSuccess and clears pending.
		changeSettingStatus(tags, values,false);
		
	}

	@Override
	public void onRegistrationError(final C2DMCode code) {
		// Also reached from onSettingsUpdateError when the tag-off step of opting out fails.
		postHideSpinner();
		pending = false;
		
		switch(code){
		case REGISTRATION_ERROR_GENERAL:
			Popup.popup(this, "Registration Error", "There was a problem registering your device.  Please check your network connection and try again.");
			break;
		case UNREGISTRATION_ERROR_GENERAL:
			Popup.popup(this, "Unregistration Error", "There was a problem unregistering your device.  Please check your network connection and try again.");
			break;
		case REGISTRATION_ERROR_DEVICE_ID:
			Popup.popup(this, "Registration Error", "Your device is not currently supported for push notifications.  So that we can attempt to support your device in the future, please contact support@app-support.example and specify your device model and OS version.");
			break;
		default:
			break;
		
		}
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Resets the master pair to the real opt-in state, undoing the box change made by
				// the failed tap.
				enabled.setChecked(BetterC2DMManager.HAS_OPTED_IN);
				disabled.setChecked(!BetterC2DMManager.HAS_OPTED_IN);
			}
		});
		
	}
	@Override
	public void onSettingsUpdateSuccess() {
		
		postHideSpinner();
		// Step two of opting out: the tags are now off, so the opt-out request is sent and pending
		// stays true until the registration callback.
		if(disabling){
			disabling = false;
			changeNotificationStatus(false);
		}else
			pending = false;
	}
	@Override
	public void onSettingsUpdateError() {
		postHideSpinner();
		pending = false;
		// A failure in the tag-off step of opting out is reported as an unregistration error,
		// which also resets the master pair.
		if(disabling){
			disabling = false;
			onRegistrationError(C2DMCode.UNREGISTRATION_ERROR_GENERAL);
		}else{
			Popup.popup(this, "Problem Updating Settings", "There was a problem updating your push settings.  Please check your network connection and try again.");
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Rolls back the last tag change. For example, turning tag A on while its
					// paired tag B was on recorded A's on box and B's off box as new, and A's off
					// box and B's on box as old; after this runs, A is off again and B is on
					// again.
					if(box_old!=null && box_new!=null){
						for(int i=0;i<box_old.length;i++)
							box_old[i].setChecked(true);
						for(int i=0;i<box_new.length;i++)
							box_new[i].setChecked(false);
					}
					
				}
			});
			
	
		}
	}

	@Override
	protected void initLoaders() {
		super.initLoaders();

		// The spinner stays up until one of the loader wrapper callbacks hides it.
		showSpinner();

		teamGroupsLoader = new DataLoader(0, this) {
			@Override
			protected boolean cannedEnabled() {
				// Canned data is used only when a canned loading ID is set.
				return this.getCannedLoadingId() != 0;
			}

			@Override
			protected String getLoadingId() {
				return null;
			}

			@Override
			protected int getLoadingPath() {
				// Team groups are fetched from a configured path resource; the URL and loading ID
				// are null.
				return R.string.LOADING_PATH_TEAM_PUSHLIST;
			}

			@Override
			protected String getLoadingUrl() {
				return null;
			}

			@Override
			protected boolean loadRequired() {
				return true;
			}
		};
		teamGroupsLoader.reportLocationParameters(true);

        // loadCallback parses the XML root into teamsList, and populateCallback draws the groups
        // and then the push ID.
        teamGroupsWrapper = new LoadFunctionWrapper() {
			@Override
			public void populateCallback() {
				postHideSpinner();
				populateTeamList();
				showPushID();
			}

			@Override
			public void loadCallback(Node root) {
				postHideSpinner();
				teamsList = new TeamsList(root);
			}

			@Override
			public void loadJSONCallback(String jsonString) {
			}

		};
	}

	@Override
	protected void dispatchLoaders() {
		super.dispatchLoaders();
		teamGroupsLoader.dispatchLoad(teamGroupsWrapper, true);
	}

    @Override
    public void onLoadComplete(int refreshMode) {
        super.onLoadComplete(refreshMode);
    }

	@Override
	public boolean refresh(boolean hardRefresh){
		// The loader exists only after initLoaders, so a refresh before that skips it and just
		// calls the base class.
		if (teamGroupsLoader != null)
            teamGroupsLoader.refresh(teamGroupsWrapper, false);
		return super.refresh(hardRefresh);
	}

	private void showPushID() {

		String pushID = OneSignalNotificationManager.getInstance(this).getPlayerID();

		// The ID is shown only when the push service has issued one; the text is selectable so it
		// can be copied.
		if (!TextUtils.isEmpty(pushID)) {
			TextView pushIdTextView = new TextView(this);

			pushIdTextView.setGravity(Gravity.CENTER);
			pushIdTextView.setTextIsSelectable(true);
			String tokenText = String.format("%s:\n%s", getString(R.string.text_notification_token), pushID);
			pushIdTextView.setText(tokenText);
			LinearLayout.LayoutParams pushIdLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			// The 20dp top margin is converted to pixels for the layout params.
			pushIdLayoutParams.topMargin = UiUtils.pixelsFromDips(20, this);
			pushIdTextView.setLayoutParams(pushIdLayoutParams);
			notificationContainer.addView(pushIdTextView);
		}
	}
	
	@Override
	public int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_push_settings;
	}

	@Override
    protected int getMenuResource() {
        // The activity uses an empty menu, so the title bar shows no actions.
        return R.menu.empty;
    }
}
