package com.belravel.nrl.live.subscription.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one offer from the offers list: its id and its name/value attributes (such as
 * ServiceId and ServiceType, which the order request carries).
 */
public class Offer {

    @SerializedName(value="id")
    private String id;

    @SerializedName(value="productOfferingAttributes")
    private List<ProductOfferingAttribute> productOfferingAttributes = new ArrayList<>();

    public String getId() {
        return id;
    }

    /**
     * Never null: an offer without attributes gives an empty list.
     */
    public List<ProductOfferingAttribute> getProductOfferingAttributes() {
        return productOfferingAttributes != null ? productOfferingAttributes : new ArrayList<ProductOfferingAttribute>();
    }

    public static class ProductOfferingAttribute {

        @SerializedName(value="name")
        private String name;

        @SerializedName(value="value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
