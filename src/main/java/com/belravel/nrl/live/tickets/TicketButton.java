/*
 * Holds the settings of one ticket button, read once from an XML node when the button is
 * constructed.
 */
package com.belravel.nrl.live.tickets;

import com.belravel.common.android.xml.Node;

public class TicketButton
{
	public boolean is_call_button;
	public boolean is_sms_button;
	public String label;
	public String unformatted_phone;
	public String formatted_phone;
	public String text_msg;
	public String url;
	public String alt_name;
	public String analyticsMajor;
	public String analyticsMinor;
	public boolean wide_viewport;
	public boolean overview_mode;
	
	/**
	 * CallButton and SMSButton are read as attributes of the node, while WideViewport and
	 * OverviewMode are read from child elements. The phone number comes from the Formatted and
	 * Unformatted children of the PhoneNumber child.
	 */
	public TicketButton(Node node)
	{
		is_call_button = node.getBooleanAttributeWithName("CallButton");
		is_sms_button = node.getBooleanAttributeWithName("SMSButton");
		label = node.getTextForChild("Label");
		formatted_phone = node.getChildWithName("PhoneNumber").getTextForChild("Formatted");
		unformatted_phone = node.getChildWithName("PhoneNumber").getTextForChild("Unformatted");
		text_msg = node.getTextForChild("Message");
		url = node.getTextForChild("Url");
		alt_name = node.getTextForChild("AltName");
		analyticsMajor = node.getTextForChild("AnalyticsMajorResource");
		analyticsMinor = node.getTextForChild("AnalyticsMinorResource");
		wide_viewport = node.getBooleanChildWithName("WideViewport");
		overview_mode = node.getBooleanChildWithName("OverviewMode");
	}
}
