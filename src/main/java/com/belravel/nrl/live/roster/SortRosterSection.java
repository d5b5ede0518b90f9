/*
 * StatisticsSection built from a Group node plus its "Heading" attribute, which the roster adapter
 * shows as a header row.
 */
package com.belravel.nrl.live.roster;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.team.data.StatisticsSection;

public class SortRosterSection extends StatisticsSection {

	private static final long serialVersionUID = -1537436856965507522L;
	public String major_heading;

	
	public SortRosterSection(Node root) {
		super(root);
		major_heading = root.getAttributeWithName("Heading");
		
	}
}
