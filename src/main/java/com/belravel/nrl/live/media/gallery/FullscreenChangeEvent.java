/*
 * Immutable bus message carrying the new full-screen state between photo pages.
 */
package com.belravel.nrl.live.media.gallery;

public class FullscreenChangeEvent {

    public final boolean fullscreen;

    FullscreenChangeEvent(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
