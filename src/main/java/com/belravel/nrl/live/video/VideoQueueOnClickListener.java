/*
 * Callback that hands the clicked MediaItem to its implementer.
 */
package com.belravel.nrl.live.video;

import com.belravel.nrl.live.media.data.MediaItem;

public interface VideoQueueOnClickListener {

    void onClick(MediaItem mediaItem);
}
