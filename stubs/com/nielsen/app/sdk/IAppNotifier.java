// Stand-in for the Nielsen App SDK's IAppNotifier (SDK event callback).
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int event, String description);
}
