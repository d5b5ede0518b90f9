/*
 * A serializable value object with a config URL, a title and two analytics strings, so it can
 * travel through intent extras and fragment argument bundles. The constructors copy these four
 * values from a navigation menu entry, a submenu entry or explicit arguments. The no-argument form
 * leaves all four as empty strings.
 */
package com.belravel.nrl.live.tickets;

import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.nrl.live.util.LoadingSubMenuActivity;

import java.io.Serializable;

public class TicketsConfig implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps instances serialized into bundles readable as long as the
	 * class stays compatible.
	 */
	private static final long serialVersionUID = 5702882708280367242L;
	
	public String config_url = "";
	public String title = "";
	public String analyticsMajorRes = "";
	public String analyticsMinorRes = "";
	
	
	public final static String EXTRA_IMAGE_URL = "Web activity extra url";
	public final static String EXTRA_TITLE = "Web activity extra title";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Web activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Web activity extra analytics minor res";
	
	/**
	 * The title comes from the entry's alt_name, and the analytics strings come from the entry's
	 * major and minor analytics fields.
	 */
	public TicketsConfig(NavigationMenuEntry entry)
	{
		config_url = entry.web_config_url;
		title = entry.alt_name;
		analyticsMajorRes = entry.analyticsMajor;
		analyticsMinorRes = entry.analyticsMinor;
	}
	
	public TicketsConfig(LoadingSubMenuActivity.SubMenuEntry entry)
	{
		config_url = entry.web_config_url;
		title = entry.alt_name;
		analyticsMajorRes = entry.resource_major;
		analyticsMinorRes = entry.resource_minor;
	}
	
	public TicketsConfig() { }
	
	public TicketsConfig(String config_url, String title, String analyticsMajor, String analyticsMinor, boolean overview_mode)
	{
		this.config_url = config_url;
		this.title = title;
		this.analyticsMajorRes = analyticsMajor;
		this.analyticsMinorRes = analyticsMinor;
	}
}
