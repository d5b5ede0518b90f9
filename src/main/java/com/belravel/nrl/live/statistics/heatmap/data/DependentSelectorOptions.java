/*
 * Parses one group of options keyed by the DependentSelectedId attribute, and picks which option
 * is selected while reading them.
 */
package com.belravel.nrl.live.statistics.heatmap.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class DependentSelectorOptions implements Serializable {
	public String dependentOptionId;
	public ArrayList<SelectorOption> options = new ArrayList<>();

	public SelectorOption selectedOption = null;

	public DependentSelectorOptions(Node node) {
		dependentOptionId = node.getAttributeWithName("DependentSelectedId");

		Node optionsNode = node.getChildWithName("Options");
		for (Node optionNode : optionsNode.getChildrenWithName("Option")) {
			SelectorOption option = new SelectorOption(optionNode);
			// The first option is selected, then any later default replaces it, so the last
			// default wins: for A, B default, C default the choice is C. With no options it stays
			// null.
			if (null == selectedOption || option.isDefault) {
				selectedOption = option;
			}
			options.add(option);
		}
	}

	public String toString() {
		return "Dependent selector id: " + dependentOptionId + " options: " + options;
	}
}
