// Stand-in for the Velmenix player SDK com.velmenix.android.skin.configuration.SkinOptions (SDK not served by any registry).
package com.velmenix.android.skin.configuration;

import org.json.JSONObject;

public class SkinOptions {
    private SkinOptions(Builder builder) {
    }

    public static class Builder {
        public Builder setSkinOverrides(JSONObject skinOverrides) {
            return this;
        }

        public SkinOptions build() {
            return new SkinOptions(this);
        }
    }
}
