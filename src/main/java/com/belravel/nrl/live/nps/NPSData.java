/*
 * Parses a JSON response body into a serializable settings object. The constructor decodes the
 * bytes, takes the nested "appSettings" object, copies its scalar fields, and passes its "button"
 * and "invite" objects to the two inner classes, which copy their own fields. Every key is read
 * with a throwing getter, so a missing or wrongly typed key aborts construction with JSONException
 * instead of leaving a default. NPSManager reads the invite timing values and the button form
 * parameters from the result.
 */
package com.belravel.nrl.live.nps;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NPSData implements Serializable {

    private static final long serialVersionUID = 286152777671384318L;

    /**
     * The whole parsed response, kept alongside the fields extracted from it.
     */
    public JSONObject object;
    public JSONObject settingsObject;

    public String configRev;
    public String configDate;
    public String appName;
    public String appVersion;
    public String pageName;
    public int daysSinceFirstUse;
    public boolean TDIsubscriber;

    public NPSButton button;
    public NPSInvite invite;

    public NPSData(byte [] responseData) throws JSONException {

        // new String(byte[]) decodes with the platform default charset; a body that is not a JSON
        // object throws JSONException here.
        object = new JSONObject(new String(responseData));
        DLog.v("NPS", "object = " + object.toString());

        // All remaining fields come from this nested object, not from the top level; a missing
        // "appSettings" key throws.
        settingsObject = object.getJSONObject("appSettings");
        DLog.v("NPS", "settingsObject = " + settingsObject.toString());;
        configRev = settingsObject.getString("configRev");
        DLog.v("NPS", "configRev = " + configRev);
        configDate = settingsObject.getString("configDate");
        appName = settingsObject.getString("appName");
        appVersion = settingsObject.getString("appVersion");
        pageName = settingsObject.getString("pageName");
        daysSinceFirstUse = settingsObject.getInt("daysSinceFirstUse");
        DLog.v("daysSinceFirstUse = " + daysSinceFirstUse);
        TDIsubscriber = settingsObject.getBoolean("TDIsubscriber");

        // Both are non-static inner classes, so each instance holds a reference to this enclosing
        // NPSData.
        button = new NPSButton(settingsObject.getJSONObject("button"));
        invite = new NPSInvite(settingsObject.getJSONObject("invite"));

    }

    public class NPSButton implements Serializable {

        private static final long serialVersionUID = -7778132858684472464L;

        /**
         * NPSManager appends query parameters directly after this string, so it acts as the prefix
         * of the survey URL.
         */
        public String formUrl;
        public String siteCode;
        public String lang;
        public String buttonFormId;

        /**
         * All four keys are required; any missing one throws and so fails the whole NPSData
         * construction.
         */
        public NPSButton(JSONObject buttonObject) throws JSONException {
            formUrl = buttonObject.getString("formUrl");
            siteCode = buttonObject.getString("siteCode");
            lang = buttonObject.getString("lang");
            buttonFormId = buttonObject.getString("buttonFormId");
        }

    }

    public class NPSInvite implements Serializable {

        private static final long serialVersionUID = -3586485592054321368L;

        public String inviteFormId;
        /**
         * Compared against a random value from 0 to 99, so 0 never passes the random check and 100
         * or more always passes.
         */
        public int viewPercentage;
        public int daysBeforeFirstSurvey;
        /**
         * Compared in NPSManager against whole seconds since init, and the check passes only when
         * it is strictly exceeded.
         */
        public int timeOnApp;
        public int excludeDaysAfterFirstDecline;
        public int excludeDaysAfterSecondDecline;
        public int excludeDaysAfterAccept;
        /**
         * Seconds that NPSManager's prompt thread sleeps before it shows the popup.
         */
        public int secsAfterPageTrans;
        public int excludePeriodAfterFirstDecline;
        public int excludePeriodAfterSecondDecline;
        public int acceptExcludePeriod;
        public int timeAfterPageTrans;
        public int daysOnApp;

        /**
         * Each int key is read with getInt, which throws if the key is absent or not numeric.
         */
        public NPSInvite(JSONObject inviteObject) throws JSONException {
            inviteFormId = inviteObject.getString("inviteFormId");
            viewPercentage = inviteObject.getInt("viewPercentage");
            daysBeforeFirstSurvey = inviteObject.getInt("daysBeforeFirstSurvey");
            timeOnApp = inviteObject.getInt("timeOnApp");
            excludeDaysAfterFirstDecline = inviteObject.getInt("excludeDaysAfterFirstDecline");
            excludeDaysAfterSecondDecline = inviteObject.getInt("excludeDaysAfterSecondDecline");
            excludeDaysAfterAccept = inviteObject.getInt("excludeDaysAfterAccept");
            secsAfterPageTrans = inviteObject.getInt("secsAfterPageTrans");
            excludePeriodAfterFirstDecline = inviteObject.getInt("excludePeriodAfterFirstDecline");
            excludePeriodAfterSecondDecline = inviteObject.getInt("excludePeriodAfterSecondDecline");
            acceptExcludePeriod = inviteObject.getInt("acceptExcludePeriod");
            timeAfterPageTrans = inviteObject.getInt("timeAfterPageTrans");
            daysOnApp = inviteObject.getInt("daysOnApp");
        }

    }

}
