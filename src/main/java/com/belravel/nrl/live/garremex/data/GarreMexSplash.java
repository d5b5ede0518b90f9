/*
 * Reads the splash screen's image link, click-through link and version from an XML node.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Splash screen displayed when entering garremex
 */
public class GarreMexSplash implements Serializable {

	private static final long serialVersionUID = -1645593220660644189L;
	
	public String imageUrl, clickthroughUrl, version;
	
	public GarreMexSplash(Node node) {
		// A null node leaves all three fields null instead of throwing.
		if (node != null) {
			imageUrl = node.getTextForChild("ImageUrl");
			version = node.getAttributeWithName("Version");
			clickthroughUrl = node.getTextForChild("ClickthruUrl");
		}
	}
}
