package com.belravel.nrl.live.video.utils

import android.app.Activity
import android.content.Intent
import com.belravel.common.android.util.Popup
import com.belravel.nrl.live.custom.preview.PreviewManager
import com.belravel.nrl.live.subscription.SubscriptionV2Activity

/**
 * Asks the user to subscribe once the free preview has run out.
 */
object SubscriptionLauncher {

    /**
     * "Subscribe" opens the subscription screen; "Cancel" tells [listener] (when given) that the preview is over.
     */
    @JvmStatic
    fun showSubscriptionPrompt(activity: Activity, listener: PreviewManager.PreviewListener?) {
        Popup.actionPopup(activity, "NRL Live Pass", "To continue watching premium content, please subscribe to NRL Live Pass.", Runnable {
            val subscriptionIntent = Intent(activity, SubscriptionV2Activity::class.java)
            subscriptionIntent.putExtra(SubscriptionV2Activity.EXTRA_FROM_VIDEO, true)
            activity.startActivity(subscriptionIntent)
        }, "Subscribe", Runnable {
            listener?.onPreviewFinished()
        }, "Cancel")
    }
}
