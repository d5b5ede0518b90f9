package com.belravel.common.android.ads;

/**
 * A media ad (video, audio, YouTube) that is shown as an item of a media list.
 */
public class DynamicAd
{
    public String id;
    public String title;
    public String url;
    public AdData.Type type;

    public DynamicAd(String id, String title, String url, AdData.Type type)
    {
        this.id = id;
        this.title = title;
        this.url = url;
        this.type = type;
    }
}
