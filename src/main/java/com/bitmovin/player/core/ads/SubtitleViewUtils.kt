package com.bitmovin.player.core.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.SubtitleView

/**
 * Adds [subtitleView] as a child of this view.
 */
internal fun com.bitmovin.player.SubtitleView.addSubtitleView(
    subtitleView: SubtitleView,
) {
    // Appended after existing children, so it is drawn above them.
    addView(subtitleView)
}

/**
 * Creates a [SubtitleView] with layout params so it fills the parent layout.
 */
internal fun createSubtitleView(context: Context, attrs: AttributeSet?): SubtitleView {
    return SubtitleView(context, attrs).apply {
        // MATCH_PARENT on both axes lets the subtitles cover the whole parent.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }
}
