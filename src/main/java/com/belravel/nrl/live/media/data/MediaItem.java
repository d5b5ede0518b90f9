/*
 * Converts one media Item XML node into the flat public fields that list rows and players read. It
 * can also build lighter items from an inline ad, a dynamic ad, a type and URL, or a Bundle of
 * player extras. Nested enums turn one-letter feed codes into types, subtypes and video types,
 * falling back to a default for unknown codes. The XML constructor parses the timestamp into d,
 * which getTimeStampType later compares with the current time, and it gathers typed Metadata
 * blocks into metaData for the getters at the end.
 */
package com.belravel.nrl.live.media.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.ads.AdData;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ads.DynamicAd;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.util.Article400Object;
import com.belravel.nrl.live.util.RemoteLogger;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class MediaItem implements Serializable {

    private static final long serialVersionUID = 1697058911577974007L;
    /**
     * Log tag used when an unrecognised exclusivity flag is found.
     */
    private static final String TAG = MediaItem.class.getSimpleName();

    /**
     * Placeholders in Turner video URLs; the XML constructor replaces them with the configured
     * latitude and longitude.
     */
    public static final String LAT_SLUG = "?LAT?";
    public static final String LONG_SLUG = "?LNG?";
    /**
     * Keys under which metadata maps are stored in metaData; the XML constructor matches them
     * against a Metadata node's Type attribute, ignoring case.
     */
    public static final String GOOGLE_ANALYTICS_METADATA_TAG = "GOOGLEANALYTICS";
    private static final String BITMOVIN_METADATA_TAG = "BITMOVIN";

    //XML specific
    private static final String NODE_TITLE = "Title";
    private static final String ATTR_TYPE = "Type";
    private static final String NODE_ID = "Id";
    private static final String NODE_URL = "MediaUrl";
    private static final String NODE_DATE = "Date";
    private static final String NODE_THUMB = "ImageUrl";
    private static final String NODE_SOCIAL_URL = "SocialUrl";
    private static final String NODE_SOCIAL = "Social";
    private static final String NODE_DESCR = "Description";
    private static final String NODE_LINKS = "Links";
    private static final String NODE_CATEGORY = "Category";
    private static final String NODE_LENGTH = "Length";

    /**
     * Thirty minutes in milliseconds, the boundary getTimeStampType uses between COMING_UP and
     * STARTING_SOON.
     */
    private static final long THIRTY_MINS = 1800000;

    public SocialShareData social;
    public String videoCarouselIcon;

    public enum Type {
        IN_VENUE, NEWS, VIDEO, AUDIO, PHOTOS, BLOG, TEXT, INLINE_AD, GALLERY, YCURL_CARD;

        /**
         * Maps the feed's one-letter Type attribute, and any unlisted letter gives NEWS. PHOTOS
         * and INLINE_AD never come from here; INLINE_AD is set by the inline-ad constructor
         * instead.
         */
        public static Type fromString(String s) {
            if (s.equals("N")) {
                return Type.NEWS;
            } else if (s.equals("V")) {
                return Type.VIDEO;
            } else if (s.equals("A")) {
                return Type.AUDIO;
            } else if (s.equals("B")) {
                return Type.BLOG;
            } else if (s.equals("T")) {
                return Type.TEXT;
            } else if (s.equals("I")) {
                return Type.IN_VENUE;
            } else if (s.equals("G")) {
                return Type.GALLERY;
            } else if (s.equals("Y")) {
                return Type.YCURL_CARD;
            }

            return Type.NEWS;
        }

        /**
         * Gives a display label for six of the types; the others, such as TEXT or GALLERY, give an
         * empty string.
         */
        public static String stringValue(Type t) {
            switch (t) {
                case AUDIO: return "Audio";
                case BLOG: return "Blogs";
                case NEWS: return "News";
                case PHOTOS: return "Photos";
                case VIDEO: return "Video";
                case IN_VENUE: return "In-Venue";
                default: return "";
            }

        }

        /**
         * Only AUDIO ads stay audio; VIDEO, YOUTUBE and every other ad type become VIDEO.
         */
        public static Type fromAdType(AdData.Type t) {
            switch (t) {
                case VIDEO:
                    return VIDEO;
                case AUDIO:
                    return AUDIO;
                case YOUTUBE:
                    return VIDEO;
                default:
                    return VIDEO;
            }

        }
    }

    /**
     * Result of getTimeStampType, saying where a live event stands relative to now.
     */
    public enum TimestampType {
        COMING_UP, STARTING_SOON, LIVE, POST
    }

    public enum Subtype {
        NATIVE, WEBSITE;

        /**
         * N and W pick the subtype; any other letter falls back to NATIVE.
         */
        public static Subtype fromString(String s) {
            if (s.equals("N")) {
                return Subtype.NATIVE;
            } else if (s.equals("W")) {
                return Subtype.WEBSITE;
            }

            return Subtype.NATIVE;
        }
    }

    public enum VideoType {
        NATIVE, YOUTUBE, TURNER, VELMENIX, BRIGHTCOVE, BITMOVIN;

        /**
         * A missing Type attribute and an unlisted letter both mean NATIVE.
         */
        public static VideoType fromString(String s) {

            if (s == null) {
                return VideoType.NATIVE;
            }

            if (s.equals("Y")) {
                return VideoType.YOUTUBE;
            } else if (s.equals("T")) {
                return VideoType.TURNER;
            } else if (s.equals("O")) {
                return VideoType.VELMENIX;
            } else if (s.equals("B")) {
                return VideoType.BRIGHTCOVE;
            } else if (s.equals("M")) {
                return VideoType.BITMOVIN;
            }

            return VideoType.NATIVE;
        }
    }

    public int column_id;
    public DateTime jodeDateTime;
    public String pcode;
    public String video_id;
    public String hevcId = "";
    public String interstitialImageUrl = "";
    public Date d;
    public boolean symetia_exclusive;
    public boolean exclusive;
    /**
     * Set by an NRLAccount exclusivity flag in the XML constructor and reported by isInsidePass.
     */
    public boolean FLAG_NEEDS_NRL_ACCOUNT = false;
    public boolean FLAG_NEEDS_LIVEPASS = false;
    public boolean isDelayedBroadcast;
    public MediaImages mediaImages;
    public String time_formatted;
    public String date_formatted;
    public String date_formatted_numeric;
    public boolean live_event;
    public boolean is_feature;
    public VideoType video_type;
    public boolean live_now;
    public boolean isFenced;
    public boolean isFenceAuthorized;
    public boolean isVenueAuthorized;
    public AdsData.Ad ad;
    public String title = "";
    public Subtype subtype;
    public Type type;
    public String description;
    public String id;
    public String date;
    public String thumbUrl;
    public String featureImageUrl;
    public String url;
    public String token;
    public String timestamp;
    public MediaGroup related;
    public String socialUrl;
    /**
     * Placeholder text that stays when the node has no Category child.
     */
    public String category = "Category";
    public String roundLabel;
    public String leftLogoUrl;
    public String duration = "";
    /**
     * Shown when the node has no Length child; otherwise it is replaced by the formatted length,
     * or by the raw text if that text is not a whole number.
     */
    public String mediaLength = "--:--";
    public String mediaLengthRaw = "";
    public String buttonText;
    public String relatedHeading;
    public String imageUrl;
    public boolean enableUrlSigning = false;
    public String pregeneratedJwtToken = "";
    public String assetId;
    public boolean enablePlayerStatsOverlay = false;
    /**
     * Maps a metadata type key to that block's Key/Value pairs; only the XML constructor fills it.
     */
    public HashMap<String, HashMap<String, String>> metaData = new HashMap<>();
    /**
     * Read from the Video node's AccountId and PolicyKey attributes and exposed only through the
     * getters.
     */
    private String accountId = "";
    private String policyKey = "";

    /**
     * Wraps an inline ad as a list entry; only ad and type are set.
     */
    public MediaItem(AdsData.Ad ad) {
        this.ad = ad;
        this.type = MediaItem.Type.INLINE_AD;
    }

    /**
     * Copies title, url and id from a dynamic ad and derives the type with Type.fromAdType.
     */
    public MediaItem(DynamicAd ad) {
        this.title = ad.title;
        this.url = ad.url;
        this.id = ad.id;

        // Report items created without an id
        if (TextUtils.isEmpty(id)) {
            // An empty or null id is reported remotely with a stack trace, but the item is still
            // built.
            RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("Creating MediaItem! " + "With ad:"));
        }

        this.type = MediaItem.Type.fromAdType(ad.type);
    }

    /**
     * Minimal item that fromVelmenixExtras also starts from.
     */
    public MediaItem(Type type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * Reads each field from a child element or attribute. Some later steps rely on earlier ones:
     * the Turner URL rewrite needs url and video_type, and the date formatting needs timestamp.
     */
    public MediaItem(Node item_node) {

        if (item_node.hasChildWithName("Competition")) {
            Node competition = item_node.getChildWithName("Competition");
            leftLogoUrl = competition.getTextForChild("LogoUrl");
        }

        this.type = Type.fromString(item_node.getAttributeWithName(ATTR_TYPE));
        this.subtype = Subtype.fromString(item_node.getAttributeWithName("Subtype"));
        this.id = item_node.getTextForChild(NODE_ID);
        this.url = item_node.getTextForChild(NODE_URL);
        this.date = item_node.getTextForChild(NODE_DATE);
        this.title = item_node.getTextForChild(NODE_TITLE);

        // Report items created without an id
        if (TextUtils.isEmpty(id)) {
            RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("Creating MediaItem from XML! Title:" + this.title + ". " +
                    "Item date:" + this.date + ":"));
        }

        // thumbUrl and imageUrl are both read from the ImageUrl child.
        this.thumbUrl = item_node.getTextForChild(NODE_THUMB);
        this.featureImageUrl = item_node.getTextForChild("FullImageUrl");

        this.imageUrl = item_node.getTextForChild(NODE_THUMB);

        this.socialUrl = item_node.getTextForChild(NODE_SOCIAL_URL);

        Node social = item_node.getChildWithName(NODE_SOCIAL);

        this.social = new SocialShareData(social);

        this.videoCarouselIcon = item_node.getChildWithName("Images").getTextForChild("VideoCarouselIcon");

        this.roundLabel = item_node.getTextForChild("RoundLabel");
        this.description = item_node.getTextForChild(NODE_DESCR);
        this.symetia_exclusive = item_node.getBooleanChildWithName("SymetiaExclusive");
        this.exclusive = item_node.getBooleanChildWithName("Exclusive");

        // Each ExclusiveFlag that has text is matched exactly. NRLAccount sets
        // FLAG_NEEDS_NRL_ACCOUNT, unrecognised values are logged as errors, and flags without text
        // are skipped.
        Node exclusivities = item_node.getChildWithName("ExclusiveFlags");
        ArrayList<Node> exclusivityFlags = exclusivities.getChildrenWithName("ExclusiveFlag");

        for (Node flag : exclusivityFlags) {
            if (flag.hasText()) {
                switch (flag.text) {
                    case "NRLAccount" :
                        this.FLAG_NEEDS_NRL_ACCOUNT = true;
                        break;
                    case "LivePass" :
                        break;
                    default:
                        Log.e(TAG, "Unknown exclusivity tag found:" + flag.text);
                }
            }
        }

        this.buttonText = item_node.getTextForChild("ButtonText");
        this.timestamp = item_node.getTextForChild("Timestamp");

        if (item_node.hasChildWithName(NODE_CATEGORY)) {
            this.category = item_node.getTextForChild(NODE_CATEGORY);
        }
        // Keeps the Length text raw in mediaLengthRaw and duration, and reformats mediaLength from
        // seconds. Over an hour it becomes hh:mm:ss (3725 gives 01:02:05), from a minute up it
        // becomes mm:ss (125 gives 02:05), and below that it becomes 00:ss (45 gives 00:45).
        if (item_node.hasChildWithName(NODE_LENGTH)) {
            this.mediaLengthRaw = item_node.getTextForChild(NODE_LENGTH);
            this.mediaLength = item_node.getTextForChild(NODE_LENGTH);
            this.duration = item_node.getTextForChild(NODE_LENGTH);

            // Text that is not a whole number leaves mediaLength as the raw Length text.
            try {
                long length = Long.parseLong(mediaLength);
                if (length > 3600) {
                    int hours = (int) length / 3600;
                    int minutes = ((int) length % 3600) / 60;
                    int seconds = ((int) length % 3600) % 60;
                    mediaLength = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                } else if (length >= 60) {
                    int minutes = (int) length / 60;
                    int seconds = (int) length % 60;
                    mediaLength = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                } else {
                    mediaLength = String.format(Locale.getDefault(), "00:%02d", length);
                }
            } catch (NumberFormatException nfe) {
            }
        }

        // Related items under Links/Related become a separate MediaGroup, which its XML
        // constructor fills with full MediaItem objects.
        if (item_node.hasChildWithName(NODE_LINKS)) {
            Node links = item_node.getChildWithName(NODE_LINKS);
            Node related = links.getChildWithName("Related");
            this.related = new MediaGroup(related);
        }

        if (item_node.hasChildWithName("Images")) {
            Node images = item_node.getChildWithName("Images");
            mediaImages = new MediaImages(images);
        }

        // Parses the timestamp twice: into a Joda DateTime moved to the device's default zone, and
        // into a java.util.Date via DateFormatter for the formatted strings and for
        // getTimeStampType.
        try {
            // If this parse throws IllegalArgumentException, the steps below are skipped, so d
            // stays null and getTimeStampType gives POST.
            jodeDateTime = DateTime.parse(timestamp);
            jodeDateTime = jodeDateTime.toDateTime(DateTimeZone.getDefault());
            d = DateFormatter.parseIso8601(timestamp);
            time_formatted = DateFormatter.formatTime(d, false);
            // Pattern with weekday, day-of-month and month abbreviations, built with the default
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE d MMM");
            date_formatted = DateFormatter.formatDate(d, sdf);
            date_formatted_numeric = DateFormatter.formatDate(d, DateFormatter.DATE_FORMATTER_NUMERIC_AUS);
        } catch (ParseException pe) {
            // When DateFormatter cannot parse the timestamp, both date strings fall back to the
            // raw Date child text and the time string is empty.
            date_formatted_numeric = date_formatted = date;
            time_formatted = "";
        } catch (IllegalArgumentException ie) {

        }

        live_event = item_node.getBooleanChildWithName("LiveEvent");
        live_now = item_node.getBooleanChildWithName("LiveNow");
        interstitialImageUrl = item_node.getTextForChild("InterstitialImageUrl");

        // Featured is an attribute of the item node, whereas LiveEvent and LiveNow are child
        // elements.
        is_feature = item_node.getBooleanAttributeWithName("Featured");

        // The Video node's attributes choose the player and hold its ids and keys;
        // VideoType.fromString turns a missing Type into NATIVE.
        Node video = item_node.getChildWithName("Video");
        video_type = VideoType.fromString(video.getAttributeWithName(ATTR_TYPE));

        pcode = video.getAttributeWithName("PCode");
        video_id = video.getAttributeWithName("Id");
        hevcId = video.getAttributeWithName("HevcId");
        token = video.getTextForChild("Token");
        policyKey = video.getAttributeWithName("PolicyKey");
        accountId = video.getAttributeWithName("AccountId");

        //insert Latitude and Longitude values for Turner video urls
        if (this.video_type == VideoType.TURNER) {

            // Coordinates are taken from BaseConfig when the item is built, so the URL keeps
            // whatever values BaseConfig held at that moment.
            String latitude = formatLocationValue(BaseConfig.BEST_LAT);
            String longitude = formatLocationValue(BaseConfig.BEST_LONG);

            // Replaces every occurrence of each placeholder.
            url = url.replace(LAT_SLUG, latitude);
            url = url.replace(LONG_SLUG, longitude);
        }

        this.isDelayedBroadcast = item_node.getBooleanChildWithName("IsDelayedBroadcast");
        Node fenceNode = item_node.getChildWithName("Fence");
        isFenced = fenceNode.getBooleanAttributeWithName("Geofenced");
        isFenceAuthorized = fenceNode.getBooleanAttributeWithName("GeofenceAuthorized");
        isVenueAuthorized = fenceNode.getBooleanAttributeWithName("InVenueAuthorized");

        // Each Metadata node whose Type matches one of four names, ignoring case, becomes a map
        // from its Data children's Key to Value. A repeated Key keeps the last value, a later node
        // of the same type replaces the earlier map, and other types are ignored.
        ArrayList<Node> metaDataNodes = item_node.getChildrenWithName("Metadata");
        for (Node metaDataNode : metaDataNodes) {
            if ("CONVIVA".equalsIgnoreCase(metaDataNode.getAttributeWithName("Type"))) {
                HashMap<String, String> conviva = new HashMap<>();
                for (Node _keyValue : metaDataNode.getChildrenWithName("Data")) {
                    conviva.put(_keyValue.getAttributeWithName("Key"), _keyValue.getAttributeWithName("Value"));
                }
                metaData.put("CONVIVA", conviva);
            }

            if ("DOUBLECLICK".equalsIgnoreCase(metaDataNode.getAttributeWithName("Type"))) {
                HashMap<String, String> doubleclick = new HashMap<>();
                for (Node _keyValue : metaDataNode.getChildrenWithName("Data")) {
                    doubleclick.put(_keyValue.getAttributeWithName("Key"), _keyValue.getAttributeWithName("Value"));
                }
                metaData.put("DOUBLECLICK", doubleclick);
            }

            if (GOOGLE_ANALYTICS_METADATA_TAG.equalsIgnoreCase(metaDataNode.getAttributeWithName("Type"))) {
                HashMap<String, String> googleAnalytics = new HashMap<>();
                for (Node _keyValue : metaDataNode.getChildrenWithName("Data")) {
                    googleAnalytics.put(_keyValue.getAttributeWithName("Key"), _keyValue.getAttributeWithName("Value"));
                }
                metaData.put(GOOGLE_ANALYTICS_METADATA_TAG, googleAnalytics);
            }

            if ("BITMOVIN".equalsIgnoreCase(metaDataNode.getAttributeWithName("Type"))) {
                HashMap<String, String> bitmovin = new HashMap<>();
                for (Node _keyValue : metaDataNode.getChildrenWithName("Data")) {
                    bitmovin.put(_keyValue.getAttributeWithName("Key"), _keyValue.getAttributeWithName("Value"));
                }
                metaData.put(BITMOVIN_METADATA_TAG, bitmovin);
            }
        }

        assetId = video.getAttributeWithName("AssetId");

        String urlSigning = "EnableUrlSigning";
        enableUrlSigning = item_node.getBooleanChildWithName(urlSigning);
        pregeneratedJwtToken = item_node.getTextForChild("UrlSigningHeader");

        enablePlayerStatsOverlay = item_node.getBooleanChildWithName("EnablePlayerStatsOverlay");
    }

    /**
     * Rebuilds a VIDEO item from player extras: the embed code becomes video_id, url stays empty,
     * and missing boolean extras read as false.
     */
    public static MediaItem fromVelmenixExtras(Bundle extras) {

        MediaItem mediaItem = new MediaItem(Type.VIDEO, "");
        mediaItem.video_id = extras.getString("Velmenix player activity extra embed code");
        mediaItem.title = extras.getString("Velmenix player activity extra title");
        mediaItem.live_event = extras.getBoolean("Velmenix player activity extra is live", false);
        mediaItem.exclusive = extras.getBoolean("Velmenix player activity extra is exclusive", false);
        mediaItem.isVenueAuthorized = extras.getBoolean("Velmenix player activity extra track in venue", false);

        return mediaItem;
    }

    public String getAccountId() { return accountId; }

    public String getPolicyKey() { return policyKey; }

    /**
     * Uses a dot as the decimal point and at most four fraction digits, dropping trailing zeros;
     * for example, 151.2 gives "151.2" and -33.889797 gives "-33.8898".
     */
    private static String formatLocationValue(double locationValue) {
        //the format of the value should be decimel number, eg. -33.889797
        //use javas number formatter to ensure the formatting meets the expected format
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        dfs.setDecimalSeparator('.');
        DecimalFormat formatter = new DecimalFormat("#.####", dfs);
        String locStr = formatter.format(locationValue);

        return locStr;
    }

    /**
     * True only when an NRLAccount exclusivity flag was present.
     */
    public boolean isInsidePass() {
        return FLAG_NEEDS_NRL_ACCOUNT;
    }

    /**
     * Gives LIVE when the event is live now. Otherwise, for a live event with a parsed start, it
     * compares the start with the current time: 45 minutes ahead gives COMING_UP, 10 minutes ahead
     * gives STARTING_SOON, and a start already passed gives POST. Events that are not live, and
     * live events with no date, also give POST.
     */
    public TimestampType getTimeStampType() {

        if (live_event) {
            // currently streaming
            if (live_now) {
                return TimestampType.LIVE;
            } else {
                Date now = new Date();
                if (d != null) {
                    long time = d.getTime() - now.getTime();
                    if (time > THIRTY_MINS) {
                        // more than 30 min away
                        return TimestampType.COMING_UP;
                    } else if (time > 0 && time < THIRTY_MINS) {
                        // starting within 30 min
                        return TimestampType.STARTING_SOON;
                    } else {
                        return TimestampType.POST;
                    }
                }

            }
        }
        return TimestampType.POST;
    }


    /**
     * Returns the DOUBLECLICK map or, if the item had none, a new empty map that is not stored in
     * metaData.
     */
    public Map<String, String> getDoubleClickMetaData() {
        Map<String, String> doubleClickMetaData = metaData.get("DOUBLECLICK");
        if (doubleClickMetaData == null) {
            doubleClickMetaData = new HashMap<>();
        }
        return doubleClickMetaData;
    }

    private Map<String, String> getBitmovinMetaData() {
        Map<String, String> bitmovinMetaData = metaData.get(BITMOVIN_METADATA_TAG);
        if (bitmovinMetaData == null) {
            bitmovinMetaData = new HashMap<>();
        }
        return bitmovinMetaData;
    }

    /**
     * Never returns null: a missing map or a missing key both give an empty string.
     */
    public String getBitmovinMetaDataValueForKey(String key) {
        if (getBitmovinMetaData().get(key) != null) {
            return Objects.requireNonNull(getBitmovinMetaData().get(key));
        }
        return "";
    }
}
