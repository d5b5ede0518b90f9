/*
 * Reads the same XML node as Downloads and also keeps the text of its Description child.
 */
package com.belravel.nrl.live.media.audio;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.wallpapers.Downloads;

public class AudioDownloadData extends Downloads{

		public String description;
	
		public AudioDownloadData(Node in_node) {
			
			super(in_node);
			
			description = in_node.getTextForChild("Description");
			
		}
}
