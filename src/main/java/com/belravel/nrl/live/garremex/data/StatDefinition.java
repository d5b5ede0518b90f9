/*
 * Pairs a stat abbreviation with its description, either read from an XML node's attributes or
 * given directly.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Class to store the definitions for a specific stat
 */
public class StatDefinition implements Serializable {

	public String abbreviation, description;

	public StatDefinition(Node node) {
		this.abbreviation = node.getAttributeWithName("Abbreviation");
		this.description = node.getAttributeWithName("Description");
	}

	/**
	 * Lets a caller build a definition from plain strings, without a node.
	 */
	public StatDefinition (String abbreviation, String description) {
		this.abbreviation = abbreviation;
		this.description = description;
	}
}
