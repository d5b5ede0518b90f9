package com.belravel.nrl.live.video

/**
 * Private to this file, so no other file can read it.
 */
private const val PREROLL = "pre"
