/*
 * Its constructor takes a node but reads and keeps nothing from it.
 */
package com.belravel.nrl.live.statistics.heatmap.data;

import com.belravel.common.android.xml.Node;

public class HeatMapImageData {

	public HeatMapImageData(Node node) {
	}
}
