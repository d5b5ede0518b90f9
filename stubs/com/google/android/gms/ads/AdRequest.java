// Stand-in for Google Mobile Ads' AdRequest (the targeting of one ad request).
package com.google.android.gms.ads;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, Bundle> networkExtras;
    private final Bundle customTargeting;

    protected AdRequest(Builder builder) {
        this.networkExtras = new HashMap<String, Bundle>(builder.networkExtras);
        this.customTargeting = new Bundle(builder.customTargeting);
    }

    /** The request's custom targeting key-values. */
    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        final Map<String, Bundle> networkExtras = new HashMap<String, Bundle>();
        final Bundle customTargeting = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putString(key, TextUtils.join(",", values));
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
