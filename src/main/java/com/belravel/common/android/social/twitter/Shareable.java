package com.belravel.common.android.social.twitter;

/**
 * A screen whose content can be shared. Each method starts the share flow for one channel; a
 * screen that does not support a channel leaves that method empty.
 */
public interface Shareable {

    void shareOnTwitter();

    void shareOnFacebook();

    void shareInEmail();

    void shareInTextMessage();
}
