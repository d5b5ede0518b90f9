/*
 * Extends a name/value pair with a detail text and a short name. It is built either from a stat
 * node's Name, Value, Detail and ShortName attributes or from four strings given directly.
 */
package com.belravel.nrl.live.team.data;

import com.belravel.common.android.util.NamedValue;
import com.belravel.common.android.xml.Node;

public class NamedValueStat extends NamedValue {

	private static final long serialVersionUID = -4053735297468721686L;

	public String detail;

	public String shortName;

	public NamedValueStat(Node stat)
	{
		super(stat.getAttributeWithName("Name"), stat.getAttributeWithName("Value"));
		this.detail = stat.getAttributeWithName("Detail");
		this.shortName = stat.getAttributeWithName("ShortName");
	}

	/**
	 * Initialize this Named value
	 * 
	 * @param name
	 * @param value
	 */
	public NamedValueStat(String name, String value, String detail, String shortName) {
		super(name, value);
		this.detail = detail;
		this.shortName = shortName;
	}

}
