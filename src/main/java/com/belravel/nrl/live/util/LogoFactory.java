/*
 * Builds logo image URLs from a team tri-code and a background variant, and answers per-team color
 * and Team lookups from static maps that init() fills from the team config nodes. The URL methods
 * need no setup, but every color and Team lookup reads maps that stay null until init() has run.
 * Tri-codes are stored and looked up upper-cased, so lookups ignore case, while URLs use the
 * lower-cased code.
 */
package com.belravel.nrl.live.util;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LogoFactory {

	private static String RESOURCE_URL = "https://resources.example/shared/logos/";
	private static String LOGO_FILE_PREFIX = "nrl_";
	private static final String FILE_EXTENSION = ".png";

	public enum BackgroundType {

        LIGHT,
        DARK,
        ALT,
        CROP_HOR,
        CROP_HOR_ALT,
        CROP_VERT,
        LIGHT_IT_UP,
        TAB,
        WORDMARK,
        WHITE_L;
		
		/**
		 * Returns the suffix placed between the tri-code and ".png"; a null bgType throws
		 * NullPointerException at the switch.
		 */
		public static String toFileNameString(BackgroundType bgType){
			switch(bgType){
			case LIGHT:
				return "_light";
			case CROP_HOR:
				return "_crop_hor";
			case CROP_HOR_ALT:
				return "_crop_hor_alt";
			case CROP_VERT:
				return "_crop_vert";
			case DARK:
				return "_dark";
			case ALT:
				return "_alt";
			case LIGHT_IT_UP:
				return  "_liu";
			case WORDMARK:
				return "_word";
			case TAB:
				return "_tab";
			case WHITE_L:
				return "_white_l";
			}
			return "_light";
		}
	}

	/** Stores the team's primary color */
	private static HashMap<String, String> primaryColors = null;
	/** Stores the team's Secondary color */
	private static HashMap<String, String> secondaryColors = null;
	/** Stores the team data, keyed by tri-code */
	private static HashMap<String, Team> teamNames = null;

	/** Reads colors and team names from XML */
	public static void init() {
		// Each Team node adds one entry to all three maps under the same upper-cased TriCode, so a
		// code repeated in any letter case keeps only the last node's values; calling init again
		// replaces the maps rather than merging.
		ArrayList<Node> teams = ConfigLoader.retrieveConfig("teams_2018").getChildrenWithName("Team");
		primaryColors = new HashMap<>();
		secondaryColors = new HashMap<>();
		teamNames = new HashMap<>();
		for(Node teamNode : teams){
			primaryColors.put(teamNode.getAttributeWithName("TriCode").toUpperCase(Locale.US), teamNode.getAttributeWithName("PrimaryColor"));
			secondaryColors.put(teamNode.getAttributeWithName("TriCode").toUpperCase(Locale.US), teamNode.getAttributeWithName("SecondaryColor"));
			teamNames.put(teamNode.getAttributeWithName("TriCode").toUpperCase(Locale.US), new Team(teamNode));
		}
	}

	/**
	 * Builds the same URL as logoUrl; if ThumbnailCache already holds an image for it, the
	 * listener gets that image and the token synchronously on the caller's thread, otherwise
	 * retrieval is passed to ThumbnailCache with the handler.
	 */
	public static void logoForTriCode(String triCode, BackgroundType bgType, Handler threadHandler, ImageCache.ImageCacheListener listener, Object token){
		triCode = triCode.toLowerCase(Locale.US);
		String logoUrl = RESOURCE_URL + LOGO_FILE_PREFIX + triCode + BackgroundType.toFileNameString(bgType) + FILE_EXTENSION;
		if(ThumbnailCache.containsImageForUrl(logoUrl)){
			listener.onImageRetreived(logoUrl, ThumbnailCache.cachedImageForUrl(logoUrl), token);
		} else {
			ThumbnailCache.retreiveImage(threadHandler, logoUrl, listener, token);
		}
	}

	/**
	 * Example: logoUrl("ABC", BackgroundType.DARK) gives RESOURCE_URL + "nrl_abc_dark.png".
	 */
	public static String logoUrl(String triCode, BackgroundType bgType){
		triCode = triCode.toLowerCase(Locale.US);
		return RESOURCE_URL + LOGO_FILE_PREFIX + triCode + BackgroundType.toFileNameString(bgType) + FILE_EXTENSION;
	}
	/**
	 * Same pattern without LOGO_FILE_PREFIX: appId "XYZ" with LIGHT gives RESOURCE_URL +
	 * "xyz_light.png".
	 */
	public static String logoUrlForAppId(String appId, BackgroundType bgType){
		appId = appId.toLowerCase(Locale.US);
		return RESOURCE_URL + appId + BackgroundType.toFileNameString(bgType) + FILE_EXTENSION;
	}
	
	/**
	 * A null drawable is skipped, but a drawable that is not a BitmapDrawable makes the cast throw
	 * ClassCastException.
	 */
	public static void antiAliasLogo(ImageView logoView){
		BitmapDrawable bd = (BitmapDrawable)logoView.getDrawable();
		if(bd != null){
			bd.setAntiAlias(true);
		}
	}
	
	public static String primaryColorForTriCode(String triCode){
		if(primaryColors.containsKey(triCode.toUpperCase(Locale.US).toUpperCase(Locale.US)))
			return primaryColors.get(triCode.toUpperCase(Locale.US));
		return "000000";
	}
	
	/**
	 * Stored colors must be six hex digits with no leading # since "#" is prepended: "1A2B3C"
	 * gives opaque 0xFF1A2B3C; unknown codes give opaque black.
	 */
	public static int primaryColorIntForTriCode(String triCode) {
		if(primaryColors.containsKey(triCode.toUpperCase(Locale.US).toUpperCase(Locale.US)))
			return Color.parseColor("#" + primaryColors.get(triCode.toUpperCase(Locale.US)).toUpperCase(Locale.US));
		return Color.argb(255, 0, 0, 0);
	}
	
	public static String secondaryColorForTriCode(String triCode){
		if(secondaryColors.containsKey(triCode.toUpperCase(Locale.US).toUpperCase(Locale.US)))
			return secondaryColors.get(triCode.toUpperCase(Locale.US));
		return "000000";
		
	}

	/**
	 * Prefixes alpha BF (191 of 255, about 75% opacity), so "1A2B3C" becomes 0xBF1A2B3C; an
	 * unknown code gets opaque black, not a translucent one.
	 */
	public static int seccondaryColorIntForTriCode(String triCode) {
		if(secondaryColors.containsKey(triCode.toUpperCase(Locale.US).toUpperCase(Locale.US)))
			return Color.parseColor("#BF" + secondaryColors.get(triCode.toUpperCase(Locale.US)).toUpperCase(Locale.US));
		return Color.argb(255, 0, 0, 0);
	}

	/**
	 * Alpha 40 is 64 of 255, about 25% opacity; an unknown code returns opaque gray 0xFF444444.
	 */
	public static int primaryDisabledColorIntForTriCode(String triCode) {
		if(primaryColors.containsKey(triCode.toUpperCase(Locale.US).toUpperCase(Locale.US)))
			return Color.parseColor("#40" + primaryColors.get(triCode.toUpperCase(Locale.US)).toUpperCase(Locale.US));
		return Color.argb(255, 68, 68, 68);
	}

	/**
	 * Alpha 80 is 128 of 255, about 50% opacity, with the same opaque gray fallback.
	 */
	public static int secondaryDisabledColorIntForTriCode(String triCode) {
		if(secondaryColors.containsKey(triCode.toUpperCase(Locale.US).toUpperCase(Locale.US)))
			return Color.parseColor("#80" + secondaryColors.get(triCode.toUpperCase(Locale.US)).toUpperCase(Locale.US));
		return Color.argb(255, 68, 68, 68);
	}

	/**
	 * Returns null for a code init did not load, so callers must handle a missing team.
	 */
	public static Team teamNameForTri(String triCode){
		if(teamNames.containsKey(triCode.toUpperCase(Locale.US)))
			return teamNames.get(triCode.toUpperCase(Locale.US));
		return null;
	}
}
