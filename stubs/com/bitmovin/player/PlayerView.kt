// Stand-in for the Bitmovin Player SDK 3.x com.bitmovin.player.PlayerView (SDK not served by any registry): a frame
// holding the 2.x stand-in BitmovinPlayerView, whose surface shows the Player's androidx.media3 video.
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bitmovin.player.api.Media3Player
import com.bitmovin.player.api.Player

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    player: Player? = null
) : FrameLayout(context, attrs) {
    private val surfaceView = BitmovinPlayerView(context)

    constructor(context: Context, player: Player?) : this(context, null, player)

    var player: Player? = player
        set(value) {
            field = value
            attach()
        }

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        attach()
    }

    private fun attach() {
        val media3 = player as? Media3Player ?: return
        media3.onDelegate = { surfaceView.player = it }
        media3.delegate?.let { surfaceView.player = it }
    }
}
