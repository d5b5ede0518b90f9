/*
 * Collects a viewer's name, email, mobile number and team for in-venue streaming, then requests a
 * media token with them. onAttach builds the team list from the teams config and keeps the host
 * activity's extras. onCreateView binds the form, sponsor logo and instruction HTML from the
 * static config, which InVenueRegistrationActivity assigns before adding this fragment. onClick
 * handles every button: submit validates the form and posts the user data through
 * YinzTokenAuthenticationManager. On a valid token it records the registration and offers to
 * launch VelmenixPlayerActivity with the original extras plus the token.
 */
package com.belravel.nrl.live.custom.venue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.gcm.BetterC2DMManager;
import com.belravel.nrl.live.subscription.SubscriptionLoginActivity;
import com.belravel.nrl.live.subscription.data.MediaToken;
import com.belravel.nrl.live.subscription.manager.YinzTokenAuthenticationManager;
import com.belravel.nrl.live.video.VelmenixPlayerActivity;

import java.util.ArrayList;

/**
 * Listens to clicks on its own views through onClick, and to the sponsor logo fetch through
 * ImageCache.
 */
public class InVenueRegistrationFragment extends YinzFragment implements ImageCache.ImageCacheListener {
    /**
     * Static, so every instance shares it; it must be set before onCreateView, which dereferences
     * it for the logo, the instructions and the log line.
     */
    public static InVenueConfig config;

    private View rootView;
    private EditText firstName;
    private EditText lastName;
    private EditText email;
    private EditText mobile;
    private TextView teamSelector;
    private CheckBox checkBox;
    private View submitButton;
    private View cancelButton;
    private WebView instructionText;
    private WebView termsText;
    private ImageView sponsorLogo;
    private View restoreButton;

    /**
     * Built once in onAttach over teams and reused by both team dialogs, so a dialog row position
     * is also an index into teams.
     */
    ArrayAdapter<String> teamAdapter;
    private ArrayList<Team> teamList;
    /**
     * Display names for the picker; onAttach always writes the no-team label into the last slot.
     */
    private String teams[];

    /**
     * Extras of the host activity's launching intent, captured in onAttach; submit reads the embed
     * code and analytics id from them and forwards them to the player.
     */
    private Bundle originalIntent;

    /**
     * -1 means no team has been chosen; submit rejects the form while it is negative.
     */
    private int selected_team_idx = -1;

    /**
     * Starts with an empty arguments bundle; the config reaches the fragment through the static
     * field instead.
     */
    public static InVenueRegistrationFragment newInstance() {
        InVenueRegistrationFragment fragment = new InVenueRegistrationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Load in the teams
        Node teamsNode = ConfigLoader.retrieveConfig("teams");
        // Every Team child of the teams config is read, including the ones the loop below leaves
        // out.
        ArrayList<Node> teams_retrieved = teamsNode.getChildrenWithName("Team");
        // Sized one less than the number of Team nodes; kept teams fill it from index 0 and the
        // last slot is then overwritten with the no-team label. Example: five Team nodes including
        // NSW and QLD give three kept teams at indices 0 to 2 and the label at 3.
        teams = new String[teams_retrieved.size() - 1];
        teamList = new ArrayList<Team>();
        int counter = 0;
        for (Node teams_iter : teams_retrieved) {
            Team new_team = new Team(teams_iter);

            // Skip the NSW and QLD teams
            if (!new_team.triCode.equalsIgnoreCase("NSW") && !new_team.triCode.equalsIgnoreCase("QLD")) {
                // teams and teamList grow in step, so any index below teamList.size() names the
                // same team in both.
                teams[counter] = new_team.fullName;
                teamList.add(new_team);
                counter++;
            }
        }
        // Append 'None' option at the end
        teams[teams.length-1] = "I don't have a team";

        // Backs the picker with the names only; the matching Team objects stay in teamList.
        teamAdapter = new ArrayAdapter<String>(activity, R.layout.settings_spinner_item, teams);

        // Read at attach time, so later changes to the activity's intent are not seen.
        originalIntent = activity.getIntent().getExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view, and every findViewById below searches within it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);


        // Bind Sponsor Logo
        sponsorLogo = (ImageView) rootView.findViewById(R.id.in_venue_registration_sponsor_image);
        // Uses the cached bitmap when one exists; otherwise the fetch answers later through
        // onImageRetreived on the fragment's handler.
        if (ImageCache.containsImageForUrl(config.sponsorLogoUrl))
            format.formatImageView(sponsorLogo, ImageCache.cachedImageForUrl(config.sponsorLogoUrl));
        else {
            DLog.v("Calling out to url: " + config.sponsorLogoUrl);
            ImageCache.retreiveImage(handler, config.sponsorLogoUrl, this, null);
        }

        // Bind instructions
        instructionText = (WebView) rootView.findViewById(R.id.in_venue_registration_description);
        // The config HTML is loaded as inline data, not from a URL.
        instructionText.loadData(config.instructionHtml, "text/html", "UTF-8");
        instructionText.setBackgroundColor(Color.TRANSPARENT); // Remove the default white WebView background


