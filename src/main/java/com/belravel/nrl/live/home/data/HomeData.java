/*
 * Parses the home screen's XML root into public fields that the home adapters and screens read.
 * The constructor walks fixed child sections in order: title bar, state, in-venue media, free
 * preview, lists, headline items, feature carousel, configuration and countdown. Only
 * InVenueMedia, HeadlineItems and FeatureCarousel are checked for presence first, so their fields
 * stay null when the section is missing, while the other sections are read unconditionally.
 * Single-letter codes are turned into enums through the nested fromString methods, each of which
 * has a fallback value for unknown codes.
 */
package com.belravel.nrl.live.home.data;

import android.text.TextUtils;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.media.data.FeatureCarousel;
import com.belravel.nrl.live.media.data.MediaItem;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HomeData implements Serializable
{

	private static final long serialVersionUID = 699108648384318172L;

	private static final String NODE_PREV = "Previous";
	public String previousGameId;
	
	private static final String NODE_CURR = "Current";
	public String currentGameId;
	
	private static final String NODE_OFF = "Offseason";
	
	private static final String NODE_CHECK = "Checkin";
	
	private static final String NODE_BAR = "ScoreBar";
	
	private static final String NODE_STATE = "State";
	
	private static final String NODE_STATS = "StatBox";
	
	private static final String NODE_LIST = "List";
	
	private static final String ATTR_TITLE = "Title";
	
	private static final String NODE_GAMES = "Games";
	public String nextGameId;
	
	/**
	 * One entry per List child in document order; duplicates are kept.
	 */
	public ArrayList<ListType> list_types;
	
	/**
	 * Titles keyed by list type; when two List children map to the same type, the later title
	 * wins.
	 */
	public HashMap<ListType, String> list_names;
	
	public boolean nielsenEnabled;
	
	public enum ListType
	{
		ALL,VIDEO, MEDIA, TWITTER, HIGHLIGHTS, PLAYS, SCORES;
		
		/**
		 * Codes are case-sensitive; unknown codes, for example "X", map to MEDIA, and no code
		 * yields PLAYS.
		 */
		public static ListType fromString(String state)
		{
			if (state.equals("M"))
				return MEDIA;
			else if (state.equals("T"))
				return TWITTER;
			else if (state.equals("G"))
				return SCORES;
			else if (state.equals("H"))
				return HIGHLIGHTS;
			else if (state.equals("V"))
				return VIDEO;
			else if (state.equals("A"))
				return ALL;
			else
				return MEDIA;
		}
	}
	
	public ListType default_list_type;

	public ListType list_state;

	public Date homeDate;

	public String timeStamp;
	public HomeState state;
	public String time_formatted;
	public String text;
	public String sponsorImageUrl;
	public String sponsorClickthroughUrl;
	public String toolbarTitle = "";
	public String toolbarSubtitle = "";
	public String toolbarLogoUrl = "";

	public ArrayList<FeatureCarousel> featureCarousels;

	/**
	 * Null when the XML has no HeadlineItems node; the hero pager adapter treats that as zero
	 * pages.
	 */
	public ArrayList<HeadlineItem> headlineItems;

	public ArrayList<String> headlineMediaItemIds;

	public HashMap<String,String> configMap;
	public MediaItem inVenueMedia;

	//free preview
	public boolean freePreviewEnabled;
	//in milliseconds
	public int previewTime;

	public HomeData(Node root)
	{
		toolbarTitle = root.getChildWithName("Titlebar").getTextForChild("Title");
		toolbarSubtitle = root.getChildWithName("Titlebar").getTextForChild("Subtitle");
		toolbarLogoUrl = root.getChildWithName("Titlebar").getTextForChild("LogoUrl");

		state = HomeState.fromString(root.getTextForChild(NODE_STATE));
		if (root.hasChildWithName("InVenueMedia")) {
			Node invenueMediaNode = root.getChildWithName("InVenueMedia");
			if (invenueMediaNode.hasChildWithName("Item")) {
				inVenueMedia = new MediaItem(invenueMediaNode.getChildWithName("Item"));
			}
		}

		Node freePreviewNode = root.getChildWithName("FreePreview");
		freePreviewEnabled = freePreviewNode.getBooleanAttributeWithName("Enabled");
		// Duration is read in seconds with a default of 120, then scaled to milliseconds, so a
		// missing attribute gives 120000 and "30" gives 30000.
		previewTime = freePreviewNode.getIntAttributeWithName("Duration",120)* 1000;
		
		list_types = new ArrayList<>();
		list_names = new HashMap<>();
		Node listsNode = root.getChildWithName("Lists");
		for (Node item : listsNode.getChildrenWithName("List")) {
			list_types.add(ListType.fromString(item.text));
			if (item.hasAttributeWithName("Title")) { list_names.put(ListType.fromString(item.text), item.getAttributeWithName("Title")); }
		}
		// An explicit Default attribute wins; otherwise the first parsed list type is used, and
		// SCORES only when no List children exist.
		if (listsNode.hasAttributeWithName("Default")) {
			default_list_type = ListType.fromString(listsNode.getAttributeWithName("Default"));
		} else {
			if (list_types.isEmpty()) {
				default_list_type = ListType.SCORES;
			} else {
				default_list_type = list_types.get(0);
			}
		}

		if(root.hasChildWithName("HeadlineItems")) {
			Node headlineItemsNode = root.getChildWithName("HeadlineItems");
			headlineItems = new ArrayList<>(headlineItemsNode.countChildrenWithName("Item"));
			for (Node item : headlineItemsNode.getChildrenWithName("Item")) {
				headlineItems.add(new HeadlineItem(item));
			}

			// Ids of media headlines are collected in headline order, e.g. items [MEDIA a,
			// BOXSCORE b, MEDIA c] give [a, c].
			headlineMediaItemIds = new ArrayList<String>();
			for (HeadlineItem item : headlineItems) {
				if (item.itemType == HeadlineItem.ItemType.MEDIA)
					headlineMediaItemIds.add(item.id);
			}
		}

		if(root.hasChildWithName("FeatureCarousel")) {
			Node featureCarouselNode = root.getChildWithName("FeatureCarousel");
			featureCarousels = new ArrayList<>(featureCarouselNode.countChildrenWithName("Item"));
			for (Node item : featureCarouselNode.getChildrenWithName("Item")) {
				featureCarousels.add(new FeatureCarousel(item));
			}
		}

		configMap = new HashMap<String, String>();

		Node configurationNode = root.getChildWithName("Configuration");
		for (Node item : configurationNode.getChildrenWithName("ConfigurationItem")) {
			// A repeated Key overwrites the earlier value.
			configMap.put(item.getAttributeWithName("Key"), item.getAttributeWithName("Value"));
		}

		Node countDownNode = root.getChildWithName("Countdown");
		timeStamp = countDownNode.getTextForChild("Timestamp");
		text = countDownNode.getTextForChild("Text");
		sponsorImageUrl = countDownNode.getTextForChild("SponsorImageUrl");
		sponsorClickthroughUrl = countDownNode.getTextForChild("SponsorClickthroughUrl");

		try {
			// An empty or null timestamp leaves homeDate null; a malformed one is logged and also
			// leaves it null rather than failing the whole parse.
			if (!TextUtils.isEmpty(timeStamp)) {
				homeDate = DateFormatter.parseIso8601(timeStamp);
			}
		} catch (ParseException e) {
			DLog.e("Could not parse gameTimestamp", e);
		}
	}
	
	private void initGameIds(Node root)
	{
		currentGameId = root.getTextForChild(NODE_CURR);
		previousGameId = root.getTextForChild(NODE_PREV);
		nextGameId = root.getTextForChild("Next");
	}
	
	public enum HomeState
	{
		PREVIEW, RECAP, CURRENT, OFFSEASON, NEWS;
		
		/**
		 * Codes are case-sensitive and any value outside P, R, O and N, including "C", becomes
		 * CURRENT; a null code throws because equals is called on it.
		 */
		public static HomeState fromString(String state)
		{
			if(state.equals("P"))
				return PREVIEW;
			else if(state.equals("R"))
				return RECAP;
			else if(state.equals("O"))
				return OFFSEASON;
			else if (state.equals("N"))
				return NEWS;
			else
				return CURRENT;
		}
	}
}
