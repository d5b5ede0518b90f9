/*
 * Collects the plays under a labelled node and tracks the largest whole-number play time seen.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data type for a labelled list of plays.
 */
public class Plays extends ArrayList<Play> implements Serializable {

	public String heading;
	public int lastPlayTime = 0;
	
	public Plays(Node node) {
		heading = node.getAttributeWithName("Label");
		for (Node playNode: node.getChildrenWithName("Play")) {
			Play p = new Play(playNode);
			super.add(p);
			
			// A time that is not an integer is logged and skipped, but the play is still kept. For
			// example, times 12, "x" and 30 leave lastPlayTime at 30, and it stays 0 if none
			// parse.
			try {
				Integer playTime = Integer.parseInt(p.time);
				if (playTime > lastPlayTime) lastPlayTime = playTime;
			} catch (Exception e) {
				DLog.e("Error parsing play time: " + p.time, e);
			}
		}
	}
}
