/*
 * Parses one in-game event from an XML node. It reads which side the event belongs to, the period
 * and clock, the scores, labels and text, replay availability, and an optional media item.
 */
package com.belravel.nrl.live.garremex.data;

import android.graphics.Bitmap;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.media.data.MediaItem;

import java.io.Serializable;

/**
 * Data type for a single play. A play is a discrete in-game event.
 */
public class Play implements Serializable {
	
	public enum PlayType {
		HOME, AWAY, NEUTRAL;
		
		/**
		 * Unknown codes fall back to NEUTRAL, the same as "N". Only "H" and "A" select a side, and
		 * a null code throws NullPointerException.
		 */
		public static PlayType fromString(String s) {
			if (s.equals("N")) return NEUTRAL;
			else if (s.equals("H")) return HOME;
			else if (s.equals("A")) return AWAY;
			else return NEUTRAL;
		}
	}
	
	public PlayType type;
	public boolean has_replay, scoring, logo;
	public MediaItem media;
	public String id, team_score, opp_score, description, thumb_url, replay_id, playType, playerName, headshotUrl;
    public String period, time, game_score;

	/**
	 * The node does not fill this, so the constructor leaves it null.
	 */
	public Bitmap thumb;
	
	public Play(Node node) {
		type = PlayType.fromString(node.getAttributeWithName("Type"));
		id = node.getAttributeWithName("Id");
		period = node.getAttributeWithName("Period");
		time = node.getAttributeWithName("Time");
		scoring = node.getBooleanAttributeWithName("Scoring");
		team_score = node.getAttributeWithName("TeamScore");
        opp_score = node.getAttributeWithName("OppScore");
        game_score = node.getAttributeWithName("GameScore");
		logo = node.getBooleanAttributeWithName("Logo");
        playType = node.getAttributeWithName("PlayTypeLabel");
        playerName = node.getTextForChild("PlayerName");
        headshotUrl = node.getTextForChild("HeadshotUrl");
		description = node.getTextForChild("Description");
		thumb_url = node.getTextForChild("Thumbnail");

		// Boolean.valueOf(String) is true only for "true", ignoring case, so any other Available
		// text gives false. This line and the next both read the same Replay child.
		has_replay = Boolean.valueOf(node.getChildWithName("Replay").getTextForChild("Available"));
		replay_id = node.getChildWithName("Replay").getTextForChild("Id");
		
		// media stays null when the node has no MediaItem child.
		if (node.hasChildWithName("MediaItem")) {
			media = new MediaItem(node.getChildWithName("MediaItem"));
		}
	}
}
