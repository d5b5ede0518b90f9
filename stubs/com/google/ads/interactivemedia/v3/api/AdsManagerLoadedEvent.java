// Stand-in for the Google IMA SDK's com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent (SDK not served by any registry).
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
}
