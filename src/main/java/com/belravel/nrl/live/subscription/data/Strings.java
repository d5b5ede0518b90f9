/*
 * Parcelable Gson model pairing a Name string with a Type string, both null until set or parsed.
 * The no-argument constructor serves Gson and callers, and the parcel constructor rebuilds an
 * instance for CREATOR.
 */
package com.belravel.nrl.live.subscription.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Strings implements Parcelable{
    @SerializedName("Name")
    private String mName;

    @SerializedName("Type")
    private String mType;


    public String getName(){
        return mName;
    }
    public void setName(String Name){
        this.mName = Name;
    }
    public String getType(){
        return mType;
    }
    public void setType(String Type){
        this.mType = Type;
    }

    public static final Creator<Strings> CREATOR = new Creator<Strings>() {
        @Override
        public Strings createFromParcel(Parcel in) {
            return new Strings(in);
        }

        @Override
        public Strings[] newArray(int size) {
            return new Strings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written before type, and the parcel constructor reads them in the same order;
        // swapping either side would swap the values.
        dest.writeString(mName);
        dest.writeString(mType);
    }

    public Strings() {

    }

    protected Strings(Parcel in) {
        mName = in.readString();
        mType = in.readString();
    }
}
