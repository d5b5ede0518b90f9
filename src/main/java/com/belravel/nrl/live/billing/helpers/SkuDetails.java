package com.belravel.nrl.live.billing.helpers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details, as the store describes it in JSON.
 */
public class SkuDetails {
    String mItemType;
    String mSku;
    String mType;
    String mPrice;
    String mTitle;
    String mDescription;
    String mJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this(IabHelper.ITEM_TYPE_INAPP, jsonSkuDetails);
    }

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mType = o.optString("type");
        mPrice = o.optString("price");
        mTitle = o.optString("title");
        mDescription = o.optString("description");
    }

    public String getSku() { return mSku; }
    /** The formatted price, currency symbol included, e.g. "$4.99". */
    public String getPrice() { return mPrice; }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
