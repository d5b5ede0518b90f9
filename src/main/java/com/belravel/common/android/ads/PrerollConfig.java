package com.belravel.common.android.ads;

/**
 * The ad server's settings for video pre-roll ads.
 */
public class PrerollConfig
{
    public boolean enabled;
    public String url;
    /** Show a pre-roll before every n-th video (0 = never). */
    public int frequency;

    public PrerollConfig(boolean enabled, String url, int frequency)
    {
        this.enabled = enabled;
        this.url = url;
        this.frequency = frequency;
    }
}
