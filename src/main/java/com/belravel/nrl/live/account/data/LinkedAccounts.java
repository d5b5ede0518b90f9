/*
 * Turns a links response node into a list of authentication types, one for each Link child whose
 * Type text maps to something other than NONE.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOResource;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class LinkedAccounts extends ArrayList<AuthenticationType> implements SSOResource {

	public LinkedAccounts(final Node node) {
		// The list is pre-sized to the Link count but can end up shorter, because NONE types are
		// skipped; duplicate types are kept.
		super(node.countChildrenWithName("Link"));
		for (final Node linkNode : node.getChildrenWithName("Link")) {
			DLog.v("SSO|YCAuth", "Adding linked account type found from /links call: "
							+ linkNode.getTextForChild("Type"));
			final AuthenticationType aType = AuthenticationType.fromString(linkNode
					.getTextForChild("Type"));
			if (aType != AuthenticationType.NONE) {
				super.add(aType);
			}
		}
	}
}
