/*
 * Holds one statistic row from a node's attributes: display name, text value, numeric value and a
 * display type decoded by StatType.fromString.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Stat implements Serializable {
	public String name;
	public String value;
    public Float numericValue;
	public StatType type;
	
	public Stat(Node n) {
		this.type = StatType.fromString(n.getAttributeWithName("Type"));
		this.name =  n.getAttributeWithName("Name");
		this.value =  n.getAttributeWithName("Value");
        // Defaults to 0.0 when the NumericValue attribute is absent.
        this.numericValue = n.getFloatAttributeWithName("NumericValue", 0.0f);
	}
	
	@SuppressWarnings("unused")
	public static enum StatType
	{
	    LIN_ABS, LIN_REL, PCT_ARC, HEADER;
	    /**
	     * Codes are case-insensitive, e.g. "p" gives PCT_ARC and "header" gives HEADER; any other
	     * text, including an empty string, falls back to LIN_ABS.
	     */
	    public static StatType fromString(String yc_type) {
	        if (yc_type.toUpperCase().equals("A")) {
	            return LIN_ABS;
	        } else if (yc_type.toUpperCase().equals("R")) {
	            return LIN_REL;
	        } else if (yc_type.toUpperCase().equals("P")) {
	            return PCT_ARC;
	        } else if (yc_type.equalsIgnoreCase("Header")) {
            return HEADER;
            } else {
	            return LIN_ABS;
	        }
	    }
	}

}