        // Bind Entry Views
        firstName = (EditText) rootView.findViewById(R.id.in_venue_registration_input_first_name);
        // These setNextFocusDownId calls chain keyboard focus through first name, last name,
        // email, phone, team and submit.
        firstName.setNextFocusDownId(R.id.in_venue_registration_input_last_name);

        lastName = (EditText) rootView.findViewById(R.id.in_venue_registration_input_last_name);
        lastName.setNextFocusDownId(R.id.in_venue_registration_input_email);

        email = (EditText) rootView.findViewById(R.id.in_venue_registration_input_email);
        email.setNextFocusDownId(R.id.in_venue_registration_input_phone);

        mobile = (EditText) rootView.findViewById(R.id.in_venue_registration_input_phone);
        mobile.setNextFocusDownId(R.id.in_venue_registration_input_team);

        teamSelector = (TextView) rootView.findViewById(R.id.in_venue_registration_input_team);
        teamSelector.setNextFocusDownId(R.id.in_venue_registration_submit);
        // A tap on the team field reaches onClick, which opens the picker.
        teamSelector.setOnClickListener(this);
        // With no key listener the field accepts no typed text; its text only comes from the team
        // dialog.
        teamSelector.setKeyListener(null);
        final Activity activity = getActivity();
        // Moving focus onto the field, for example down from the mobile field, opens the same
        // picker as a tap and also hides the soft keyboard.
        teamSelector.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AlertDialog.Builder categoryBuilder = new AlertDialog.Builder(activity);
                    categoryBuilder.setTitle("MY TEAM").setAdapter(teamAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // which is a row of teamAdapter, so it indexes teams directly; the
                            // last row is the no-team label.
                            selected_team_idx = which;
                            teamSelector.setText(teams[which]);
                            dialog.dismiss();
                        }
                    });
                    AlertDialog teamDialog = categoryBuilder.create();
                    teamDialog.show();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(teamSelector.getWindowToken(), 0);
                }
            }
        });

        // Terms and conditions
        checkBox = (CheckBox) rootView.findViewById(R.id.in_venue_registration_check_box);

        termsText = (WebView) rootView.findViewById(R.id.in_venue_registration_terms);
        // The terms come from a string resource, unlike the instructions, which come from the
        // config.
        String preview = getResources().getString(R.string.in_venue_terms_html);

        DLog.v("NOT TERM HTML: " + config.instructionHtml);
        DLog.v("TERM HTML: " + preview);

        termsText.loadData(preview, "text/html", "UTF-8");
        termsText.setBackgroundColor(Color.TRANSPARENT); // Remove the default white WebView background
        // Any link tapped in the terms opens through an ACTION_VIEW intent; returning true stops
        // the WebView from loading the link itself.
        termsText.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(i);
                return true;
            }
        });


        // Interaction Buttons - See button click handler method below
        submitButton = rootView.findViewById(R.id.in_venue_registration_submit);
        submitButton.setOnClickListener(this);

        cancelButton = rootView.findViewById(R.id.in_venue_registration_cancel);
        cancelButton.setOnClickListener(this);

        restoreButton = rootView.findViewById(R.id.in_venue_registration_restore_button);
        restoreButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on to both WebViews; the null checks cover a pause before
        // onCreateView has bound them.
        if (instructionText != null)
            instructionText.onPause();
        if (termsText != null)
            termsText.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instructionText != null)
            instructionText.onResume();
        if (termsText != null)
            termsText.onResume();
    }

    /**
     * Answers the logo request made in onCreateView; a null bitmap leaves the logo unset.
     */
    @Override
    public void onImageRetreived(String url, Bitmap image, Object context) {
        // Image always retrieved from the sponsorUrl
        if (image != null)
            format.formatImageView(sponsorLogo, image, true);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.in_venue_registration_fragment;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, before the null-activity guard.
        super.onClick(v);
        final YinzUniversalActivity activity = (YinzUniversalActivity) getActivity();

        // Activity may not be attached when view is clicked
        if (activity == null)
            return;

        // Views are matched by identity against the fields bound in onCreateView.
        if (v.equals(submitButton)) {

            // Validate input and display popups as required
            String firstNameFinal = firstName.getText().toString();
            String lastNameFinal = lastName.getText().toString();
            String emailFinal = email.getText().toString();
            String mobileFinal = mobile.getText().toString();

            // Checks run in order: an empty field or no team shows one validation popup, a
            // complete form then needs the terms box ticked, and only then is the request sent.
            if (firstNameFinal.isEmpty() || lastNameFinal.isEmpty() || emailFinal.isEmpty() || mobileFinal.isEmpty() || selected_team_idx < 0) {
                Popup.popup(activity, "Validation Failed", "Please fill out all details to access In-Venue streaming");
            } else if (!checkBox.isChecked()) {
                Popup.popup(activity, "Agree to Terms", "Please agree to the Terms and Conditions");
            } else {
                //  Get team name
                String teamNameFinal = selected_team_idx < teamList.size() ? teamList.get(selected_team_idx).fullName : "";

                // Build the user data node
                Node userDataNode = new Node("UserData");
                // The device id comes from BetterC2DMManager and is sent with each registration
                // alongside the typed fields.
                userDataNode.addChild(new Node("DeviceId", BetterC2DMManager.getRegistrationDeviceId()));
                userDataNode.addChild(new Node("FirstName", firstNameFinal));
                userDataNode.addChild(new Node("LastName", lastNameFinal));
                userDataNode.addChild(new Node("Email", emailFinal));
                userDataNode.addChild(new Node("Phone", mobileFinal));
                userDataNode.addChild(new Node("Team", teamNameFinal));

                // The token request, if success, is being passed to the velmenix activity
                activity.postShowSpinner();
                // The spinner is shown just before this call and hidden first thing in the
                // callback, for valid and invalid tokens alike.
                YinzTokenAuthenticationManager.getUserDataMediaToken(
                        activity,
                        userDataNode,
                        originalIntent.getString("Velmenix player activity extra embed code"),
                        new YinzTokenAuthenticationManager.MediaTokenResponseListener() {
                            @Override
                            public void onMediaTokenResponse(final MediaToken token) {
                                Log.v("mis", "calling back to onVenueMediaTokenResponse()");
                                // Hide the spinner
                                activity.postHideSpinner();
                                // Determine if token is valid
                                if (!token.isValid()) {
                                    Log.v("mis", "Token is not valid: token id: " + token.id + " token string: " + token.token);
                                    // A server-supplied error message is preferred; the generic
                                    // stream message is shown only when it is empty.
                                    if (!token.errorMessage.isEmpty())
                                        Popup.popup(activity, "Error", token.errorMessage);
                                    else
                                        Popup.popup(activity, "Problem Retrieving Live Stream", "There was a problem retrieving this video stream, please try again later.");
                                } else {
                                    // Cache the last Match ID that we have registered for
                                    InVenueRegistrationActivity.hasRegisteredInVenue = true;
                                    // Saving the analytics minor resource id as the last
                                    // registered id is best effort: any exception is logged and
                                    // the success popup still appears.
                                    try {
                                        SharedPreferences prefs = activity.getSharedPreferences(InVenueRegistrationActivity.PREFS_FILE_NAME, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString(InVenueRegistrationActivity.PREFS_LAST_REGISTERED_MEDIA_ID, originalIntent.getString("Velmenix player activity extra analytics minor res"));
                                        editor.commit();
                                    } catch (Exception e) {
                                        DLog.e("Error saving last registered id", e);
                                    }

                                    // Watch Now pops this screen and starts the player, while OK
                                    // only finishes the activity; hasRegisteredInVenue is already
                                    // true either way.
                                    Popup.actionPopup(
                                            activity,
                                            "Registration Successful!",
                                            "You can now view this game whilst you're in the venue",
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    // When the positive button is pressed, handle the event
                                                    // Pop this current activity
                                                    NavigationManager.popActivity();

                                                    // Start player
                                                    Intent i = new Intent(activity, VelmenixPlayerActivity.class);

                                                    // Pass on the original extras if there are any
                                                    if (originalIntent != null)
                                                        i.putExtras(originalIntent);

                                                    // Append media token
                                                    i.putExtra("Velmenix player activity extra media token", token.token);
                                                    // These extras are added after putExtras, so the
                                                    // token and this flag override any same-named keys
                                                    // in the copied extras.
                                                    i.putExtra("Velmenix player activity extra track in venue", true);

                                                    // Started after NavigationManager.popActivity has
                                                    // run, using the activity captured at the start of
                                                    // onClick.
                                                    startActivity(i);
                                                }
                                            },
                                            "Watch Now",
                                            new Runnable() {
                                                // The activity is finished without starting the
                                                // player, but the saved registration stays.
                                                @Override
                                                public void run() {
                                                    // Negative Button
                                                    activity.finish();
                                                }
                                            },
                                            "OK");
                                }
                            }
                        }

                );

            }
        } else if (v.equals(cancelButton))
            activity.finish();
        else if (v.equals(restoreButton))
            startActivity(new Intent(activity, SubscriptionLoginActivity.class));
        else if (v.equals(teamSelector)) {
            // Prepare team values
            AlertDialog.Builder categoryBuilder = new AlertDialog.Builder(activity);
            // Same picker as the focus listener, but without hiding the keyboard; both write
            // selected_team_idx and the field text.
            categoryBuilder.setTitle("MY TEAM").setAdapter(teamAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    selected_team_idx = which;
                    teamSelector.setText(teams[which]);
                    dialog.dismiss();
                }
            });
            AlertDialog teamDialog = categoryBuilder.create();
            teamDialog.show();
        }
    }
}
