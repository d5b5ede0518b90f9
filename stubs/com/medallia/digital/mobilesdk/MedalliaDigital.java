// Stand-in for the Medallia Digital feedback SDK: there is no feedback service here, so init reports an
// error to its callback; custom parameters and the intercept switch are kept locally.
package com.medallia.digital.mobilesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MedalliaDigital {

    private static final Map<String, Object> customParameters = new HashMap<String, Object>();
    private static boolean interceptEnabled = true;

    public static void init(Application application, String apiToken, final MDResultCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new MDExternalError(-1, "feedback service not available"));
            }
        });
    }

    public static void setCustomParameter(String name, Object value) {
        synchronized (customParameters) {
            customParameters.put(name, value);
        }
    }

    public static void enableIntercept() {
        interceptEnabled = true;
    }

    public static void disableIntercept() {
        interceptEnabled = false;
    }
}
