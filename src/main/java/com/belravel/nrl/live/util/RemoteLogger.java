/*
 * Reports a message to a remote plain-text logging endpoint through an asynchronous POST carrying
 * device and app headers, and also records it with Crashlytics. Send failures are written only to
 * the local log and are not thrown to the caller.
 */
package com.belravel.nrl.live.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.RxAsyncNetworkTask;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nrl.live.application.NRLUniversalApplication;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RemoteLogger {

    private static final String TAG = RemoteLogger.class.getSimpleName();
    private static final String LOGGING_URL = "https://logging.example/plaintext?level=ERROR&tags=APP_TAG";

    public static void sendLog(String message) {
        // A null or empty message returns before anything is sent, including the Crashlytics log.
        if(TextUtils.isEmpty(message)){
            return;
        }
        Context context = NRLUniversalApplication.getContext();
        // Without an application context no request is made, but the message still reaches
        // Crashlytics below.
        if(context != null) {
            String VERSION = "";
            // If the package lookup fails, app_version is sent as an empty string.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                VERSION = pInfo.versionName;
            } catch (Exception e) {
                //No-op
            }
            // Exceptions while building or starting the request, including a null header value
            // that OkHttp rejects, are caught and logged.
            try {
                // OkHttp encodes the text as UTF-8 because the media type carries no charset.
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), message);
                Request request = new Request.Builder()
                        .addHeader("os", "Android")
                        .addHeader("ff", BaseConfig.isTabletApp ? "tablet" : "mobile")
                        .addHeader("version", context.getResources().getString(R.string.url_parameter_xml_version))
                        .addHeader("application", context.getResources().getString(R.string.url_parameter_app))
                        .addHeader("app_version", VERSION)
                        .addHeader("X-BelraVel-DeviceId", AnalyticsManager.getAdvertisingId())
                        .addHeader("X-BelraVel-AppId", context.getResources().getString(R.string.url_parameter_app))
                        .post(body)
                        .url(LOGGING_URL)
                        .build();

                RxAsyncNetworkTask.Callback callback = new RxAsyncNetworkTask.Callback() {
                    @Override
                    public void onResponse(Response response) {
                        // Any status outside 200 to 299 counts as a failed send; the response body
                        // is not read.
                        if(!response.isSuccessful()){
                            Log.e(TAG, "Failed sending log to remote");
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        Log.e(TAG, "Failed sending log to remote:" + e);
                    }
                };
                new RxAsyncNetworkTask(request).execute(callback);
            } catch (Exception e){
                Log.e(TAG, e.getMessage());
            }
        }
        Crashlytics.log(message);
    }
}
