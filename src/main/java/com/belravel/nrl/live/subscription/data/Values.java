/*
 * Holds the string list Gson maps from the JSON key Value, starting as an empty list rather than
 * null.
 */
package com.belravel.nrl.live.subscription.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Values {

    @SerializedName("Value")
    private List<String> mValue = new ArrayList<>();

    public List<String> getValue() {
        return mValue;
    }

    public void setValue(List<String> value) {
        mValue = value;
    }
}
