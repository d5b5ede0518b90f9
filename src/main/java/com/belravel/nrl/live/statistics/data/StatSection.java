/*
 * Builds a titled screen of statistics from the Heading attribute and one Stat per Stat child, in
 * document order.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatSection implements Serializable {
	
	public String title;
	public ArrayList<Stat> data;
	
	public StatSection(Node n) {		
		title = n.getAttributeWithName("Heading");
		data = new ArrayList<>();	
		List<Node> statNodes = n.getChildrenWithName("Stat");
		for (Node node : statNodes) {
			data.add(new Stat(node));
		}
	}

}
