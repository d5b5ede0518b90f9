/*
 * Zero-argument click callback that builds one value from the captured Video2 and passes it to
 * handler. Mode 0 wraps it in OpenContent2, mode 1 passes it unchanged, mode 2 wraps it in
 * FeaturedVideo, and other modes send a VideoPlayerRequest built from its id.
 */
package app.heroes

import app.model.Video2
import kotlin.jvm.internal.Lambda
import ui.videoplayer.VideoPlayerRequest
import videos.featured.FeaturedVideo

class NavigationLambda(private val handler: Function1<Any?,Any?>?, private val target: Video2?, private val mode: Int) : Lambda<Any?>(0), Function0<Any?> {
    private fun playVideo() { handler!!(VideoPlayerRequest(target!!.id)) }
    private fun openContent() { handler!!(OpenContent2(target!!)) }
    private fun sendTarget() { handler!!(target) }
    private fun openFeaturedVideo() { handler!!(FeaturedVideo(target)) }

    /**
     * handler must be non-null in every mode, and target must be non-null for mode 0 and modes 3
     * and up, or !! throws.
     */
    fun function() {
        when (mode) {
            0 -> openContent()
            1 -> sendTarget()
            2 -> openFeaturedVideo()
            else -> playVideo()
        }
    }

    override fun invoke(): Any? { function(); return kotlin.Unit }
}
