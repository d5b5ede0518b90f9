/*
 * Adapts one of two event handlers to the EventListener interface, choosing the handler by the
 * kind value fixed at construction.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.quality.BaseQualitySelector;

public final class EventRouter implements EventListener {
    public final int kind;
    public final Object target;

    public EventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.bitmovin.player.api.event.EventListener
    public final void onEvent(Event event) {
        // kind 0 sends a PlayerEvent.Error to ScheduledAdItem.handleError. Every other kind, for
        // example 1 or 5, sends a PlayerEvent.PlaylistTransition to
        // BaseQualitySelector.handlePlaylistTransition. Both target and event must match the
        // chosen branch, or the casts throw ClassCastException.
        switch (this.kind) {
            case 0:
                ScheduledAdItem.handleError((ScheduledAdItem) this.target, (PlayerEvent.Error) event);
                return;
            default:
                BaseQualitySelector.handlePlaylistTransition((BaseQualitySelector) this.target, (PlayerEvent.PlaylistTransition) event);
                return;
        }
    }
}
