// Stands for the Braze SDK's com.braze.BrazeUser (not served): the current user's id and custom attributes, kept in memory.
package com.braze;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class BrazeUser {
    private final String userId;
    private final Map<String, Object> customAttributes = new LinkedHashMap<>();

    BrazeUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean setCustomUserAttribute(String key, boolean value) {
        customAttributes.put(key, value);
        return true;
    }

    public boolean setCustomAttributeArray(String key, String[] values) {
        customAttributes.put(key, values == null ? null : Arrays.asList(values));
        return true;
    }

    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }
}
