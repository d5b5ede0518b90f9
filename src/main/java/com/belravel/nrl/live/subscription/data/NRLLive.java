/*
 * Parcelable model holding one purchase flag, which Gson maps from the IsPost2018Purchase field as
 * a string; the boolean accessor interprets it.
 */
package com.belravel.nrl.live.subscription.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NRLLive implements Parcelable{
    @SerializedName("IsPost2018Purchase")
    private String mIsPost2018Purchase;

    public String getmIsPost2018Purchase()
    {
        return mIsPost2018Purchase;
    }

    public void setmIsPost2018Purchase(String mIsPost2018Purchase)
    {
        this.mIsPost2018Purchase = mIsPost2018Purchase;
    }

    public boolean isPost2018Purchase()
    {
        // Only the exact lowercase text "true" counts; "True", "1" or null all give false.
        return mIsPost2018Purchase != null && mIsPost2018Purchase.equals("true");
    }

    protected NRLLive(Parcel in) {
        // Reads the single string written by writeToParcel; the order and count must match.
        mIsPost2018Purchase = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mIsPost2018Purchase);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NRLLive> CREATOR = new Parcelable.Creator<NRLLive>() {
        @Override
        public NRLLive createFromParcel(Parcel in) {
            return new NRLLive(in);
        }

        @Override
        public NRLLive[] newArray(int size) {
            return new NRLLive[size];
        }
    };
}
