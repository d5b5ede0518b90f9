/*
 * Parses one heat map selector: its query parameter, the parameter it depends on, a type, its own
 * options and groups of dependent options keyed by id. The selection is decided while parsing.
 * Equality rests on the query parameter alone, which matches the key HeatMapData indexes selectors
 * by.
 */
package com.belravel.nrl.live.statistics.heatmap.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Selector implements Serializable {
	public String queryParameter;
	public String dependentParameter;
	public ArrayList<SelectorOption> options = new ArrayList<>();
	public SelectorOption selectedOption = null;

	public HashMap<String, DependentSelectorOptions> dependentOptions = new HashMap<>();
	public Type type;

	public Selector(Node node) {
		queryParameter = node.getAttributeWithName("QueryParameter");
		dependentParameter = node.getAttributeWithName("DependentUpon");
		// The type is read before the options because it decides whether the first option starts
		// out selected.
		type = Type.fromString(node.getAttributeWithName("Type"));;

		Node optionsNode = node.getChildWithName("Options");
		for (Node optionNode : optionsNode.getChildrenWithName("Option")) {
			SelectorOption option = new SelectorOption(optionNode);
			// Selectors other than OPTIONAL_RADIO start on the first option, while OPTIONAL_RADIO
			// ones stay unselected unless an option is marked default. A later default always
			// overrides the earlier choice.
			if ((null == selectedOption && type != Type.OPTIONAL_RADIO) || option.isDefault) {
				selectedOption = option;
			}
			options.add(option);
		}

		Node dependentOptionNodes = node.getChildWithName("DependentUponOptions");
		for (Node dependentNode : dependentOptionNodes.getChildrenWithName("DependentUponOption")) {
			DependentSelectorOptions dependentOptions = new DependentSelectorOptions(dependentNode);
			this.dependentOptions.put(dependentOptions.dependentOptionId, dependentOptions);

			// A default inside any dependent group also becomes this selector's selection,
			// overriding its own options. Across groups, the last default read wins.
			for (SelectorOption option : dependentOptions.options) {
				if (option.isDefault) {
					selectedOption = option;
				}
			}
		}
	}

	public boolean isDependent() {
		// A null or empty DependentUpon counts as not dependent.
		return dependentParameter != null && !"".equals(dependentParameter);
	}

	/**
	 * Returns the selected option of the dependent group stored under the given id, or null when
	 * no group has that id.
	 */
	public SelectorOption dependentOptionForSelectorId(String dId) {
		if (dependentOptions.containsKey(dId)) {
			return dependentOptions.get(dId).selectedOption;
		}

		return null;
	}

	public String toString() {
		if (isDependent()) {
			String selectorString = queryParameter + ", type " + type + ", depends on" + dependentParameter + ", selected: ";

			if (selectedOption != null) {
				selectorString += selectedOption.id;
			} else {
				selectorString += "none";
			}
			return selectorString;
		} else {
			String selectorString = queryParameter + ", type " + type + ", selected: ";

			if (selectedOption != null) {
				selectorString += selectedOption.id;
			} else {
				selectorString += "none";
			}
			return selectorString;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Selector selector = (Selector) o;

		return queryParameter != null ? queryParameter.equals(selector.queryParameter) : selector.queryParameter == null;
	}

	@Override
	public int hashCode() {
		return queryParameter != null ? queryParameter.hashCode() : 0;
	}

	public static enum Type {
		RADIO,
		OPTIONAL_RADIO,
		CAROUSEL;

		/**
		 * Matching ignores case. Any other string, including an empty one, maps to CAROUSEL, and a
		 * null argument throws NullPointerException.
		 */
		public static Type fromString(String typeStr) {
			if (typeStr.equalsIgnoreCase("RADIO")) {
				return RADIO;
			}
			if (typeStr.equalsIgnoreCase("OPTIONAL_RADIO")) {
				return OPTIONAL_RADIO;
			}
			return CAROUSEL;
		}

		public static String stringValue(Type type) {
			switch (type) {
				case RADIO:
					return "RADIO";
				case OPTIONAL_RADIO:
					return "OPTIONAL_RADIO";
				case CAROUSEL:
				default:
					return "CAROUSEL";
			}
		}
	}
}
