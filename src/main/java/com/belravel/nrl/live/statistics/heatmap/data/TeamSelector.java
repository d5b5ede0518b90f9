/*
 * Parses a selector with a query parameter and a list of options. It selects the first option
 * unless a later one is marked default; the last default read wins, and an empty list leaves the
 * selection null.
 */
package com.belravel.nrl.live.statistics.heatmap.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamSelector implements Serializable {
	public String queryParameter;

	public ArrayList<SelectorOption> options = new ArrayList<>();
	public SelectorOption selectedOption;

	public TeamSelector(Node node) {
		queryParameter = node.getAttributeWithName("QueryParameter");

		Node optionsNode = node.getChildWithName("Options");
		for (Node optionNode : optionsNode.getChildrenWithName("Option")) {
			SelectorOption option = new SelectorOption(optionNode);
			if (null == selectedOption || option.isDefault) {
				selectedOption = option;
			}
			options.add(option);
		}
	}
}
