/*
 * Callback through which a photo page reports a tap that toggles full-screen.
 */
package com.belravel.nrl.live.media.gallery;

public interface FullScreenPhotoListener {

    void imageTapped(boolean isHidden);

}
