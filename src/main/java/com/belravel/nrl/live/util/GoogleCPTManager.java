/*
 * Downloads a single text response on a background thread, takes the text between its first and
 * last single quotes, and splits it into semicolon-separated key=value pairs that are stored as
 * strings in a shared static Bundle. init starts the download, and getCPTExtras hands out that
 * same Bundle, so callers see pairs appear as the thread adds them. In test environments the
 * outcome is shown in a toast on the main thread.
 */
package com.belravel.nrl.live.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.util.config.Config;

import java.nio.charset.Charset;
import java.util.Arrays;

public class GoogleCPTManager
{
    private static final String URL = "http://cpt.example/online.php";
    /**
     * Holds the last decoded response body and stays empty until a non-empty response arrives.
     */
    private static String cptData = "";

    /**
     * Null until init runs, so getCPTExtras returns null before the first init call.
     */
    private static Bundle bundle;

    public static void init(final Context context)
    {
        DLog.v("ADS", "Init Google CPT");
        // A fresh empty Bundle replaces the old one at once, so extras from an earlier call are
        // gone even before the new request finishes.
        bundle = new Bundle();

        // The handler is bound to the main looper so that the finally block can show its toast on
        // the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                String errorText = "";

                try
                {
                    Connection connection = ConnectionFactory.getConnectionNoParameters(URL);
                    if (connection.successfulResponse()) {
                        DLog.v("ADS", "Google CPT connection succeeded");

                        if(connection.data.length == 0) {
                            DLog.v("ADS", "Google CPT data was empty!");
                            errorText = "Google CPT data was empty";
                        }
                        else {
                            DLog.v("ADS", "Google CPT response contains data");
                            cptData = new String(connection.data, Charset.forName("UTF-8"));
                            DLog.v("ADS", "Google CPT response string: " + cptData);

                            // On success the toast shows the raw response body.
                            errorText = cptData;

                            if(!cptData.isEmpty() && cptData.contains("'")) {
                                // For the body x='a=1;b=2' the first quote is at index 2 and the
                                // last at 10, so this yields a=1;b=2. With only one quote,
                                // Math.max makes start equal end and the result is empty, which
                                // then splits into one entry that is skipped.
                                String dataString = cptData.substring(cptData.indexOf('\'') + 1, Math.max(cptData.indexOf('\'') + 1, cptData.lastIndexOf("'")));
                                for (String expressionString : Arrays.asList(dataString.split(";"))) {
                                    String[] expressionValues = expressionString.split("=");

                                    // Only exact pairs are stored. Both k=v=w (three parts) and k=
                                    // (trailing empty part dropped, one part) fall through to the
                                    // log line.
                                    if (expressionValues.length == 2) {

                                    /*
                                   * Expression/value pairs are stored in the bundle
                                   * returned by getCPTExtras()
                                   * */
                                        bundle.putString(expressionValues[0], expressionValues[1]);
                                    } else
                                        DLog.v("ADS", "Unable to split CPT expression on '='");
                                }
                            }
                        }
                    } else {
                        DLog.v("ADS", "Google CPT connection failed with status code " + connection.code);
                        errorText = "Google CPT connection failed with status code " + connection.code;
                    }
                }
                catch (Exception ex)
                {
                    DLog.e("ADS: Google CPT data request failed", ex);
                    errorText = "CPT data request failed with exception: " + ex.getMessage();
                }
                finally {

                    //Show the result in test builds.
                    if (Config.TEST_ENVIRONMENT) {
                        // The anonymous Runnable needs an effectively final copy of the message.
                        final String finalErrorString = errorText;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DLog.v("Ads", "Showing CPT toast");
                                Toast.makeText(context, "Google CPT data: " + finalErrorString, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }

            }
        }).start();

    }

    public static Bundle getCPTExtras(){
        return bundle;
    }
}
