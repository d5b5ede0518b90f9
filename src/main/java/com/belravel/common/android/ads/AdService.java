package com.belravel.common.android.ads;

import android.content.Context;
import android.net.Uri;
import android.util.Xml;

import com.belravel.common.android.analytics.AnalyticsManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * Client of the ad server. For a screen (its analytics major/minor names) it asks
 * AD_SERVER_BASE_URL/&lt;AD_SERVER_VERSION&gt;/ads.xml (banner ads, sponsor, settings) or
 * .../inline_ads.xml (ads placed inside lists), with the app's id and version and the screen as query
 * parameters. The answer is XML:
 * <pre>
 * &lt;ads banner_index="0"&gt;
 *   &lt;ad id=".." type="belravel|doubleclick|web_adview" image_url=".." clickthrough_url=".." doubleclick_id=".." web_ad_url=".." persistent="false" height="50"/&gt;
 *   &lt;sponsor id=".." image_url=".." clickthrough_url=".." height=".."/&gt;
 *   &lt;preroll enabled="false" url=".." frequency="0"/&gt;
 *   &lt;inline starting_index="2" frequency="5"&gt; &lt;ad .../&gt; &lt;/inline&gt;
 * &lt;/ads&gt;
 * </pre>
 */
public class AdService
{
    public static String AD_SERVER_BASE_URL = "";
    public static String AD_SERVER_VERSION = "1";
    public static String PARAM_VALUE_APP_VERSION = "";
    public static boolean LOCATION_ADS_ENABLED = false;

    private static final String PARAM_APP_ID = "app_id";
    private static final String PARAM_APP_VERSION = "app_version";
    private static final String PARAM_RES_MAJOR = "res_major";
    private static final String PARAM_RES_MINOR = "res_minor";
    private static final String PARAM_USER_ID = "user_id";
    private static final String PARAM_VENUE = "venue";

    private static String paramValueAppId = "";
    private static Context appContext;
    private static int venueId;
    private static OkHttpClient client;

    public static void setParamValueAppId(String appId)
    {
        paramValueAppId = appId == null ? "" : appId;
    }

    /**
     * Makes the service ready to ask for ads; venue is the venue that location-based ads are for
     * (0 = none).
     */
    public static void loadService(Context context, int venue)
    {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        venueId = venue;
    }

    /** Emits the ads of a screen, or null when there are none to be had. */
    public static Observable<AdsData> getAdsDataObservable(final String resourceMajor, final String resourceMinor)
    {
        return Observable.fromCallable(new Callable<AdsData>() {
            @Override
            public AdsData call() {
                try {
                    return parse(fetch("ads.xml", resourceMajor, resourceMinor, null)).data;
                } catch (IOException | XmlPullParserException e) {
                    return null;
                }
            }
        });
    }

    /** Emits the inline ads of a list screen (none when the server has none or cannot be reached). */
    public static Observable<AdsData.InlineAds> getInlineAdsObservable(final String resourceMajor, final String resourceMinor,
                                                                       final Map<String, String> customParams)
    {
        return Observable.fromCallable(new Callable<AdsData.InlineAds>() {
            @Override
            public AdsData.InlineAds call() {
                try {
                    return parse(fetch("inline_ads.xml", resourceMajor, resourceMinor, customParams)).inline;
                } catch (IOException | XmlPullParserException e) {
                    return new AdsData.InlineAds();
                }
            }
        });
    }

    private static InputStream fetch(String file, String resourceMajor, String resourceMinor,
                                     Map<String, String> customParams) throws IOException
    {
        if (AD_SERVER_BASE_URL == null || AD_SERVER_BASE_URL.length() == 0)
            throw new IOException("No ad server configured");
        Uri.Builder uri = Uri.parse(AD_SERVER_BASE_URL).buildUpon()
                .appendPath(AD_SERVER_VERSION)
                .appendPath(file)
                .appendQueryParameter(PARAM_APP_ID, paramValueAppId)
                .appendQueryParameter(PARAM_APP_VERSION, PARAM_VALUE_APP_VERSION == null ? "" : PARAM_VALUE_APP_VERSION)
                .appendQueryParameter(PARAM_RES_MAJOR, resourceMajor == null ? "" : resourceMajor)
                .appendQueryParameter(PARAM_RES_MINOR, resourceMinor == null ? "" : resourceMinor);
        if (appContext != null)
            uri.appendQueryParameter(PARAM_USER_ID, AnalyticsManager.getUserId(appContext));
        if (LOCATION_ADS_ENABLED && venueId != 0)
            uri.appendQueryParameter(PARAM_VENUE, Integer.toString(venueId));
        if (customParams != null) {
            for (Map.Entry<String, String> param : customParams.entrySet())
                uri.appendQueryParameter(param.getKey(), param.getValue());
        }
        synchronized (AdService.class) {
            if (client == null)
                client = new OkHttpClient();
        }
        Response response = client.newCall(new Request.Builder().url(uri.build().toString()).build()).execute();
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            throw new IOException("Ad server answered " + response.code());
        }
        return response.body().byteStream();
    }

    private static class Parsed
    {
        AdsData data = new AdsData();
        AdsData.InlineAds inline = new AdsData.InlineAds();
    }

    private static Parsed parse(InputStream in) throws IOException, XmlPullParserException
    {
        Parsed parsed = new Parsed();
        List<AdsData.Ad> ads = new ArrayList<AdsData.Ad>();
        List<AdsData.Ad> inlineAds = new ArrayList<AdsData.Ad>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            boolean inInline = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && "inline".equals(parser.getName())) {
                    inInline = false;
                }
                if (event != XmlPullParser.START_TAG)
                    continue;
                Map<String, String> attributes = new HashMap<String, String>();
                for (int i = 0; i < parser.getAttributeCount(); i++)
                    attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                String name = parser.getName();
                if ("ads".equals(name)) {
                    parsed.data.bannerIndex = parseInt(attributes.get("banner_index"), 0);
                } else if ("ad".equals(name)) {
                    (inInline ? inlineAds : ads).add(new AdsData.Ad(attributes));
                } else if ("sponsor".equals(name)) {
                    parsed.data.sponsor = new AdsData.Ad(attributes);
                } else if ("preroll".equals(name)) {
                    parsed.data.config = new AdsData.Config();
                    parsed.data.config.preroll = new PrerollConfig("true".equalsIgnoreCase(attributes.get("enabled")),
                            attributes.get("url"), parseInt(attributes.get("frequency"), 0));
                } else if ("inline".equals(name)) {
                    inInline = true;
                    parsed.inline.starting_index = parseInt(attributes.get("starting_index"), 0);
                    parsed.inline.frequency = parseInt(attributes.get("frequency"), 0);
                }
            }
        } finally {
            in.close();
        }
        parsed.data.ads = ads.toArray(new AdsData.Ad[0]);
        parsed.inline.ads = inlineAds.toArray(new AdsData.Ad[0]);
        return parsed;
    }

    static int parseInt(String value, int fallback)
    {
        if (value == null)
            return fallback;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
