/*
 * Parses one game's box-score element from an XML Node tree into public fields, reading both
 * teams, broadcaster links, venue, round, state, kickoff time and the optional week, competition,
 * live video and ticket blocks in a single constructor pass. The one-argument constructor takes
 * the id from the Id child and hands off to the two-argument one, which passes the id to
 * GameStatsData before reading anything else. Nested types turn the state code, Resource and
 * Button elements and headline-button type text into typed values. The instance fields are public
 * and mutable, so callers read them directly after construction.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Competition;
import com.belravel.nrl.live.media.data.MediaItem;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BoxScoreData extends GameStatsData {
    private static final String NODE_DETAIL = "GameDetail";

    private static final String NODE_HOME = "HomeTeam";
    private static final String NODE_AWAY = "AwayTeam";
    private static final String NODE_COMPETITION = "Competition";
    private static final String NODE_EVENTS = "Events";
    private static final String NODE_ROUND = "Round";
    private static final String NODE_VENUE = "Venue";
    private static final String NODE_CLOCK = "Clock";
    private static final String NODE_STATE = "State";
    private static final String NODE_SCORE = "Score";
    private static final String NODE_VENUE_ID = "VenueId";
    private static final String NODE_VENUE_IMAGE_URL = "VenueImageUrl";
    private static final String NODE_WEEK = "Week";
    private static final String NODE_TV = "TV";
    private static final String NODE_RADIO = "Radio";


    /**
     * Holds the text of every Url child of BroadcasterUrls in document order; sizeForBroadCast is
     * that same count.
     */
    public ArrayList<String> broadCastArray = new ArrayList<String>();
    public int sizeForBroadCast;
    public String clickUrl;
    public String hashtag = "";
    public String left_logo_url, right_logo_url;
    public String home_logo_url, away_logo_url;
    public Competition competition;
    public String round;
    public String week;
    /**
     * Derived from the State code by BoxState.fromString, while game_state keeps the raw GameState
     * text.
     */
    public BoxState box_state;
    public String game_state;
    public String period;
    public String timestamp;
    /**
     * Stays null when Timestamp cannot be parsed, because the assignment happens inside the try.
     */
    public Date mGameDateTime;
    public boolean isHome;
    public boolean isTBA;
    public String broadCastUrl;
    public String venue;
    public String venueCity;
    public String venueId;
    public String venueURL;
    public String time_formatted;
    public String date_formatted;
    public String date_formatted_aus;
    public String date_time_formatted_dow;
    public String date_formatted_dow;
    public String date_formatted_dow_aus;
    public String date_formatted_dow_aus_full;
    public String tv;
    public String radio;
    public boolean showPregameCountdown;
    public String highlightId;
    public MediaItem liveMedia;
    public boolean hasTickets;
    public String ticketLabel;
    public String ticketUrl;
    public boolean hasExclusiveTicketsLink;
    public String exclusiveTicketsLabel;
    public String exclusiveTicketsYCUrl;
    public String exclusiveTicketsButtonImageUrl;
    /**
     * Keyed by each Resource element's Major attribute, so two resources with the same Major leave
     * only the later one in the map.
     */
    public HashMap<String, Resource> resources;
    public boolean disableAutoRefresh;
    public BoxScoreTeam homeTeam;
    public BoxScoreTeam awayTeam;
    public String result;
    public boolean hideStats;
    public ArrayList<HeadlineButton> headlineButtons;
    public boolean hasXmlButtonSupport;
    public String kayoWatchButtonImageUrl;
    public String kayoWatchButtonClickThroughUrl;
    public String flickKickGarreMexButtonImageUrl;
    public String flickKickGarreMexButtonClickthroughUrl;

    /**
     * Takes the game id from the Id child's text; the two-argument constructor is for callers that
     * already hold the id.
     */
    public BoxScoreData(Node node) {
        this(node, node.getTextForChild("Id"));
    }

    public BoxScoreData(Node node, String id) {
        super(id);

        Node resources_node = node.getChildWithName("Resources");
        // The map is created with the number of Resource children as its initial capacity and then
        // filled in document order.
        this.resources = new HashMap<>(resources_node.countChildrenWithName("Resource"));
        for (Node r : resources_node.getChildrenWithName("Resource")) {
            this.resources.put(r.getAttributeWithName("Major"), new Resource(r));
        }
        this.disableAutoRefresh = node.getBooleanChildWithName("DisableAutoRefresh");
        this.homeTeam = new BoxScoreTeam(node.getChildWithName(NODE_HOME));
        this.awayTeam = new BoxScoreTeam(node.getChildWithName(NODE_AWAY));
        // home and left logo read the same HomeTeam LogoUrl, and away and right the same AwayTeam
        // LogoUrl, so the home team's logo is placed on the left.
        this.home_logo_url = node.getChildWithName(NODE_HOME).getAttributeWithName("LogoUrl");
        this.away_logo_url = node.getChildWithName(NODE_AWAY).getAttributeWithName("LogoUrl");
        this.isHome = node.getBooleanChildWithName("IsHome");
        this.left_logo_url = node.getChildWithName(NODE_HOME).getAttributeWithName("LogoUrl");
        this.right_logo_url = node.getChildWithName(NODE_AWAY).getAttributeWithName("LogoUrl");
        this.hashtag = node.getTextForChild("Hashtag");

        Node broadcaster = node.getChildWithName("BroadcasterUrls");
        // Every Url child is copied into broadCastArray, but broadCastUrl and clickUrl below come
        // from the first Url child only; with two Url children, sizeForBroadCast is 2 and the
        // array has two entries, yet clickUrl is the first one's ClickthroughUrl attribute.
        sizeForBroadCast = broadcaster.getChildrenWithName("Url").size();
        for (int i = 0; i < sizeForBroadCast; i++) {
            broadCastArray.add(node.getChildWithName("BroadcasterUrls").getChildrenWithName("Url").get(i).text);
        }
        this.broadCastUrl = node.getChildWithName("BroadcasterUrls").getTextForChild("Url");
        this.clickUrl = node.getChildWithName("BroadcasterUrls").getChildWithName("Url").getAttributeWithName("ClickthroughUrl");
        this.venue = node.getTextForChild(NODE_VENUE);
        this.venueCity = node.getTextForChild("VenueCity");
        this.venueId = node.getTextForChild(NODE_VENUE_ID);
        this.venueURL = node.getTextForChild(NODE_VENUE_IMAGE_URL);
        this.round = node.getTextForChild(NODE_ROUND);
        // Week and Competition are optional children; when absent, week and competition stay null.
        if (node.hasChildWithName(NODE_WEEK))
            this.week = node.getTextForChild(NODE_WEEK);
        if (node.hasChildWithName(NODE_COMPETITION))
            this.competition = new Competition(node.getChildWithName(NODE_COMPETITION));
        // A State of "P" gives PREVIEW, "F" gives FINAL and any other value gives CURRENT.
        this.box_state = BoxState.fromString(node.getTextForChild(NODE_STATE));
        this.game_state = node.getTextForChild("GameState");
        this.period = node.getTextForChild("Period");

        this.tv = node.getTextForChild(NODE_TV);
        this.radio = node.getTextForChild(NODE_RADIO);
        this.timestamp = node.getTextForChild("Timestamp");
        // The timestamp is parsed once and the resulting Date is formatted into each display
        // variant, so every formatted field describes the same moment.
        try {
            this.mGameDateTime = DateFormatter.parseIso8601(this.timestamp);
            this.time_formatted = DateFormatter.formatTime(mGameDateTime, false);
            this.date_formatted = DateFormatter.formatDate(mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR);
            this.date_formatted_aus = DateFormatter.formatDate(mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR_AUS);
            this.date_time_formatted_dow = DateFormatter.formatDate(mGameDateTime, DateFormatter.DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR);
            this.date_formatted_dow = DateFormatter.formatDate(mGameDateTime, DateFormatter.DATE_FORMATTER_DOW_SHORT_NO_YEAR);
            this.date_formatted_dow_aus = DateFormatter.formatDate(mGameDateTime, DateFormatter.DATE_FORMATTER_DOW_NO_YEAR_AUS);
            this.date_formatted_dow_aus_full = DateFormatter.formatDate(mGameDateTime, DateFormatter.DATE_FORMATTER_DOW_NO_YEAR_AUS_FULL);

        } catch (ParseException e) {
            // After a ParseException the formatted strings become empty for display, mGameDateTime
            // stays null, and date_formatted_dow_aus_full is not assigned here, so it stays null.
            this.time_formatted = "";
            this.date_formatted = "";
            this.date_formatted_aus = "";
            this.date_time_formatted_dow = "";
            this.date_formatted_dow = "";
            this.date_formatted_dow_aus = "";

        }
        if (this.isTBA) {
            this.time_formatted = "TBA";
        }

        this.showPregameCountdown = node.getBooleanChildWithName("ShowPregameCountdown");
        this.highlightId = node.getTextForChild("GameHighlightId");

        // liveMedia is built only when LiveVideo exists and has an Item child; otherwise it stays
        // null.
        if (node.hasChildWithName("LiveVideo")) {
            Node video = node.getChildWithName("LiveVideo");
            if (video.hasChildWithName("Item")) {
                this.liveMedia = new MediaItem(video.getChildWithName("Item"));
            }
        }

        // Without a Tickets child, hasTickets stays false and the label and URL stay null.
        if (node.hasChildWithName("Tickets")) {
            Node tickets = node.getChildWithName("Tickets");
            this.hasTickets = tickets.getBooleanAttributeWithName("HasLink");
            this.ticketLabel = tickets.getAttributeWithName("Label");
            this.ticketUrl = tickets.getTextForChild("Link");
        }

        // The exclusive-ticket fields keep their defaults of false and null unless a
        // SymetiaTickets child is present.
        if (node.hasChildWithName("SymetiaTickets")) {
            Node tickets = node.getChildWithName("SymetiaTickets");
            this.hasExclusiveTicketsLink = tickets.getBooleanAttributeWithName("HasLink");
            this.exclusiveTicketsLabel = tickets.getAttributeWithName("Label");
            this.exclusiveTicketsYCUrl = tickets.getTextForChild("Link");
            this.exclusiveTicketsButtonImageUrl = tickets.getTextForChild("ImageUrl");
        }
        this.hideStats = node.getBooleanChildWithName("HideStats");
        this.kayoWatchButtonImageUrl = node.getTextForChild("KayoWatchButtonImageUrl");
        this.kayoWatchButtonClickThroughUrl = node.getTextForChild("KayoWatchButtonClickthroughUrl");
        this.flickKickGarreMexButtonImageUrl = node.getTextForChild("FlickKickGarreMexButtonImageUrl");
        this.flickKickGarreMexButtonClickthroughUrl = node.getTextForChild("FlickKickGarreMexButtonClickthroughUrl");
    }

    /**
     * Joins the two team names with " v ", so home name "Home" and away name "Away" give "Home v
     * Away".
     */
    public String getGameTitle() {
        return this.homeTeam.name + " v " + this.awayTeam.name;
    }

    public enum BoxState implements Serializable {
        PREVIEW,
        CURRENT,
        FINAL;

        /**
         * Compares str as the argument of equals, so a null or unknown code such as "L" gives
         * CURRENT instead of throwing.
         */
        public static BoxState fromString(String str) {
            if ("P".equals(str))
                return PREVIEW;
            else if ("F".equals(str))
                return FINAL;
            else
                return CURRENT;
        }
    }

    /**
     * Being a non-static inner class, each Resource holds a reference to its enclosing
     * BoxScoreData, so serializing a Resource also serializes that outer object.
     */
    public class Resource implements Serializable {
        public String Major;

        public ArrayList<Button> buttons;

        public Resource(Node node) {
            this.Major = node.getAttributeWithName("Major");
            // Buttons keep the document order of the Button children.
            this.buttons = new ArrayList<Button>(node.countChildrenWithName("Button"));
            for (Node b : node.getChildrenWithName("Button")) {
                this.buttons.add(new Button(b));
            }
        }

        public class Button implements Serializable {
            public String Title;
            public String URL;
            public boolean Selected;
            public String Type;

            public Button(Node node) {
                this.Title = node.getAttributeWithName("Title");
                this.URL = node.getAttributeWithName("URL");
                this.Selected = node.getBooleanAttributeWithName("Selected");
                this.Type = node.getAttributeWithName("Type");
            }

            private static final long serialVersionUID = 3360825948108853252L;
        }

        private static final long serialVersionUID = 9132124456259547395L;
    }

    /**
     * Static nested, unlike Resource, so it carries no reference to a BoxScoreData and can be
     * built on its own from a Node.
     */
    public static class HeadlineButton implements Serializable {
        public Type type;
        public String title;
        public YCUrl ycUrl;
        public String ImageURL;

        public HeadlineButton(Node node) {
            this.type = Type.fromString(node.getTextForChild("Type"));
            this.title = node.getTextForChild("Title");
            // Reads the URL child first and falls back to Url; with neither present, ycUrl stays
            // null.
            if (node.hasChildWithName("URL")) {
                this.ycUrl = new YCUrl(node.getTextForChild("URL"));
            } else if (node.hasChildWithName("Url")) {
                this.ycUrl = new YCUrl(node.getTextForChild("Url"));
            }
            this.ImageURL = node.getTextForChild("ImageURL");
        }

        public enum Type {
            DEFAULT,
            RADIO,
            IMAGE;

            /**
             * Matching ignores case, so "radio" gives RADIO, and any unrecognised text gives
             * DEFAULT; typeString must not be null, since equalsIgnoreCase is called on it.
             */
            public static Type fromString(String typeString) {
                if (typeString.equalsIgnoreCase("DEFAULT")) {
                    return DEFAULT;
                } else if (typeString.equalsIgnoreCase("RADIO")) {
                    return RADIO;
                } else if (typeString.equalsIgnoreCase("IMAGE")) {
                    return IMAGE;
                }
                return DEFAULT;
            }
        }

        private static final long serialVersionUID = -48789401940601039L;
    }

    private static final long serialVersionUID = -4721337836768728667L;
}
