package com.belravel.nrl.live.subscription.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one profile field from the "Entry" list: a Key and its Value. Either is null when
 * its key is absent from the JSON.
 */
public class Entry {

    @SerializedName("Key")
    private String mKey;

    @SerializedName("Value")
    private String mValue;

    public String getKey() { return mKey; }

    public String getValue() { return mValue; }

    public void setValue(String Value) { this.mValue = Value; }
}
