// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler (the skin SDK's dependency; not served as used here).
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
