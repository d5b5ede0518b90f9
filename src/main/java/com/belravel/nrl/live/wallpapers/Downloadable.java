/*
 * A serializable wallpaper entry built from one XML node: its Id attribute plus the text of its
 * PreviewUrl, DownloadUrl, Title and Description children, kept in public fields.
 */
package com.belravel.nrl.live.wallpapers;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Downloadable implements Serializable
{
	private static final long serialVersionUID = -1450535762833403519L;
	public String id;
	public String preview_url;
	public String download_url;
	public String title;
	public String description;

	public Downloadable(Node node)
	{				
		id = node.getAttributeWithName("Id");
		preview_url = node.getTextForChild("PreviewUrl");		
		download_url = node.getTextForChild("DownloadUrl");
		title = node.getTextForChild("Title");
		description = node.getTextForChild("Description");
	}
}
