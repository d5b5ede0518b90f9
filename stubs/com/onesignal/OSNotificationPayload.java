// Stand-in for OneSignal 3's OSNotificationPayload (the content of a push notification).
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public String launchURL;
    public JSONObject additionalData;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("notificationID", notificationID);
            json.put("title", title);
            json.put("body", body);
            json.put("launchURL", launchURL);
            json.put("additionalData", additionalData);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
