/*
 * Runs one of three deferred tasks chosen by type, with its inputs passed as four untyped fields
 * that are cast only when run executes. Type 0 forwards an upstream-discard event, type 1 scores a
 * view with the app event prediction model and records the result, and any other value hands an
 * event to DefaultScheduler. The fields must hold the types the chosen branch casts to, or run
 * throws before any work starts.
 */
package androidx.media3.exoplayer.source

import checks.SdkChecks

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler

import app.ui3.AbstractEncoder
import model.ModelRunner
import model.TaskType
import sdk.SdkContext
import suggestions.PredictionCache
import suggestions.ViewTracker
import support.ModelSupport

import java.util.Locale

import org.json.JSONObject

class d0_2(
        val first: Any?,
        val second: Any?,
        val third: Any?,
        val fourth: Any?,
        val type: Int
    ) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val eventSource = first as f0_2
                val callbackTimeline = second as g0_2
                val loadEventInfo = third as z_2
                val mediaLoadData = fourth as v_2
                callbackTimeline.onUpstreamDiscarded(eventSource.a, loadEventInfo, mediaLoadData)
            }
            1 -> {
                val viewData = first as JSONObject
                val buttonText = second as String
                val instance = third as ViewTracker
                val pathId = fourth as String
                // Runs the app event prediction model on the view's features and stores the result for the path
                try {
                    val context = SdkContext.getApplicationContext()
                    val text = ""
                    var appName = try {
                        SdkChecks.ensureInitialized()
                        // A preset SdkContext.appName wins; otherwise the application label is
                        // used, taken directly when it has no resource id and looked up from
                        // resources when it does.
                        SdkContext.appName ?: context.run {
                            val info = applicationInfo
                            if (info.labelRes == 0) {
                                info.nonLocalizedLabel.toString()
                            } else {
                                getString(info.labelRes)
                            }
                        }
                    } catch (e2: Exception) {
                        // Any failure, including the initialization check, falls back to an empty
                        // app name.
                        text
                    }
                    // The name is lowercased, so the value fed to feature extraction and the
                    // tracking key does not depend on letter case.
                    appName = appName.lowercase(Locale.getDefault())
                    val fs = AbstractEncoder.extractViewFloats(appName, viewData)
                    val trackingKey = AbstractEncoder.buildTrackingKey(
                        buttonText,
                        instance.screenName,
                        appName
                    )
                    // If no features are extracted, no prediction is made and nothing is cached.
                    if (fs != null) {
                        val predictions = ModelRunner.predict(
                            TaskType.MTML_APP_EVENT_PREDICTION,
                            arrayOf(fs),
                            arrayOf(trackingKey)
                        )
                        if (predictions != null) {
                            // Only one input is sent, so only the first prediction is read.
                            val predictedEvent = predictions[0]
                            PredictionCache.put(pathId, predictedEvent)
                            // "other" is still cached for the path but triggers no further
                            // handling.
                            if (predictedEvent != "other") {
                                ModelSupport.handlePrediction(predictedEvent, buttonText, fs)
                            }
                        }
                    }
                } catch (e3: Exception) {
                }
            }
            else -> {
                val scheduler = first as DefaultScheduler
                val transportContext = second as TransportContext
                val callback = third as TransportScheduleCallback
                val event = fourth as EventInternal

                DefaultScheduler.a(scheduler, transportContext, callback, event)

            }
        }
    }
}
