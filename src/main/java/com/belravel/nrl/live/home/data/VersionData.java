/*
 * Reads an app version check from an XML node: whether an update is forced, whether one is
 * available, and the upgrade message text.
 */
package com.belravel.nrl.live.home.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class VersionData implements Serializable
{

	private static final long serialVersionUID = 1957744347682578569L;

	public boolean updateRequired;
	
	public boolean updateAvailable;
	
	public String message;
	
	public VersionData(Node versionNode)
	{
		updateRequired = versionNode.getBooleanChildWithName("ForceUpdate");
		updateAvailable = versionNode.getBooleanChildWithName("UpgradeAvailable");
		message = versionNode.getTextForChild("UpgradeMessage");
	}
}
