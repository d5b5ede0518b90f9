package com.belravel.common.android.ads;

import java.util.Map;

/**
 * What the ad server answers for one screen: the banner ads (one of which, bannerIndex, is shown), the
 * screen's sponsor, and the ad settings.
 */
public class AdsData
{
    public Ad[] ads = new Ad[0];
    public int bannerIndex;
    public Ad sponsor;
    public Config config;

    /**
     * One ad: an image with a click-through link, a Google Ad Manager slot, or a web page.
     */
    public static class Ad
    {
        public String id;
        public String type;
        public String image_url;
        public String clickthrough_url;
        public String doubleclick_id;
        public String web_ad_url;
        /** A persistent ad stays on screen; others can be scrolled away. */
        public boolean persistent;
        /** Height in dp sent by the server; 0 when it sent none. */
        public int height;

        public Ad()
        {
        }

        Ad(Map<String, String> attributes)
        {
            id = attributes.get("id");
            type = attributes.get("type");
            image_url = attributes.get("image_url");
            clickthrough_url = attributes.get("clickthrough_url");
            doubleclick_id = attributes.get("doubleclick_id");
            web_ad_url = attributes.get("web_ad_url");
            persistent = "true".equalsIgnoreCase(attributes.get("persistent"));
            height = AdService.parseInt(attributes.get("height"), 0);
        }

        public boolean hasNetworkHeight()
        {
            return height > 0;
        }

        /** An ad with nothing to show: no image, no Ad Manager slot and no web page. */
        public boolean isBlank()
        {
            return isEmpty(image_url) && isEmpty(doubleclick_id) && isEmpty(web_ad_url);
        }

        private static boolean isEmpty(String s)
        {
            return s == null || s.trim().length() == 0;
        }
    }

    /**
     * Ads placed between the items of a list: the first after starting_index items, then one every
     * frequency items.
     */
    public static class InlineAds
    {
        public Ad[] ads = new Ad[0];
        public int starting_index;
        public int frequency;

        public boolean isEmpty()
        {
            return ads == null || ads.length == 0 || frequency <= 0;
        }
    }

    public static class Config
    {
        public PrerollConfig preroll;
    }
}
