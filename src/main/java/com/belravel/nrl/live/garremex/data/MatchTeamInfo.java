/*
 * Reads a team's id, name, full name and TriCode from the attributes of one XML node, and logs a
 * verbose message each time one is built.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Data type for rugby team data
 */
@SuppressWarnings("UnusedDeclaration")
public class MatchTeamInfo implements Serializable{
	
	public String id, name, full_name, triCode;
	
	public MatchTeamInfo(Node node) {
		DLog.v("New team");
		name = node.getAttributeWithName("Name");
        full_name = node.getAttributeWithName("FullName");
		id = node.getAttributeWithName("Id");
        triCode = node.getAttributeWithName("TriCode");
	}

}
