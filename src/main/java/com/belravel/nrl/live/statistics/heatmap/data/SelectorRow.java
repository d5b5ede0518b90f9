/*
 * Parses one heat map row, turning each Selector element under its Selectors child into a
 * Selector, in document order.
 */
package com.belravel.nrl.live.statistics.heatmap.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectorRow implements Serializable {
	public ArrayList<Selector> selectors = new ArrayList<>();

	public SelectorRow(Node node) {
		Node selectorsNode = node.getChildWithName("Selectors");
		for (Node selector : selectorsNode.getChildrenWithName("Selector")) {
			selectors.add(new Selector(selector));
		}
	}
}
