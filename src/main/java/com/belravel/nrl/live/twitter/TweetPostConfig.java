/*
 * Holds the settings for posting a tweet about a SocialHubItem: the item, an optional picture URI,
 * prefix text, hashtags, a hashtag-append flag and two share strings. The prefix, hashtags and
 * share strings start out empty rather than null.
 */
package com.belravel.nrl.live.twitter;

import java.io.Serializable;

public class TweetPostConfig implements Serializable
{
    private static final long serialVersionUID = -2747693707045222941L;

    //the item
    public SocialHubItem item;

    public String sharePictureUri;

    //the prefix text
    public String prefix = "";

    //the hashtags for this Tweet as String
    public String hashtags = "";

    public boolean append_hashtag;

    public String shareMajor = "";

    public String shareMinor = "";

    public TweetPostConfig(SocialHubItem item) {
        super();
        this.item = item;
    }
    public TweetPostConfig() {
        super();
    }
}
