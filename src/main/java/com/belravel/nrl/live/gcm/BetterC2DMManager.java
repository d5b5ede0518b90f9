/*
 * Registers this device for push messages, keeps the user's notification tag choices, and turns
 * incoming push payloads into system notifications. All state is static, and init must run first:
 * it stores the context, notification manager, icon and ticker text, the global tag set and the
 * per-team tag map, and loads the stored flags. Registration runs from optIn to register, which
 * fetches an FCM token asynchronously and then calls onRegistrationComplete, submitToPushServer,
 * TokenUploadAsyncTask and finally submitSync, which posts the device id, token and comma-joined
 * enabled tags and reports to the one shared listener. Settings updates write SharedPreferences
 * first and then resubmit. Incoming data maps are wrapped in an Intent, moved to the main thread,
 * dropped when no token is held, and otherwise split into title and body and posted as a
 * notification.
 */
package com.belravel.nrl.live.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.onesignal.OneSignalNotificationManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BetterC2DMManager {

    /**
     * Mirrored in preferences under PREF_HAS_ACKED; loaded by init and changed only through
     * setHasAcked.
     */
    public static boolean HAS_ACKED = false;

    /**
     * Changed only through setOptIn, which also persists it. onRegistrationError reads it to
     * decide whether a registration or an unregistration failed.
     */
    public static boolean HAS_OPTED_IN = false;

    /**
     * Assigned only in init from preferences. submitSync writes the preference after a successful
     * registration upload, so the field shows the new value from the next init onward.
     */
    public static boolean HAS_GCM_UPGRADE = false;

    /**
     * Set by init. prepareMessage throws IllegalStateException while it is still null.
     */
    private static NotificationManager manager;

    /**
     * Assigned only in init; almost every other method reads it, so they all depend on init having
     * run.
     */
    private static Context context;

    /**
     * Drawable resource name from the config; it is resolved to an id each time a notification is
     * built and in getIcon.
     */
    private static String icon;

    private static String ticker_text;

    private static int tag_count;

    private static boolean launch_app;

    /**
     * Global tag set built from the config in init. The enabled flag on each tag is the live state
     * that setTags uploads.
     */
    private static NotificationTags tag_data;

    /**
     * Push token. While it is null or empty, handleIncomingMessage discards every message.
     * onRegistrationComplete reloads it from preferences.
     */
    public static String REGISTRATION_KEY = null;

    /**
     * UUID string made by getDeviceId. submitToPushServer sends nothing while this is null or
     * empty.
     */
    private static String REGISTRATION_DEVICE_ID = null;

    /**
     * Starts at 100 and is post-incremented for each posted notification, so each notification
     * gets a new id and its intent gets a different action suffix.
     */
    private static int msg_id = 100;

    /**
     * The single shared listener. Each registration or settings call replaces it, so results from
     * an upload that is still running go to whichever listener was set last.
     */
    private static RegistrationListener listener;

    /**
     * Keyed by the team's triCode exactly as Team supplies it. Each value is a separate parse of
     * the team config whose tag ids carry the upper-cased triCode and an underscore as a prefix.
     */
    private static HashMap<String, NotificationTags> teamTagMap;

    /**
     * Cached by getPreferences on first use and shared by every read and write in this class.
     */
    private static SharedPreferences prefs;

    /**
     * Guard against overlapping uploads. It is set just before the background task starts and
     * cleared in submitSync once the connection returns.
     */
    private static boolean submitting = false;
    private static String BELRAVEL_C2DM_MANAGER = "BELRAVEL C2DM Manager";

    /**
     * Looks the id up in the global tag set, so init must have run; the result is dereferenced
     * without a check.
     */
    public static boolean hasSetting(String tag_name){
        return tag_data.getTag(tag_name).enabled;
    }

    public static final String NON_SUBSCRIBER_TAG = "NON_SUBSCRIBER";
    public static final String SUBSCRIBER_TAG = "SUBSCRIBER";

    public static final String PREF_HAS_ACKED            = "Pref Has Acked";
    public static final String PREF_HAS_OPTED_IN            = "Pref Has Opted In";
    public static final String PREF_HAS_GCM_UPGRADE         = "Pref Has Upgraded to GCM";

    public static final String PREF_REGISTRATION_KEY     = "Pref Registration Key";
    public static final String PREF_REGISTRATION_DEVICE_ID     = "Pref Registration Device Id";

    public static final String PREFERENCES_FILE_NAME     = "C2DM Preferences File Name";

    public static final String FIELD_MESSAGE = "message";

    public static final String FIELD_GAME_ID = "id";

    public static final String FIELD_TAG = "tag";

    public static final String FIELD_SOUND = "sound";

    public static final String FIELD_ACTION = "action";

    public static final String PUSH_ID = "push_id";

    public static final String VALUE_DEFAULT = "default";

    public static final String TEST_TAG_ID = "YC_TEST_4";

    /**
     * The current msg_id is appended to this, so the first notification's intent action ends in
     * "_100", the next in "_101", and so on.
     */
    public static final String MESSAGE_INTENT_ACTION_STRING = "com.belravel.nrl.live_";

    /**
     * The channel init creates on API 26 and later; prepareMessage builds every notification on
     * it.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "YC NOTIFICATION_CHANNEL";


    /*
     * Initializes the manager from the notification configuration and stored preferences
     */
    public static void init(Context c)
    {
        // Must run before any other method here. Everything below depends on this context and on
        // the fields it sets.
        context = c;
        //Construct the Notification Manager from the System Service on the context

        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Load the Notification Configurations
        Node config = NodeFactory.nodeFromRawXmlResource(context, R.raw.notifications_config);


        icon = config.getTextForChild("Icon");
        ticker_text = config.getTextForChild("TickerText");
        // Number of Tag children in the config; the NotificationTags built on the next line reads
        // the same config.
        tag_count = config.countChildrenWithName("Tag");

        // The tags come from the config with their enabled-by-default flags; the loop below then
        // replaces each enabled flag.
        tag_data = new NotificationTags(config);


        launch_app = config.getBooleanChildWithName("LaunchApp");

        // This local shadows the static field, but getPreferences also fills the static cache.
        final SharedPreferences prefs = getPreferences(c);

        // Load the Registration Token
        REGISTRATION_KEY = prefs.getString(PREF_REGISTRATION_KEY, null);
        REGISTRATION_DEVICE_ID = prefs.getString(PREF_REGISTRATION_DEVICE_ID, null);
        HAS_ACKED = prefs.getBoolean(PREF_HAS_ACKED, false);
        HAS_OPTED_IN = prefs.getBoolean(PREF_HAS_OPTED_IN, false);
        HAS_GCM_UPGRADE = prefs.getBoolean(PREF_HAS_GCM_UPGRADE, false);



        //Initialize the NotificationTag settings based upon the configuration
        //And Load in the preferences


        boolean subscriber = BelravelAccountManager.isLivePassSubscriber();
        // The subscriber pair follows the account state and ignores stored values. Every other tag
        // uses its stored choice, falling back to its enabled-by-default flag when nothing is stored.
        for (NotificationTag tag : tag_data) {
            //Grab the Settings from the preference file
            //and configure them were in the Notification Tags

            if(SUBSCRIBER_TAG.equals(tag.tag_id))
                tag.enabled = subscriber;
            else if(NON_SUBSCRIBER_TAG.equals(tag.tag_id))
                tag.enabled = !subscriber;
            else
                tag.enabled = prefs.getBoolean(tag.pref_string, tag.enabled_by_default);

        }

        // Built after the stored flags are loaded, because it reads per-team tag strings from the
        // same preferences file.
        teamTagMap = getTeamTagMap(context);

        // A stored key without the GCM upgrade flag means a device registered with the old C2DM API
        if(REGISTRATION_KEY != null && !HAS_GCM_UPGRADE)
        {
            DLog.v(BELRAVEL_C2DM_MANAGER, "Detected a  C2DM device, REGISTERING FOR GCM");
            //This is an existing device, re-register GCM
            optIn(true, null);
        }
        else
        {
            DLog.v(BELRAVEL_C2DM_MANAGER, "Device either already GCM upgraded or not enabled for push");
        }

        // Channels exist only from API 26 on. Creating a channel whose id already exists does not
        // change its importance, so repeated init calls are harmless for that setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = manager;
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds team entries only for teams that have a stored string under their id. Example: stored
     * "ABC_SCORE,ABC_FINAL" for triCode ABC, with config tags SCORE and FINAL, gives both tags
     * enabled. Teams with nothing stored are left out here and are added later by getTeamTagData.
     */
    private static HashMap<String, NotificationTags> getTeamTagMap(Context context) {

        HashMap<String, NotificationTags> map = new HashMap<>();

        SharedPreferences prefs = BetterC2DMManager.getPreferences(context);

        // check if any tags exist in prefs
        for (Node team : ConfigLoader.retrieveConfig("teams_2018").getChildrenWithName("Team")) {
            Team t = new Team(team);
            if(prefs.contains(t.id)) {

                DLog.v(BELRAVEL_C2DM_MANAGER, "Found tags for: " + t.fullName);

                String tagIds = prefs.getString(t.id, "");
                // An empty stored string splits to one empty element, so it matches no tag and
                // every tag for that team starts disabled.
                List<String> tagList = Arrays.asList(tagIds.split(","));

                // The resource is parsed again for each team so that each team has its own tag
                // objects; the prefixing below changes those objects.
                NotificationTags tags = new NotificationTags(NodeFactory.nodeFromRawXmlResource(context, R.raw.team_notifications_config));

                for(NotificationTag tag : tags) {
                    // The prefix is applied before the contains check because the stored list
                    // holds full prefixed ids, as written by getTagStringForTeam.
                    tag.tag_id =(t.triCode.toUpperCase(Locale.ENGLISH) + "_" + tag.tag_id);
                    tag.enabled = tagList.contains(tag.tag_id);

                    DLog.v(BELRAVEL_C2DM_MANAGER, "Tag " + tag.tag_id + " enabled? " + tag.enabled);
                }

                map.put(t.triCode, tags); // add team with tags
            }
        }

        return map;
    }

    /**
     * The first context passed in fixes the SharedPreferences instance for the rest of the
     * process.
     */
    public static SharedPreferences getPreferences(Context c)
    {
        // The first context given here fixes the instance for the rest of the process.
        if(prefs == null)
            prefs = c.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Derives the id lazily. When getDeviceId yields null, this returns "" and leaves the field
     * null, so the next call tries again.
     */
    public static String getRegistrationDeviceId() {
        if(REGISTRATION_DEVICE_ID == null)
        {
            REGISTRATION_DEVICE_ID = getDeviceId();
            if(REGISTRATION_DEVICE_ID == null)
            {
                return "";
            }
        }
        return REGISTRATION_DEVICE_ID;
    }

    /**
     * Uses the same scan as getTeamTagMap but returns display text: triCode mapped to the ",
     * "-joined descriptions of its enabled tags. A team with a stored entry but no enabled tags
     * maps to "". The local map shadows the static teamTagMap, which stays unchanged.
     */
    public static HashMap<String, String> getReisteredTeamList() {
        HashMap<String, String> teamTagMap = new HashMap<>();

        SharedPreferences prefs = BetterC2DMManager.getPreferences(context);

        // check if any tags exist in prefs
        for (Node team : ConfigLoader.retrieveConfig("teams_2018").getChildrenWithName("Team")) {
            Team t = new Team(team);
            if(prefs.contains(t.id)) {

                List<String> tagList = new ArrayList<>();

                String tagIds = prefs.getString(t.id, "");
                List<String> savedTagList = Arrays.asList(tagIds.split(","));

                NotificationTags tags = new NotificationTags(NodeFactory.nodeFromRawXmlResource(context, R.raw.team_notifications_config));

                for(NotificationTag tag : tags) {
                    tag.tag_id =(t.triCode.toUpperCase(Locale.ENGLISH) + "_" + tag.tag_id);
                    tag.enabled = savedTagList.contains(tag.tag_id);

                    if(tag.enabled)
                        tagList.add(tag.description);
                }
                teamTagMap.put(t.triCode, TextUtils.join(", ", tagList)); // add team with tags
            }
        }

        return teamTagMap;
    }


    /*
    * RECEIVES THE REGISTRATION Boolean and calls the registration listeners
     */
    public static void onRegistrationComplete(boolean register)
    {
        //Refresh data from preferences incase something changed
        final SharedPreferences prefs = BetterC2DMManager.getPreferences(context);
        // The FCM success callback has just stored the token with apply, which updates the
        // in-memory preferences at once, so this read sees the new token.
        REGISTRATION_KEY = prefs.getString(PREF_REGISTRATION_KEY, null);

        // The register path needs a device id. When getDeviceId cannot make one, it has already
        // reported REGISTRATION_ERROR_DEVICE_ID to the listener, and nothing is uploaded.
        if(register)
        {
            //Test to make sure that the device ID is valid
            if(REGISTRATION_DEVICE_ID == null)
            {
                //Generate this from the device agent
                REGISTRATION_DEVICE_ID = getDeviceId();

                if(REGISTRATION_DEVICE_ID == null)
                {
                    return;
                }
            }
            // Passes true so that submitSync treats the upload as a registration: it sets the
            // upgrade flag on success and clears opt-in on failure.
            submitToPushServer(true);
        }
        else
        {
            // Unregistration reports success straight away; no upload is made on this path.
            if(listener != null)
                listener.onRegistrationSuccess(C2DMCode.UNREGISTRATION_SUCCESS);
        }
    }

    /**
     * optIn persists the opt-in flag before any network work starts, so true here means a
     * registration attempt failed and false means an unregistration failed.
     */
    public static void onRegistrationError()
    {
        //If the user has already opted in, and still has a registration error, they must have turned off notifications
        //in Android Settings.  Change Opt-in status to reflect this.
        if(HAS_OPTED_IN)
        {
            // Reverses the optimistic opt-in so the user shows as not registered and can try
            // again.
            setOptIn(false);
            if(listener != null)
                listener.onRegistrationError(C2DMCode.REGISTRATION_ERROR_GENERAL);
        }
        else
        {
            //The unregistration failed, so the user stays opted in
            setOptIn(true);
            if(listener != null)
                listener.onRegistrationError(C2DMCode.UNREGISTRATION_ERROR_GENERAL);
        }
    }

    /**
     * Entry point for push payloads carried as Intent extras; the sender's tag is only logged.
     */
    public static void handleIncomingMessage(Context c, Intent i)
    {
        DLog.v("Received message: type: " + i.getStringExtra(FIELD_TAG));

        // A missing or empty token means this device is not treated as registered, so the message
        // is dropped without showing anything.
        if(REGISTRATION_KEY == null || REGISTRATION_KEY.length() == 0)
        {
            DLog.v("Received message, but registration key is null, so do not display message.");
            return;
        }

        prepareMessage(c, i);

    }


    /*
    * @Param boolean true -> Register with Google
    *           boolean false -> Attempt unregister
    *
     */
    public static void optIn(boolean register, RegistrationListener l)
    {
        // Persisted before the asynchronous work begins; the error handlers rely on this value to
        // pick which error code to report.
        setOptIn(register);

        if(register)
        {
            DLog.v(BELRAVEL_C2DM_MANAGER, "Registering with google push server");
            register(context, l);
        }
        else
        {
            DLog.v(BELRAVEL_C2DM_MANAGER, "UNregistering with google push server");
            unregister(context, l);
        }
    }

    /*
     *
     * Stores whether the user has seen the incoming message notification
     *
     */

    public static void setHasAcked(boolean has_ack)
    {
        // The field and the preference are updated together. commit writes synchronously, so the
        // value is on disk when this returns.
        HAS_ACKED = has_ack;

        //Write this state to shared preferences
        SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(context).edit();
        editor.putBoolean(PREF_HAS_ACKED, has_ack);
        editor.commit();
    }

    /**
     * Returns the live set. Changing a tag's enabled flag affects what the next upload sends, but
     * it is not persisted unless an update method is called.
     */
    public static NotificationTags getTagData(){
        return tag_data;
    }

    /**
     * Creates the team's tags on first request and caches them, so the object returned stays live.
     * Flags changed on it later appear in getTagStringForTeam and setTags.
     */
    public static NotificationTags getTeamTagData(Team team) {
        NotificationTags tags = teamTagMap.get(team.triCode);

        if(tags == null) {
            tags = new NotificationTags(NodeFactory.nodeFromRawXmlResource(context, R.raw.team_notifications_config));

            for(NotificationTag t : tags) {
                t.tag_id = (team.triCode.toUpperCase(Locale.ENGLISH) + "_" + t.tag_id);
            }

            // Once cached, this team's tags are uploaded by setTags even before any preference has
            // been stored for the team.
            teamTagMap.put(team.triCode, tags); // add default team tags
        }

        return tags;
    }

    /**
     * Returns the live tag object from the global set.
     */
    public static NotificationTag getTag(String tag_name) {
        return tag_data.getTag(tag_name);
    }

    public static void updateSetting(String tag_name, boolean enabled, RegistrationListener l)
    {
        // The tag must exist in the global set, because its fields are used below without a check.
        NotificationTag tag = tag_data.getTag(tag_name);

        // Order of steps: memory, then preferences, then the segment update, then the upload. The
        // preferences hold the choice even when the upload is skipped because another is running
        // or no device id exists.
        tag.enabled = enabled;

        //Set the Registration Listener
        listener = l;

        //Users can set their settings even if they are not registered.
        //If the user already is registered, the settings will be
        //submitted to the server.

        //Write this state change to shared preferences
        SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(context).edit();

        editor.putBoolean(tag.pref_string, enabled);

        editor.commit();

        //Also update the OneSignal segment
        OneSignalNotificationManager.updateOneSignalSegment(tag_name, enabled);


        //Attempt to submit to the server, and ignore the status code
        submitToPushServer(false);
    }

    /**
     * The flag set here belongs to the matching tag in the global set. The string saved for the
     * team is built from that team's entry in teamTagMap, so team tag changes must already be on
     * the object returned by getTeamTagData.
     */
    public static void updateTeamSetting(Team team, String tag_name, boolean enabled, RegistrationListener l) {

        DLog.v(BELRAVEL_C2DM_MANAGER, "updateSetting for tag: " + tag_name + " enable: " + enabled);

        NotificationTag tag = tag_data.getTag(tag_name);

        tag.enabled = enabled;

        //Set the Registration Listener
        listener = l;

        //Users can set their settings even if they are not registered.
        //If the user already is registered, the settings will be
        //submitted to the server.

        //Write this state change to shared preferences
        SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(context).edit();

        // getTagStringForTeam needs the team to be in teamTagMap already; getTeamTagData makes
        // sure of that.
        String list = getTagStringForTeam(team);

        DLog.v(BELRAVEL_C2DM_MANAGER, "Tags for "+team.triCode+": " + list);

        // Stored under team.id, the same key that getTeamTagMap and getReisteredTeamList check
        // with contains.
        editor.putString(team.id, list);

        editor.commit();


        //Attempt to submit to the server, and ignore the status code
        submitToPushServer(false);
    }

    /**
     * Joins the enabled ids of one team with commas. Example: ABC_SCORE enabled and ABC_FINAL
     * disabled gives "ABC_SCORE". With none enabled the result is "", which still counts as a
     * stored entry.
     */
    private static String getTagStringForTeam(Team team) {

        List<String> list = new ArrayList<>();
        NotificationTags t = teamTagMap.get(team.triCode);

        for(NotificationTag nt : t) {
            if(nt.enabled)
                list.add(nt.tag_id);
        }

        String tags = TextUtils.join(",", list);

        return tags;
    }

    /**
     * Keeps the subscriber and non-subscriber tags exclusive, in memory and in preferences. The
     * listener is not replaced, so the upload result goes to whichever listener was set last.
     */
    public static void updateSubscriberSetting(boolean subscriber) {
        SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(context).edit();

        NotificationTag tag = tag_data.getTag(SUBSCRIBER_TAG);
        tag.enabled = subscriber;
        editor.putBoolean(tag.pref_string, subscriber);

        NotificationTag nonTag = tag_data.getTag(NON_SUBSCRIBER_TAG);
        nonTag.enabled = !subscriber;
        editor.putBoolean(nonTag.pref_string, !subscriber);

        editor.commit();

        submitToPushServer(false);
    }

    /**
     * tag_names and enabled are paired by index, so enabled must be at least as long as tag_names.
     * Every name must exist in the global set.
     */
    public static void updateSetting(String[] tag_names, boolean[] enabled, RegistrationListener l)
    {
        //Set the Registration Listener
        listener = l;
        // If a JSONException interrupts the loop, the in-memory flags already set stay changed but
        // the preference commit and the segment update are skipped. The upload below still runs.
        try {
            JSONObject oneSignalTagJson = new JSONObject();

            SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(context).edit();
            for(int i = 0; i < tag_names.length; i++)
            {
                //Write this state to shared preferences
                NotificationTag tag = tag_data.getTag(tag_names[i]);
                tag.enabled = enabled[i];
                editor.putBoolean(tag.pref_string, enabled[i]);
                // Only tags that OneSignalNotificationManager supports go into the segment JSON,
                // with their values as the strings "true" or "false".
                if(OneSignalNotificationManager.isSupportedTag(tag.tag_id)){
                    oneSignalTagJson.put(tag.tag_id, String.valueOf(enabled[i]));
                }
            }
            editor.commit();

            OneSignalNotificationManager.updateOneSignalSegments(oneSignalTagJson);
        } catch (JSONException e) {
            //Suppress the exception and continue
        }

        //Attempt to submit to the server, and ignore the status code
        submitToPushServer(false);
    }

    /**
     * Writes each pair to the global tag set and to its boolean preference, then uploads the whole
     * tag state.
     */
    public static void updateTeamSetting(Team team, String[] tag_names, boolean[] enabled, RegistrationListener l)
    {
        //Set the Registration Listener
        listener = l;

        SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(context).edit();
        for(int i = 0; i < tag_names.length; i++)
        {
            //Write this state to shared preferences
            NotificationTag tag = tag_data.getTag(tag_names[i]);
            tag.enabled = enabled[i];
            editor.putBoolean(tag.pref_string, enabled[i]);
        }
        editor.commit();

        //Attempt to submit to the server, and ignore the status code
        submitToPushServer(false);
    }

    /**
     * Initiate a request to register this device with the push server
     * Upon receiving a registration token, this device will send it
     * to the registration server
     * @param context
     */
    private static void register(Context context, RegistrationListener l) {

        DLog.v(BELRAVEL_C2DM_MANAGER, "Initilaizing intent for google push service");

        listener = l;

        // Get token
        try {
           // FirebaseApp.getInstance throws if no app named "BelraVel" has been initialized. That
           // exception lands in the catch below and is reported as a registration error.
           FirebaseInstanceId.getInstance(FirebaseApp.getInstance("BelraVel"))
                    .getInstanceId().addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
               @Override
               public void onSuccess(InstanceIdResult pushRegistrationEvent) {

                   // Stores the token in preferences and in the field before
                   // onRegistrationComplete runs, because that method reloads the token from
                   // preferences.
                   String new_token = pushRegistrationEvent.getToken();
                   // Log
                   DLog.v("PUSH", "FCM Registration Token: " + new_token);

                   //Write this state to shared preferences
                   SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(BetterC2DMManager.context).edit();
                   editor.putString(PREF_REGISTRATION_KEY, new_token);
                   editor.apply();
                   BetterC2DMManager.REGISTRATION_KEY = new_token;
                   BetterC2DMManager.onRegistrationComplete(true);
               }
           }).addOnFailureListener(new OnFailureListener() {
               @Override
               public void onFailure(Exception e) {
                   DLog.v("PUSH", e.toString());
                   // A token failure goes down the same path as an exception thrown while starting
                   // the request.
                   BetterC2DMManager.onRegistrationError();
               }
           });
        } catch (Exception e) {
            DLog.v("PUSH", e.toString());
            BetterC2DMManager.onRegistrationError();
        }
    }

    /**
     * Initiate a request to unregister this device from the push server
     *
     * @param context
     */
    private static void unregister(Context context, RegistrationListener l)
    {
        listener = l;
        //De-select all the notification tags
        for(NotificationTag t : tag_data)
            t.enabled = false;
        try {
            // Unregister from FCM
            FirebaseInstanceId.getInstance(FirebaseApp.getInstance("BelraVel")).deleteInstanceId();
            BetterC2DMManager.onRegistrationComplete(false);

        } catch (IOException e) {
            DLog.v("PUSH", "Unregistration error");
            e.printStackTrace();
            BetterC2DMManager.onRegistrationError();
        }
    }
    /**
     * Query SettingsSecure for device's UUID.
     **/
    public static String getDeviceId()
    {
        String ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        UUID uuid;
        try
        {
            //The default name is: 9774d56d682e549c
            if("9774d56d682e549c".equals(ID))
            {
                notifyUserBadId();
                return null;
            }
            byte[] uuidBytes = ID.getBytes("utf8");
            // nameUUIDFromBytes always gives the same UUID for the same input, so a given
            // ANDROID_ID always maps to one device id string.
            uuid = UUID.nameUUIDFromBytes(uuidBytes);
            if(uuid == null)
            {
                return null;
            }
        }
        catch(UnsupportedEncodingException ue)
        {
            notifyUserBadId();
            return null;
        }
        final SharedPreferences prefs = getPreferences(context);
        // Persisted so the id is the same after a restart.
        prefs.edit().putString(PREF_REGISTRATION_DEVICE_ID, uuid.toString()).commit();

        return uuid.toString();
    }


    /**
     * The only place opt-in changes: the field and the preference are updated together with a
     * synchronous commit.
     */
    private static void setOptIn(boolean hasOptedIn)
    {
        HAS_OPTED_IN = hasOptedIn;

        //Write this state to shared preferences
        SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(context).edit();
        editor.putBoolean(PREF_HAS_OPTED_IN, HAS_OPTED_IN);
        editor.commit();
    }

    /**
     * Has an effect only when a listener is set; otherwise the bad id is dropped silently.
     */
    private static void notifyUserBadId()
    {
        if(listener != null)
            listener.onRegistrationError(C2DMCode.REGISTRATION_ERROR_DEVICE_ID);
    }


    /**
     * Returns without any listener callback when an upload is already running or no device id
     * exists, so a settings change made during a registration upload is not sent until a later
     * change triggers an upload.
     */
    private static void submitToPushServer(boolean register)
    {
        if(submitting) {
            DLog.v(BELRAVEL_C2DM_MANAGER,"Found to be Submitting and returning");
            return;
        }

        /* If the device ID is empty then return */
        if(TextUtils.isEmpty(REGISTRATION_DEVICE_ID))
        {
            DLog.v(BELRAVEL_C2DM_MANAGER,"Found device ID to be null or empty so returning.");
            return;
        }

        submitting = true;
        /* to run on its own thread */
        TokenUploadAsyncTask task = new TokenUploadAsyncTask(context, true);
        // The register flag travels as the task parameter, and submitSync uses it to choose
        // between registration and settings handling.
        task.execute(register);



    }

    /**
     * Runs on the AsyncTask's background thread, so every listener callback below comes on that
     * thread and not on the main thread. Each put is wrapped separately, so one failing field does
     * not stop the others.
     */
    private static void submitSync(Context c, boolean register)
    {
        String device_id = REGISTRATION_DEVICE_ID;
        String app_id = c.getResources().getString(R.string.app_id);
        String token = REGISTRATION_KEY;

        String version = "1.1";

        DLog.v(BELRAVEL_C2DM_MANAGER, "calling setTags()");
        // Sends a snapshot of the global and team tags as one comma-joined string.
        String tags = setTags();

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", device_id);
        } catch (JSONException e) {
        }

        try {
            jsonObj.put("platform", "ANDROID");
        } catch (JSONException e) {
        }

        try {
            jsonObj.put("app_id", app_id);
        } catch (JSONException e) {
        }
        try{
            jsonObj.put("version", version);
        } catch(JSONException e){
        }

        try{
            DLog.v(BELRAVEL_C2DM_MANAGER, "token being added: " + token);
            jsonObj.put("token", token);
        } catch(JSONException e){
            DLog.v("Caught exception putting token: " + e.getMessage());
        }

        try{
            jsonObj.put("tags", tags);
        } catch(JSONException e){
        }
        if (c != null) {
            try{
                String install_id = AnalyticsManager.getUserId(c);
                jsonObj.put("install_id", install_id);
            } catch(JSONException e) {
                DLog.v("Caught exception adding install_id" + e.getMessage());
            }
        }
        try{
            String vendor_id = AnalyticsManager.getAdvertisingId();
            jsonObj.put("vendor_id", vendor_id);
        } catch(JSONException e) {
            DLog.v("Caught exception adding vendor_id" + e.getMessage());
        }

        try{
            String yinz_id = AnalyticsManager.yinzId;
            // YID is added only when it is non-empty; the other fields are added even when their
            // values are null.
            if(!TextUtils.isEmpty(yinz_id))
                jsonObj.put("YID", yinz_id);
        } catch(JSONException e) {
            DLog.v("Caught exception adding YID " + e.getMessage());
        }

        // Uses the platform default charset, which is UTF-8 on Android.
        byte[] postData = jsonObj.toString().getBytes();

        DLog.v(BELRAVEL_C2DM_MANAGER, "JSON object: "+ jsonObj.toString());
        // The connection is made synchronously, and its code is read right after.
        Connection connection = ConnectionFactory.getConnection(c.getResources().getString(R.string.url_push_register),
                ConnectionFactory.RequestMethod.POST, postData, null, null, false);
        DLog.v(BELRAVEL_C2DM_MANAGER, "Sent to server, returned code: " + "[ " + connection.code +" ]");

        // Cleared before the callbacks so that a listener can start another upload from inside
        // them.
        submitting = false;
        //As long as the connection returned 200 success, the request was ok
        if(connection.code == 200)
        {
            // After a successful registration the upgrade flag is stored, so the next init does
            // not run the re-registration path again.
            if(register)
            {
                //Write this state to shared preferences
                DLog.v(BELRAVEL_C2DM_MANAGER, "Successful GCM registration");
                SharedPreferences.Editor editor = BetterC2DMManager.getPreferences(context).edit();
                editor.putBoolean(PREF_HAS_GCM_UPGRADE, true);
                editor.apply();

                if(listener != null)
                    listener.onRegistrationSuccess(C2DMCode.REGISTRATION_SUCCESS);
            }
            else
            {

                if(listener != null)
                    listener.onSettingsUpdateSuccess();
            }


        }
        else
        {
            DLog.v(BELRAVEL_C2DM_MANAGER,"Error submitting to server: code: "+ "[ " + connection.code +" ]");
            // A failed registration upload clears opt-in, the same way onRegistrationError does
            // for a token failure.
            if(register)
            {
                //The connection failed so mark the user as not opted in so they can try again
                setOptIn(false);
                if(listener != null)
                    listener.onRegistrationError(C2DMCode.REGISTRATION_ERROR_GENERAL);
            }
            else
            {

                if(listener != null)
                    listener.onSettingsUpdateError();
            }

        }

    }


    /**
     * Holds the context weakly; if it has been collected by the time the task runs, nothing is
     * sent.
     */
    private static class TokenUploadAsyncTask extends AsyncTask<Boolean, Void, Void> {

        boolean isRegistration = false;
        WeakReference<Context> ctx;

        TokenUploadAsyncTask(Context c, boolean flag)
        {
            ctx = new WeakReference<>(c);
            isRegistration = flag;
        }

        @Override
        protected Void doInBackground(Boolean... params) {

            if(params.length > 0) {
                if(ctx != null && ctx.get() != null) {

                    // This local shadows the field. The field, set true by submitToPushServer,
                    // decides whether to upload at all, and the parameter picks registration or
                    // settings handling.
                    boolean isRegistration = params[0];
                    if(this.isRegistration) {
                        BetterC2DMManager.submitSync(ctx.get(), isRegistration);
                    }
                }
            }

            return null;
        }
    }

    /*
     *
     * Testing the test tag
     *
     */

    private static NotificationTag getTestTag()
    {
        NotificationTag tag = new NotificationTag();
        tag.pref_string = "Pref Test";
        tag.description = "Test";
        tag.tag_id = TEST_TAG_ID;
        tag.enabled_by_default = true;
        tag.exclusive_id = "";
        tag.hidden = false;
        tag.isTest = true;

        return tag;
    }


    /*
     * Interfaces
     */

    public interface RegistrationListener
    {
        void onRegistrationSuccess(C2DMCode code);
        void onRegistrationError(C2DMCode code);
        void onSettingsUpdateSuccess();
        void onSettingsUpdateError();
    }

    /*
     * Enumerates corresponding to the registration status
     */

    public enum C2DMCode
    {
        REGISTRATION_SUCCESS,
        UNREGISTRATION_SUCCESS,
        REGISTRATION_ERROR_GENERAL,
        UNREGISTRATION_ERROR_GENERAL,
        REGISTRATION_ERROR_DEVICE_ID
    }

    /**
     * Example: global tags SUBSCRIBER enabled and YC_TEST_4 enabled, plus team tag ABC_SCORE
     * enabled, give "SUBSCRIBER,ABC_SCORE".
     */
    private static String setTags()
    {
        List<String> tagsToSubmit = new ArrayList<>();

        for(NotificationTag tag : tag_data) {
            // A tag is treated as a test tag if either its isTest flag is set or its id contains
            // "TEST".
            if(tag.enabled && !tag.isTest && !tag.tag_id.contains("TEST"))
                tagsToSubmit.add(tag.tag_id);
        }

        // Team tags are added without the test filter; any enabled team tag is sent.
        for(NotificationTags ts : teamTagMap.values()) {

            for(NotificationTag tag : ts) // add tags
                if(tag.enabled)
                    tagsToSubmit.add(tag.tag_id);
        }


        String toReturn = TextUtils.join(",", tagsToSubmit);

        DLog.v(BELRAVEL_C2DM_MANAGER, "Set tags to be: " + toReturn);

        return toReturn;
    }



    /**
     * Builds and posts one notification from the Intent extras. It needs init for the icon, the
     * ticker text and the notification manager.
     */
    private static void prepareMessage(Context c, Intent i)
    {
        //Grab the message, id and sound
        String msg = i.getStringExtra(FIELD_MESSAGE);

        // Replaced with "" so that the line splitting below never sees null.
        if (msg == null)
            msg = "";

        String id = i.getStringExtra(FIELD_GAME_ID);
        String sound_name = i.getStringExtra(FIELD_SOUND);

        String tag = i.getStringExtra(FIELD_TAG);

        String action = i.getStringExtra(FIELD_ACTION);
        String pushId = i.getStringExtra(PUSH_ID);

        DLog.v("Message info: message: " + msg + " gameId: " + id + " sound: " + sound_name + " tag: " + tag + " action: " + action);

        //Grab the icon

        int resID = ResourceCache.retrieveDrawableResourceId(c, icon);

        //Setup the message tracking data
        String msgTxt = ticker_text;            //Set Default Message
        long when = System.currentTimeMillis();

        DLog.v( "Message to be tokenized: " + msg);
        DLog.v( "Index of new line" + msg.indexOf("\\n"));
		DLog.v("Index of carriage return" + msg.indexOf("\\r"));

        // Splits on the two-character sequence backslash and n, not on real newlines. For example,
        // "Try\nSmith scores" written with a literal backslash gives the lines "Try" and "Smith
        // scores".
        String[] lines = NotificationUtils.getLines(msg);

        String contentTitle;

        // getLines always returns at least one element, so the empty-title branch further down is
        // never reached. An empty first line, as in an empty message, gets the app name as the
        // title.
        if(lines.length > 0)
        {
            if(lines[0].length() > 0)
            {
                contentTitle = lines[0];
            }
            else
            {
                contentTitle = c.getResources().getString(R.string.push_app_name);
            }
        }
        else
        {
            contentTitle = "";
        }
        String contentbody;
        if(lines.length > 1)
            contentbody = NotificationUtils.getStringForMessage(lines, ' ');
        else
            contentbody = "";

        // Explicitly start the notification dialog activity
        Intent mainActivity = new Intent(BetterC2DMManager.context, StatusNotificationDialogActivity.class);
        // The whole raw message, with its escape sequences, goes to the dialog activity together
        // with the action and push id.
        mainActivity.putExtra("notification dialog extra message", msg);
        mainActivity.putExtra("notification dialog extra action", action);
        mainActivity.putExtra("notification dialog extra push id", pushId);
        // PendingIntent matching ignores extras but does compare actions. With the same request
        // code 0 and FLAG_UPDATE_CURRENT, this unique action keeps each notification from
        // overwriting an earlier one's extras.
        mainActivity.setAction(BetterC2DMManager.MESSAGE_INTENT_ACTION_STRING + msg_id);
        PendingIntent contentIntent = PendingIntent.getActivity(BetterC2DMManager.context, 0, mainActivity, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BetterC2DMManager.context, NOTIFICATION_CHANNEL_ID );

        boolean setDefaultSound = true;
        //Handle Custom Sounds here
        if((sound_name != null) && sound_name.length() > 0)
        {
            //resource id
            int raw_id = 0;

            //Get the substring that is the filename
            int sound_start_index = sound_name.lastIndexOf(".");
            // Example: "Horn.caf" gives the dot index 4, lowercased to "horn.caf" and cut to
            // "horn", which is looked up as a raw resource. A name with no dot, such as "default",
            // keeps the default sound.
            String cleaned_name = sound_name.toLowerCase(Locale.US);

            if(sound_start_index != -1)
                raw_id = ResourceCache.retrieveRawResourceId(BetterC2DMManager.context ,cleaned_name.substring(0, sound_start_index));

            // A custom sound is used only when the raw resource was found (id above 0); otherwise
            // the default sound is kept.
            if(!cleaned_name.equals(VALUE_DEFAULT) && sound_start_index != -1 && raw_id > 0 )
            {
                //Add the non default sound to set the sound uri
                Uri sound = Uri.parse("android.resource://" + BetterC2DMManager.context.getPackageName() + "/" + raw_id);
                DLog.v("Retrieve custom push sound: " + sound);
                builder.setSound(sound);
                setDefaultSound = false;
            }
        }

        //Add the sound option if the sound was not set
        int defaults = 0;

        // Vibration and lights are always added below; the default sound is added only when no
        // custom sound URI was set.
        if (setDefaultSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }

        builder.setContentTitle(contentTitle);
        builder.setContentText(contentbody);
        builder.setContentIntent(contentIntent);

        // The small icon is set only when the configured drawable name resolves to a resource.
        if(resID != 0)
        {
            builder.setSmallIcon(resID);
        }

        defaults |= Notification.DEFAULT_VIBRATE;
        defaults |= Notification.DEFAULT_LIGHTS;

        builder.setDefaults(defaults);
        builder.setAutoCancel(true);
        builder.setNumber(0);



        if(BetterC2DMManager.manager != null)
        {
            // Post-increment: this notification uses the current id, and the next one gets a new
            // id and a new action suffix.
            BetterC2DMManager.manager.notify(BetterC2DMManager.msg_id++, builder.build());
        }
        else
        {
            throw new IllegalStateException("Must init() BetterC2DMManager");
        }

    }





    public static int getIcon(Context c) {
        return ResourceCache.retrieveDrawableResourceId(c, icon);
    }



    /**
     * Posts an already-built Notification with the light defaults and auto-cancel added. It shares
     * the msg_id counter with prepareMessage.
     */
    private static void dispatchMessage(Notification n)
    {
        DLog.v("Dispatching Message");
        //set up this notification

        //Make sure notification does not flash an old number
        n.number = 0;

        //Enable the lights
        n.defaults |= Notification.DEFAULT_LIGHTS;

        n.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager man = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        man.notify(msg_id++, n);
    }

    public static class NotificationUtils {
        /**
         * Counts the separators first and sizes the array to count + 1, so the result always has
         * at least one element. Example: "A\nB\n" gives ["A", "B", ""].
         */
        public static String[] getLines( String msg) {
            int new_line_count = NotificationUtils.getCount(msg, "\\n");
            DLog.v( "Count: " + new_line_count);
            String[] lines = new String[new_line_count + 1];
            String msg_part = msg;

            for(int i=0; i < new_line_count; i++)
            {
                int nindex = msg_part.indexOf("\\n");
                String line = msg_part.substring(0, nindex);
                DLog.v( "Line: " + line);
                // Skips the two characters of the separator.
                msg_part = msg_part.substring(nindex + 2);
                lines[i] = line;
            }
            lines[new_line_count] = msg_part;
            return lines;
        }

        /**
         * Drops element 0, which is the title, and appends the delimiter after every other
         * element, so ["T", "a", "b"] with ' ' gives "a b ". A one-element array returns that
         * element unchanged.
         */
        public static String getStringForMessage(String[] lines, char delim) {
            String toReturn = "";

            if(lines.length == 1)
                return lines[0];

            //Start at 1 to take off the title
            for(int i=1; i < lines.length; i++)
            {
                toReturn += (lines[i] + delim);
            }
            return toReturn;
        }

        /**
         * Counts occurrences that do not overlap by moving past each match by the length of the
         * search string; "\\n\\n" contains two.
         */
        private static int getCount(String str, String find) {
            int index = 0;
            int count = 0;
            while (index != -1) {
                index = str.indexOf(find, index);
                if (index != -1) {
                    count++;
                    index += find.length();
                }
            }
            return count;
        }
    }

    /**
     * This method allows push messages to be passed into
     * the {@link BetterC2DMManager} through a non-C2DM Receiver
     * @param context
     * @param data
     */
    public static void adaptedHandleIncomingMessage(final Context context, Map<String, String> data) {
        if(data != null)
        {
            final Intent i = new Intent();

            Bundle bundle = new Bundle();

            for(String key : data.keySet())
                bundle.putString(key, data.get(key));

            i.putExtras(bundle);

            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    BetterC2DMManager.handleIncomingMessage(context, i);
                }
            });
        }
    }


}
