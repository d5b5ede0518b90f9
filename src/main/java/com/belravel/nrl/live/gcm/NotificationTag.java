package com.belravel.nrl.live.gcm;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A NotificationTag object is a data structure composed of several fields related to alerts messaging.
 */
public class NotificationTag implements Serializable{

	
	/**
	 * Changing this makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 3L;
	
	/**
	 * The preference string of the tag.
	 */
	public String pref_string;
	
	/**
	 * A description of the tag.
	 */
	public String description;
	
	/**
	 * The ID of the tag.
	 */
	public String tag_id;
	
	/**
	 * Default enabled state of the tag.
	 */
	public boolean enabled_by_default;
	
	/**
	 * Whether the tag is currently enabled.
	 */
	public boolean enabled;

	/**
	 * The exclusive ID of the tag.
	 */
	public String exclusive_id;
	
	/**
	 * Whether the tag is hidden.
	 */
	public boolean hidden;
	
	/**
	 * Whether the tag is a test tag.
	 */
	public boolean isTest;

	/**
	 * Construct a new, empty NotificationTag object.
	 */
	public NotificationTag() {
		
	}
	
	/**
	 * Construct a new NotificationTag object and use the supplied Node object as a parameter for returning the 'pref_string', 'description', 'tag_id', 'enabled_by_default', 'exclusive_id', 'hidden' and 'isTest' values.
	 * @param tag the node information used to pull parameter values for the NotificationTag object
	 */
	public NotificationTag(Node tag) {
		pref_string = tag.getAttributeWithName("PrefString");
		description = tag.getAttributeWithName("Description");
		tag_id = tag.getAttributeWithName("TagId");
		enabled_by_default = tag.getBooleanAttributeWithName("Default");
		exclusive_id = tag.getAttributeWithName("ExclusiveId");
		hidden = tag.getBooleanAttributeWithName("Hidden");
		isTest = tag.getBooleanAttributeWithName("IsTest");
	}

}
