package com.belravel.nrl.live.subscription.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the order that the order request creates; its id is kept with the account.
 */
public class Order {

    @SerializedName(value="id")
    private String id;

    public String getId() {
        return id;
    }
}
