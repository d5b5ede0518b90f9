// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.listener.OnTimeChangedListener (SDK not served by any registry).
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.TimeChangedEvent;

public interface OnTimeChangedListener extends EventListener<TimeChangedEvent> {
    void onTimeChanged(TimeChangedEvent event);
}
