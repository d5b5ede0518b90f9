package com.belravel.nrl.live.video

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.symetia.nrl.R

/* We show an "interstitial" image as a splash screen overlaid on the video element.
        Once the image has loaded, playVideo() is called after INTERSTITIAL_DELAY and plays
        the video unconditionally; if the image fails to load, the video is played right away.
         */
class InterstitialImageRunnable (private val fragment: YCBrightcoveFragment) : Runnable {
    override fun run() {
        // Needs the fragment's view to exist; run only between view creation and destruction.
        Picasso.get().load(fragment.mediaItem.interstitialImageUrl)
            .into(fragment.view!!.findViewById<ImageView>(R.id.overlay_image), object : Callback {
                override fun onSuccess() {
                    // Even a cached image, reported at once, still waits INTERSTITIAL_DELAY before
                    // playing.
                    fragment.handler.postDelayed(Runnable { fragment.playVideo()
                    }, fragment.INTERSTITIAL_DELAY)
                }
                override fun onError(e: Exception?) {
                    fragment.playVideo()
                }
            })

        // Show the interstitial overlay.
        val interstitialContainer: ConstraintLayout = fragment.view!!.findViewById(R.id.overlay_container)
        // Set visible here; nothing in this class hides it again.
        interstitialContainer.visibility = View.VISIBLE
    }
}
