package com.belravel.nrl.live.gcm;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A NotificationTags object is an ArrayList-based data structure composed of several NotificationTag objects.
 */
public class NotificationTags extends ArrayList<NotificationTag>{

	
	private static final long serialVersionUID = 3987770023894583885L;

	/**
	 * Construct a new NotificationTags object using a Node instance to populate the NotificationTag list.
	 * Test tags are left out.
	 * @param tags the Node instance used to populate this list
	 */
	public NotificationTags(Node tags) {
		// Sized to the count of Tag children, which is an upper bound because test tags are
		// dropped.
		super(tags.countChildrenWithName("Tag"));
		for (Node tag : tags.getChildrenWithName("Tag")) {
			NotificationTag n_tag = new NotificationTag(tag);
			// Skips tags flagged IsTest and tags whose id contains the case-sensitive text "TEST".
			if ((n_tag.isTest) || (n_tag.tag_id.contains("TEST"))) {}
			else {
				super.add(n_tag);
			}
		}
	}
	
	/**
	 * If the supplied 'tag_id' string is found to be associated with a NotificationTag, the tag is returned, and a new NotificationTag is handed back if not.
	 * @param tag_id find the NotificationTag with the same 'tag_id' as this NotificationTag
	 * @return the NotificationTag with the same 'tag_id' as the input parameter, or a new NotificationTag
	 */
	public NotificationTag getTag(String tag_id) {
		// Returns the first match. For an unknown id, a new tag is returned that is not added to
		// this list.
		for (NotificationTag tag : this) {
			if (tag.tag_id.equals(tag_id)) {
				return tag;
			}
		}
		return new NotificationTag(new Node());
	}

}
