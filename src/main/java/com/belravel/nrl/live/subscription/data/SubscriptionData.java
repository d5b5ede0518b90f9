/*
 * Holds one subscription status record that Gson fills from the JSON keys named in the
 * SerializedName annotations, and that Android passes between components as a Parcelable.
 * Parceling writes the fields in a fixed order and reads them back in that same order. The nested
 * Strings and NRLLive objects travel as their own Parcelables.
 */
package com.belravel.nrl.live.subscription.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionData implements Parcelable {

    @SerializedName("Expiration")
    private String mExpiration;

    @SerializedName("Product")
    private String mProduct;

    @SerializedName("Reason")
    private String mReason;

    @SerializedName("Service")
    private String mService;

    @SerializedName("Strings")
    private Strings mStrings;

    @SerializedName("Valid")
    private String mValid;

    @SerializedName("UnsubscribeUrl")
    private String mUnsubscribeUrl;

    @SerializedName("NRLLive")
    private NRLLive mNRLLive;

    /**
     * Only the exact lowercase text "true" counts, so "True", "1" or a missing value all give
     * false.
     */
    public boolean isValid() {
        return mValid != null && mValid.equals("true");
    }

    /**
     * False when the NRLLive block is absent, otherwise whatever that block reports.
     */
    public boolean isPost2018Purchase() {
        return mNRLLive != null && mNRLLive.isPost2018Purchase();
    }

    public String getExpiration() {
        return mExpiration;
    }

    public String getProduct() {
        return mProduct;
    }

    public void setProduct(String product) {
        mProduct = product;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public String getService() {
        return mService;
    }

    public void setService(String service) {
        mService = service;
    }

    public Strings getStrings() {
        return mStrings;
    }

    public String getValid() {
        return mValid;
    }

    public void setValid(String valid) {
        mValid = valid;
    }

    public String getUnsubscribeUrl() {
        return mUnsubscribeUrl;
    }

    public void setUnsubscribeUrl(String unsubscribeUrl) {
        mUnsubscribeUrl = unsubscribeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mExpiration);
        out.writeString(mProduct);
        out.writeString(mReason);
        out.writeString(mService);
        out.writeParcelable(mStrings,flags);
        out.writeString(mValid);
        out.writeString(mUnsubscribeUrl);
        out.writeParcelable(mNRLLive,flags);
    }

    public static final Creator<SubscriptionData> CREATOR
            = new Creator<SubscriptionData>() {
        public SubscriptionData createFromParcel(Parcel in) {
            return new SubscriptionData(in);
        }

        public SubscriptionData[] newArray(int size) {
            return new SubscriptionData[size];
        }
    };

    /**
     * Leaves every field null, so isValid and isPost2018Purchase return false until data is set.
     */
    public SubscriptionData() {}

    /**
     * Each nested object is rebuilt with its own class's loader so its creator can be found.
     */
    protected SubscriptionData(Parcel in) {
        mExpiration = in.readString();
        mProduct = in.readString();
        mReason = in.readString();
        mService = in.readString();
        mStrings = in.readParcelable(Strings.class.getClassLoader());
        mValid = in.readString();
        mUnsubscribeUrl = in.readString();
        mNRLLive = in.readParcelable(NRLLive.class.getClassLoader());
    }
}
