/*
 * Gson model whose "Entry" JSON array maps to a list of Entry objects; the list is null when the
 * key is absent.
 */
package com.belravel.nrl.live.subscription.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileData {

    @SerializedName("Entry")
    private List<Entry> mEntry;

    public List<Entry> getEntry() { return mEntry;}

    public void setEntry(List<Entry> Entry){ this.mEntry = Entry;}

}
