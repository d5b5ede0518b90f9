package com.belravel.nrl.live.statistics.heatmap.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One choice of a heat map selector: the id sent as the selector's query value, the text shown
 * for it, and whether the feed marks it as the default choice.
 */
public class SelectorOption implements Serializable {
	public String id;
	public String text;
	public boolean isDefault;

	public SelectorOption(Node node) {
		id = node.getAttributeWithName("Id");
		text = node.getAttributeWithName("Text");
		isDefault = node.getBooleanAttributeWithName("Default");
	}

	/**
	 * Spinners show options through an ArrayAdapter, which displays toString().
	 */
	public String toString() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SelectorOption option = (SelectorOption) o;

		return id != null ? id.equals(option.id) : option.id == null;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
