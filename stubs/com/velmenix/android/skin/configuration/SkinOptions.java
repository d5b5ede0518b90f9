// Stand-in for the Velmenix player SDK com.velmenix.android.skin.configuration.SkinOptions (SDK not served by any registry).
package com.velmenix.android.skin.configuration;

import org.json.JSONObject;

public class SkinOptions {
    private final JSONObject skinOverrides;

    private SkinOptions(Builder builder) {
        this.skinOverrides = builder.skinOverrides;
    }

    public JSONObject getSkinOverrides() {
        return skinOverrides;
    }

    public static class Builder {
        private JSONObject skinOverrides = new JSONObject();

        public Builder setSkinOverrides(JSONObject skinOverrides) {
            this.skinOverrides = skinOverrides == null ? new JSONObject() : skinOverrides;
            return this;
        }

        public SkinOptions build() {
            return new SkinOptions(this);
        }
    }
}
