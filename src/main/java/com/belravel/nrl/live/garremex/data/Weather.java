/*
 * Reads a game's current, minimum and maximum temperature, its description and its icon link from
 * an XML node, keeping the temperatures as text.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Stores the weather data for a specific game
 */
public class Weather implements Serializable {

	public String currentTemp, minTemp, maxTemp, iconUrl, description;
	
	public Weather(Node node) {
		currentTemp = node.getAttributeWithName("Temperature");
		minTemp = node.getAttributeWithName("TemperatureMin");
		maxTemp = node.getAttributeWithName("TemperatureMax");
		// The icon link is read as child text, while every other field is an attribute.
		iconUrl = node.getTextForChild("ImageUrl");
		description = node.getAttributeWithName("Description");
	}

}
