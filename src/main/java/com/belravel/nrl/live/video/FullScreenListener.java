package com.belravel.nrl.live.video;

/**
 * Generic callback for full-screen transitions
 */
public interface FullScreenListener
{
	/**
	 * Called when the fragment or activity goes full screen or non full screen
	 * @param isFullscreen true to go full screen, false to go non full screen
	 */
	public void onFullScreenChange(boolean isFullscreen);
}
