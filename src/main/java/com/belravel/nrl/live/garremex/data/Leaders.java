/*
 * Collects up to four leader categories from the node's children named Category0 to Category3.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data type storing matchup information between home and away teams.
 * Contains up to four categories.
 */
public class Leaders extends ArrayList<LeaderCategory> implements Serializable {
	
	public Leaders(Node node) {
		super(4);
		// Each child is checked separately, so a missing category leaves no gap. With only
		// Category0 and Category2 present, the list holds two entries, at indexes 0 and 1.
		if (node.hasChildWithName("Category0")) {
			super.add(new LeaderCategory(node.getChildWithName("Category0")));
		}
		if (node.hasChildWithName("Category1")) {
			super.add(new LeaderCategory(node.getChildWithName("Category1")));
		}
		if (node.hasChildWithName("Category2")) {
			super.add(new LeaderCategory(node.getChildWithName("Category2")));
		}
		if (node.hasChildWithName("Category3")) {
			super.add(new LeaderCategory(node.getChildWithName("Category3")));
		}
	}
}
