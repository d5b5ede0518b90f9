/*
 * Builds one match record from an XML game node, filling public fields that callers read directly
 * once the constructor returns. The constructor reads the node's attributes and children in a
 * single pass: identifiers, state, venue, media, betting, tickets, sponsor and watch-button links,
 * metadata maps, both teams, stats, heat maps, plays and scoring summaries. The ISO-8601 timestamp
 * is parsed once and rendered into several display strings, all of which become empty if parsing
 * fails. Sections behind hasChildWithName checks stay null when absent, while the media and video
 * lists stay empty.
 */
package com.belravel.nrl.live.draw.data;

import android.text.TextUtils;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.HeadToHeadGraphStatValueArray;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.garremex.data.Leaders;
import com.belravel.nrl.live.garremex.data.GarreMexSplash;
import com.belravel.nrl.live.garremex.data.ScoringSummary;
import com.belravel.nrl.live.garremex.data.Weather;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.statistics.heatmap.data.HeatMapData;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Game implements Serializable {
	/**
	 * Fixed so that serialized Game objects stay compatible while the class's fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = -1645593220660644186L;
	/**
	 * Serves both as the Type attribute matched in Metadata nodes and as the metaData key, so
	 * callers can use it to fetch the analytics map.
	 */
	public static final String GOOGLE_ANALYTICS_METADATA_TAG = "GOOGLEANALYTICS";

    private static final String ATTR_ID = "Id";
	private static final String NODE_HOME = "HomeTeam";
	private static final String NODE_AWAY = "AwayTeam";
	private static final String SCROLL_LOC = "Default";

	public String gameId;
	public String defaultAttr;
	public GarreMexSplash splash;
	public boolean isOT, hasDelayedVideo, hideGarreMex;
	public String last_play;
	public ArrayList<MediaItem> gameMedia;
	public MediaGroup matchReport;
	public Betting betting;
	public MediaItem liveMedia;
	public String venue, venueCity, venueId, venueImageUrl, matchCentervenueImageUrl, venueCondn, round, attendance, highlightId, sponsorImageUrl;
	public String kayoSponsorImageUrl, kayoSponsorClickThroughUrl;
    public String kayoGarreMexWatchButtonImageUrl, kayoGarreMexWatchButtonClickthroughUrl;
    public String flickKickGarreMexButtonImageUrl, flickKickGarreMexButtonClickthroughUrl;
	public boolean hasTweets, disableTint;
	public String unavailable_text;

	public Competition competition;
	public GameState state;
	public String state_string, result, period, network;
	/**
	 * The empty-string initializer is always replaced, because the constructor assigns hashtag
	 * from the Hashtag child.
	 */
	public String timestamp, hashtag = "";
	public float percent_complete;
	public Weather weather;
	public String ticketsLabel, ticketsUrl;
	public int column_id;
    public Leaders leaders;
	
	public String
		time_formatted,
		date_formatted,
		date_formatted_short,
		date_formatted_for_venue,
		date_formatted_for_score_bar,
		date_formatted_for_match_centre,
		dayOfWeek,
		date_formatted_short_aus,
		date_formatted_game_summary,
		header_text;

	public Team homeTeam, awayTeam;
	public String kayoDrawWatchButtonImageUrl, kayoDrawWatchButtonClickthroughUrl;
    public ArrayList<HeadToHeadGraphStatValueArray> statsSections;
	public ArrayList<HeatMapData> heatMaps;

	public ArrayList<MediaItem> gameVideo;
	public MediaGroup prevGames;

	public ArrayList<BoxScorePlay> plays;
	public ArrayList<ScoringSummary> scoringSummaries = new ArrayList<ScoringSummary>();
	public ArrayList<MediaItem> matchMedia = new ArrayList<MediaItem>();
    /**
     * Outer key is the upper-case metadata type (CONVIVA, DOUBLECLICK or GOOGLEANALYTICS), and the
     * inner map holds each Data node's Key to Value.
     */
    public HashMap<String, HashMap<String, String>> metaData = new HashMap<String, HashMap<String,String>>();

    /**
     * Only hasVideoPromoLink has an explicit initializer, but all three booleans start false as
     * Java defaults.
     */
    public boolean hasTicketsLink, hasExclusiveTicketsLink, hasVideoPromoLink = false;
    public String ticketsButtonImageUrl, exclusiveTicketsLabel, exclusiveTicketsYCUrl, exclusiveTicketsButtonImageUrl, tickets_link;
    public Broadcaster broadcasterUrls;
    public String liveVideoPromoImageUrl;
    public String kayoLiveVideoIconUrl, kayoLiveVideoImageUrl, kayoLiveVideoTitle, kayoLiveVideoMessage, kayoLiveVideoClickthroughUrl;

	public static enum GameState{
		PREVIEW, CURRENT, FINAL;
		/**
		 * Matching is exact and case-sensitive: "P" gives PREVIEW, "F" gives FINAL, and every
		 * other string, including "p" or "", gives CURRENT. Because equals is called on s, s must
		 * not be null.
		 */
		public static GameState fromString(String s){
			if (s.equals("P"))
				return PREVIEW;
			else if (s.equals("F"))
				return FINAL;
			else
				return CURRENT;
		}
	}

	public Game(Node node) {
		gameId = node.getAttributeWithName(ATTR_ID);
		defaultAttr = node.getAttributeWithName(SCROLL_LOC);
        splash = new GarreMexSplash(node.getChildWithName("GarremexSplash"));

		// When the Id attribute is empty, the id is read from an Id child element instead.
		if("".equals(gameId)) {
			gameId = node.getTextForChild(ATTR_ID);
		}

		isOT = node.getBooleanChildWithName("HasOT");
		hasDelayedVideo = node.getBooleanChildWithName("HasDelayedVideo");

		hideGarreMex = node.getBooleanChildWithName("DisableGarremex");

		last_play = node.getTextForChild("LastPlay");

		gameMedia = new ArrayList<MediaItem>();

		// matchReport is built from the GameMedia node itself, and each of its Item children is
		// appended to gameMedia in document order. Without GameMedia, matchReport stays null and
		// gameMedia stays empty.
		if(node.hasChildWithName("GameMedia")) {
			Node game_media_node = node.getChildWithName("GameMedia");

			matchReport = new MediaGroup(game_media_node);

			for(Node item_node : game_media_node.getChildrenWithName("Item"))
				gameMedia.add(new MediaItem(item_node));
		}

		if(node.hasChildWithName("Betting")){
			betting = new Betting(node.getChildWithName("Betting"));
		}

		// liveMedia is set only when LiveVideo exists and has an Item child; otherwise it stays
		// null.
		if(node.hasChildWithName("LiveVideo")) {
			Node live_node = node.getChildWithName("LiveVideo");
			if(live_node.hasChildWithName("Item"))
				liveMedia = new MediaItem(live_node.getChildWithName("Item"));
		}

		venue = node.getTextForChild("Venue");
		venueCity = node.getTextForChild("VenueCity");
		venueId = node.getTextForChild("VenueId");
		venueImageUrl = node.getTextForChild("VenueImageUrl");
		// The match-centre image URL and the DisableTint flag both come from the
		// PeltaVioVenueImageUrl child: the URL from its text and the flag from its attribute.
		matchCentervenueImageUrl = node.getTextForChild("PeltaVioVenueImageUrl");
		disableTint = node.getChildWithName("PeltaVioVenueImageUrl").getBooleanAttributeWithName("DisableTint");
		venueCondn = node.getTextForChild("GroundCondition");
		round = node.getTextForChild("Round");
		attendance = node.getTextForChild("Attendance");
		highlightId = node.getTextForChild("GameHighlightId");
		sponsorImageUrl = node.getTextForChild("SponsorImageUrl");

        kayoSponsorImageUrl = node.getTextForChild("KayoSponsorImageUrl");
        kayoSponsorClickThroughUrl = node.getTextForChild("KayoSponsorClickthroughUrl");

        kayoGarreMexWatchButtonImageUrl = node.getTextForChild("KayoGarreMexWatchButtonImageUrl");
        // This click-through URL is read from KayoWatchButtonClickthroughUrl, which is not the
        // GarreMex-prefixed child name used on the line above.
        kayoGarreMexWatchButtonClickthroughUrl = node.getTextForChild("KayoWatchButtonClickthroughUrl");
        flickKickGarreMexButtonImageUrl = node.getTextForChild("FlickKickGarreMexButtonImageUrl");
        flickKickGarreMexButtonClickthroughUrl = node.getTextForChild("FlickKickGarreMexButtonClickthroughUrl");

		hasTweets = node.getBooleanChildWithName("HasTweets");

		//conditional nodes
		unavailable_text = node.getTextForChild("Unavailable");

		competition = new Competition(node.getChildWithName("Competition"));

		// state is the enum decoded from the State code, while state_string keeps the separate
		// GameState text as given.
		state = GameState.fromString(node.getTextForChild("State"));
		state_string = node.getTextForChild("GameState");
		result = node.getTextForChild("Result");
		period = node.getTextForChild("Period");
		network = node.getTextForChild("Network");
		timestamp = node.getTextForChild("Timestamp");
		hashtag = node.getTextForChild("Hashtag");
		percent_complete = node.getFloatChildWithName("PercentComplete", 0);

        weather = new Weather(node.getChildWithName("Weather"));

        // Each Metadata node whose Type matches one of three names, ignoring case, becomes a
        // Key-to-Value map stored under the upper-case type. A later node of the same type
        // replaces the earlier map, and a repeated Key within one node keeps its last Value.
        for (Node n : node.getChildrenWithName("Metadata")){
            if ("CONVIVA".equalsIgnoreCase(n.getAttributeWithName("Type"))){
                HashMap<String,String> metadata = new HashMap<String, String>();
                for (Node nn : n.getChildrenWithName("Data")){
                    metadata.put(nn.getAttributeWithName("Key"), nn.getAttributeWithName("Value"));
                }
                metaData.put("CONVIVA", metadata);
            }

            if ("DOUBLECLICK".equalsIgnoreCase(n.getAttributeWithName("Type"))){
                HashMap<String,String> metadata = new HashMap<String, String>();
                for (Node nn : n.getChildrenWithName("Data")){
                    metadata.put(nn.getAttributeWithName("Key"), nn.getAttributeWithName("Value"));
                }
                metaData.put("DOUBLECLICK", metadata);
            }
            
			if (GOOGLE_ANALYTICS_METADATA_TAG.equalsIgnoreCase(n.getAttributeWithName("Type"))){
				HashMap<String,String> metadata = new HashMap<String, String>();
				for (Node nn : n.getChildrenWithName("Data")){
					metadata.put(nn.getAttributeWithName("Key"), nn.getAttributeWithName("Value"));
				}
				metaData.put(GOOGLE_ANALYTICS_METADATA_TAG, metadata);
			}
        }

		// This block is repeated at the later Tickets check, which sets these three fields again
		// and also reads the button image URL.
		if(node.hasChildWithName("Tickets")) {
			Node t = node.getChildWithName("Tickets");
			this.hasTicketsLink = t.getBooleanAttributeWithName("HasLink");
			this.ticketsLabel = t.getAttributeWithName("Label");
			this.ticketsUrl = t.getTextForChild("Link");
		}

        if(node.hasChildWithName("Leaders")) {
            leaders = new Leaders(node.getChildWithName("Leaders"));
        }

		// Every display string below derives from one parsed Date. SimpleDateFormat uses the
		// device's default locale and time zone, so text and hour depend on the device.
		Date game_date;
		try {
			game_date = DateFormatter.parseIso8601(timestamp);

			time_formatted = DateFormatter.formatTime(game_date, false).toLowerCase();
			date_formatted = DateFormatter.formatDate(game_date, new SimpleDateFormat("EEE',' d MMM"));
			date_formatted_short = DateFormatter.formatDate(game_date, new SimpleDateFormat("d MMM"));
			// h is the 1-12 hour, so 12:30 formats as "12:30 PM".
			date_formatted_for_venue = DateFormatter.formatDate(game_date, new SimpleDateFormat("EEE d MMM yyyy - h:mm a"));
			// Example: a 7:30 pm Saturday on 21 March gives "Sat, 21 Mar 7:30 PM" in an English
			// locale.
			date_formatted_for_score_bar = DateFormatter.formatDate(game_date, new SimpleDateFormat("EEE, d MMM h:mm a"));
			date_formatted_for_match_centre = DateFormatter.formatDate(game_date, DateFormatter.DATE_FORMATTER_DOW_AUS);
			dayOfWeek = DateFormatter.formatDate(game_date, new SimpleDateFormat("EEEE"));
			date_formatted_short_aus = DateFormatter.formatDate(game_date, DateFormatter.DATE_FORMATTER_DOW_NO_YEAR_AUS);
			date_formatted_game_summary = DateFormatter.formatDate(game_date, new SimpleDateFormat("EEEE dd MMMM"));


			// The ordinal suffix is chosen from the day number's last digits. 1, 21 and 31 take
			// "st"; 2 and 22 take "nd"; 3 and 23 take "rd". 11, 12 and 13 are excluded by the
			// endsWith checks and fall through to "th", like every other day.
			SimpleDateFormat day_formatter = new SimpleDateFormat("d");
			String day_num = day_formatter.format(game_date);
			SimpleDateFormat header_formatter = null;
			if(day_num.endsWith("1") && !day_num.endsWith("11"))
				header_formatter = new SimpleDateFormat("EEEE d'st' MMMM");
			else if(day_num.endsWith("2") && !day_num.endsWith("12"))
				header_formatter = new SimpleDateFormat("EEEE d'nd' MMMM");
			else if(day_num.endsWith("3") && !day_num.endsWith("13"))
				header_formatter = new SimpleDateFormat("EEEE d'rd' MMMM");
			else
				header_formatter = new SimpleDateFormat("EEEE d'th' MMMM");

			header_text = header_formatter.format(game_date);

			// The header always has three space-separated tokens, for example "Saturday", "21st"
			// and "March", which sp[0..2] rely on.
			String[] sp = header_text.split(" ");
			header_text = String.format("%s %s %s", sp[0].toUpperCase(), sp[1], sp[2].toUpperCase());

			// Day and month are rebuilt with a capital first letter and the rest lower case, so
			// the final header_text reads "Saturday 21st March".
			String dow = ("" + sp[0].charAt(0)).toUpperCase() + sp[0].substring(1).toLowerCase();
			String month = ("" + sp[2].charAt(0)).toUpperCase() + sp[2].substring(1).toLowerCase();
			header_text = String.format("%s %s %s", dow, sp[1], month);
		} catch (ParseException e) {
			time_formatted = "";
			date_formatted = "";
			date_formatted_short = "";
			date_formatted_for_venue = "";
			date_formatted_for_score_bar = "";
			date_formatted_for_match_centre = "";
			dayOfWeek = "";
			date_formatted_short_aus = "";
			header_text = "";
			date_formatted_game_summary = "";
		}

		// Home and away teams are built from their own child nodes. Their name fields feed
		// getGameTitle.
		homeTeam = new Team(node.getChildWithName(NODE_HOME));
		awayTeam = new Team(node.getChildWithName(NODE_AWAY));
		kayoDrawWatchButtonImageUrl = node.getTextForChild("KayoDrawWatchButtonImageUrl");
		kayoDrawWatchButtonClickthroughUrl = node.getTextForChild("KayoDrawWatchButtonClickthroughUrl");
        // There is one HeadToHeadGraphStatValueArray per Stats child, kept in document order.
        statsSections = new ArrayList<>();
        for(Node n : node.getChildrenWithName("Stats")) {
            HeadToHeadGraphStatValueArray sec = new HeadToHeadGraphStatValueArray(n);
            statsSections.add(sec);
        }

		// The HeatMap children come from the single HeatMaps child, one HeatMapData each, in
		// document order.
		heatMaps = new ArrayList<HeatMapData>();
		Node heats_node = node.getChildWithName("HeatMaps");
		for(Node n : heats_node.getChildrenWithName("HeatMap")) {
			heatMaps.add(new HeatMapData(n));
		}

		gameVideo = new ArrayList<MediaItem>();
		// Mirrors GameMedia: prevGames is built from the GameVideo node and its Items fill
		// gameVideo. Without GameVideo, prevGames stays null.
		if(node.hasChildWithName("GameVideo")) {
			Node vn = node.getChildWithName("GameVideo");

			prevGames = new MediaGroup(vn);

			for(Node item_node : vn.getChildrenWithName("Item"))
				gameVideo.add(new MediaItem(item_node));
		} //GameVideo exists


		// Box-score plays are read from the Play children of the Plays node, in document order.
		plays = new ArrayList<BoxScorePlay>();
		Node plays_node = node.getChildWithName("Plays");
		for(Node n : plays_node.getChildrenWithName("Play"))
			plays.add(new BoxScorePlay(n));

        // Appends to the list created at declaration; it stays empty when there are no
        // ScoringSummary children.
        for (Node n : node.getChildrenWithName("ScoringSummary")) {
            scoringSummaries.add(new ScoringSummary(n));
        }

        // Repeats the earlier Tickets read, writing the same three fields again and adding
        // ticketsButtonImageUrl from the ImageUrl child.
        if (node.hasChildWithName("Tickets")) {
            Node t = node.getChildWithName("Tickets");
            this.hasTicketsLink = t.getBooleanAttributeWithName("HasLink");
            this.ticketsLabel = t.getAttributeWithName("Label");
            this.ticketsUrl = t.getTextForChild("Link");
            this.ticketsButtonImageUrl = t.getTextForChild("ImageUrl");
        }
       // Fills the exclusive-ticket fields from the SymetiaTickets child in the same layout as
       // Tickets: HasLink and Label attributes, with Link and ImageUrl children.
       if (node.hasChildWithName("SymetiaTickets")) {
            Node t = node.getChildWithName("SymetiaTickets");
            this.hasExclusiveTicketsLink = t.getBooleanAttributeWithName("HasLink");
            this.exclusiveTicketsLabel = t.getAttributeWithName("Label");
            this.exclusiveTicketsYCUrl = t.getTextForChild("Link");
            this.exclusiveTicketsButtonImageUrl = t.getTextForChild("ImageUrl");
        }
        if (node.hasChildWithName("BroadcasterUrls")){
            this.broadcasterUrls = new Broadcaster(node.getChildWithName("BroadcasterUrls"));
        }

        // hasVideoPromoLink becomes true only when the child exists and its text is neither null
        // nor empty, as TextUtils.isEmpty checks.
        if (node.hasChildWithName("LiveVideoPromoImageUrl")) {
            this.liveVideoPromoImageUrl = node.getChildWithName("LiveVideoPromoImageUrl").text;
            if (!TextUtils.isEmpty(this.liveVideoPromoImageUrl))
                this.hasVideoPromoLink = true;
        }

        // The five Kayo live-video fields are read only when the icon URL child is present.
        // Otherwise all five stay null, even if the other children exist.
        if (node.hasChildWithName("KayoLiveVideoIconUrl")) {
            this.kayoLiveVideoIconUrl = node.getTextForChild("KayoLiveVideoIconUrl");
            this.kayoLiveVideoImageUrl = node.getTextForChild("KayoLiveVideoImageUrl");
            this.kayoLiveVideoTitle = node.getTextForChild("KayoLiveVideoTitle");
			this.kayoLiveVideoMessage = node.getTextForChild("KayoLiveVideoMessage");
			this.kayoLiveVideoClickthroughUrl = node.getTextForChild("KayoLiveVideoClickthroughUrl");
        }
	}

    /**
     * Example: home name "Storm" and away name "Broncos" give "Storm v Broncos".
     */
    public String getGameTitle(){
        return homeTeam.name + " v " + awayTeam.name;
    }

}
