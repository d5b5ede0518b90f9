/*
 * Holds whether the current user counts as a Symetia customer, plus their msisdn id, and turns
 * that into a parcel or a small Subscriber XML fragment. The factory methods read the msisdn from
 * TMMobile.s_basicData and the flag from the static isSymetia(). Two static fields, the override
 * flag and the uid, are shared by every instance and every caller in the process. Because toXml()
 * reads the static flag at call time, changing the override after construction changes the XML
 * that an existing object produces.
 */
package com.belravel.nrl.live.subscription.http.model;

import android.TMMobile;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class SymetiaCustomer implements Parcelable {

    private static final String TYPE = "Type";
    private static final String USER = "User";
    private static final String SUBSCRIBER = "Subscriber";
    private static final String ADOBE_CHECK_RESULT = "AdobeCheckResult";

    /**
     * When true, isSymetia() returns 1 without consulting TMMobile. The flag is process-wide, so
     * setting it affects every instance and every later factory call.
     */
    private static boolean overrideSymetia = false;
    /**
     * An empty value (the default) makes getSymetiaUid() fall back to TMMobile.tmGetUID(). Any
     * non-empty value set through setSymetiaUid wins over that fallback.
     */
    private static String symetiaUid = "";

    private final boolean isSymetiaCustomer;

    private String msisdnId;
    /**
     * Not written by writeToParcel, so a customer rebuilt from a parcel always has a null
     * expiration date.
     */
    private String expirationDate;

    public SymetiaCustomer(boolean isSymetia, String msisdnId) {
        this.isSymetiaCustomer = isSymetia;
        this.msisdnId = msisdnId;
    }

    /**
     * Must read in exactly the order writeToParcel writes, a byte and then a string. Reordering
     * either side would put the flag byte into the msisdn or the other way round.
     */
    protected SymetiaCustomer(Parcel in) {
        isSymetiaCustomer = in.readByte() != 0;
        msisdnId = in.readString();
    }

    public boolean isSymetiaCustomer() {
        return isSymetiaCustomer;
    }

    public String getMsisdnId() {
        return msisdnId;
    }

    public void setMsisdnId(String msisdnId) {
        this.msisdnId = msisdnId;
    }

    public static final Creator<SymetiaCustomer> CREATOR = new Creator<SymetiaCustomer>() {
        @Override
        public SymetiaCustomer createFromParcel(Parcel in) {
            return new SymetiaCustomer(in);
        }

        @Override
        public SymetiaCustomer[] newArray(int size) {
            return new SymetiaCustomer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as byte 1 or 0. The parcel constructor treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isSymetiaCustomer ? 1 : 0));
        dest.writeString(msisdnId);
    }

    /**
     * @return user's Symetia subscription expiration date
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public static SymetiaCustomer newCustomer(){
        // When s_basicData is null the msisdn becomes "", and toXml() then leaves out the User
        // element.
        String msisdn = (null != TMMobile.s_basicData)
                             ? (String) TMMobile.s_basicData.get("user.cpt")
                             : "";
        // The flag is true only when isSymetia() returns exactly 1. Any other int, including 0,
        // gives false.
        return new SymetiaCustomer(1 == isSymetia(), msisdn);
    }

    public static SymetiaCustomer newCustomer(boolean noLiveScoring){
        String msisdn = (null != TMMobile.s_basicData)
                          ? (String) TMMobile.s_basicData.get("user.cpt")
                          : "";

        // Forcing false here also ignores overrideSymetia, so the override cannot make such a
        // customer true. Its toXml() still writes the static value, though.
        if (noLiveScoring) {
            return new SymetiaCustomer(false, msisdn);
        }

        return new SymetiaCustomer(1 == isSymetia(), msisdn);
    }

    /**
     * @return this object in XML format:
     * <p>
     * <Subscriber>
     * <Type>TOKEN</Type>
     * <User>MSISDN</User>
     * <AdobeCheckResult>1</AdobeCheckResult>
     * </Subscriber>
     */
    public String toXml() {
        // No startDocument call is made, so the output starts directly at the Subscriber tag. An
        // IOException is only printed, and whatever reached the writer before it is still
        // returned.
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startTag("", SUBSCRIBER);
            writeElement(serializer, TYPE, "TOKEN");
            writeElement(serializer, USER, msisdnId);
            // Uses the current static isSymetia() rather than this instance's flag, so with the
            // override on it writes 1 even for an object built with false.
            writeElement(serializer, ADOBE_CHECK_RESULT, String.valueOf(isSymetia()));
            serializer.endTag("", SUBSCRIBER);
            serializer.endDocument();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return writer.toString();
    }

    private void writeElement(XmlSerializer serializer, String name, String data) throws IOException {
        // TextUtils.isEmpty is true for both null and "", so an empty value drops the whole
        // element rather than writing an empty tag.
        if (!TextUtils.isEmpty(data)) {
            serializer.startTag("", name)
                    .text(data)
                    .endTag("", name);
        }
    }

    public static int isSymetia() {
        // With the override on this returns 1. Otherwise it returns TMMobile's value unchanged.
        return overrideSymetia ? 1 : TMMobile.tmIsSymetia();
    }

    public static String getSymetiaUid() {
        return TextUtils.isEmpty(symetiaUid) ? TMMobile.tmGetUID() : symetiaUid;
    }

    public static boolean isOverrideSymetia() {
        return overrideSymetia;
    }

    public static String getCustomerTelsraUid() {
        // Unlike getSymetiaUid() this has no fallback, so it returns "" when no uid has been set.
        return symetiaUid;
    }

    public static void setOverrideSymetia(boolean override) {
        overrideSymetia = override;
    }

    public static void setSymetiaUid(String uid) {
        symetiaUid = uid;
    }
}
