/*
 * Collects one Downloadable for each Download child of the given node into a public list, in node
 * order. A node without such children leaves the list empty.
 */
package com.belravel.nrl.live.wallpapers;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class WallpaperData implements Serializable
{
	private static final long serialVersionUID = -3964007831264338087L;

	public ArrayList<Downloadable> wallpapers = new ArrayList<Downloadable>();
	
	public WallpaperData(Node node)
	{
		Node downloads = node;

		for (Node download : downloads.getChildrenWithName("Download")) {
			wallpapers.add(new Downloadable(download));
		}
	}
}
