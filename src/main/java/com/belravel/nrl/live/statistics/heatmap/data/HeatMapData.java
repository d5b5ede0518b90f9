/*
 * Parses a heat map description: name, path, refresh rate, key/value extra parameters, rows of
 * selectors and an optional team selector. Every selector in the rows is also indexed by its query
 * parameter, so callers can look one up directly through selectorForQueryParam.
 */
package com.belravel.nrl.live.statistics.heatmap.data;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeatMapData implements Serializable {
	public HashMap<String, String> extraParameters = new HashMap<>();
	public ArrayList<SelectorRow> rows = new ArrayList<>();
	private HashMap<String, Selector> selectorMap = new HashMap<>();

	public Selector teamSelector;

	public int selectedRow = 0;

	public int refreshRate;
	public String name;
	public String path;

	public HeatMapData(Node node) {
		name = node.getAttributeWithName("Name");
		path = node.getAttributeWithName("Path");
		refreshRate = node.getIntChildWithName("RefreshRate", 60000);

		Node extraParametersNode = node.getChildWithName("ExtraParameters");
		for (Node extraParam : extraParametersNode.getChildrenWithName("ExtraParameter")) {
			extraParameters.put(extraParam.getAttributeWithName("Key"), extraParam.getAttributeWithName("Value"));
		}

		for (Node rowNode : node.getChildrenWithName("Row")) {
			SelectorRow row = new SelectorRow(rowNode);
			rows.add(row);
			for (Selector selector : row.selectors) {
				// A later selector with the same query parameter replaces an earlier one in the
				// index, though both stay in their rows.
				selectorMap.put(selector.queryParameter, selector);
			}
		}

		if (node.hasChildWithName("TeamSelector")) {
			teamSelector = new Selector(node.getChildWithName("TeamSelector"));
		}
	}

	public Selector selectorForQueryParam(String queryParam) {
		return selectorMap.get(queryParam);
	}

	/**
	 * Joins the extra parameters as key=value pairs separated by "&", so {round: "5"} gives
	 * "round=5". Pair order follows HashMap iteration rather than document order, and an empty map
	 * gives "".
	 */
	public String getExtraParamsString() {
		List<String> paramList = new ArrayList<>();

		for (String key : extraParameters.keySet()) {
			paramList.add(key + "=" + extraParameters.get(key));
		}

		return TextUtils.join("&", paramList);
	}
}
