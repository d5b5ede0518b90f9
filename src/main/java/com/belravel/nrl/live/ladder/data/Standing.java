/*
 * Parses one team row of a ladder from a Standing node, copying its text attributes as they stand
 * and converting the two rank attributes, which may carry a trailing dot, into ints.
 */
package com.belravel.nrl.live.ladder.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

public class Standing extends StatsGroups {
	private static final long serialVersionUID = 8253238418579753000L;
	
	private static final String ATTR_ID = "Id";
	private static final String ATTR_TEAM = "Team";
	private static final String ATTR_CLINCH = "Clinch";
	private static final String ATTR_DEFAULT = "DefaultTeam";
	private static final String ATTR_CONF_RANK = "ConfRank";
	private static final String ATTR_DIV_RANK = "DivRank";
	private static final String ATTR_DIVIDER = "ShowDivider";

	public String id;
	public String team;             // full team name
	public String clinch;        
	public String tri;				// tricode
	public int conf_rank;              // int ranking within the conference
	public int div_rank;              // int ranking within the division
	public boolean is_client_team;  // true if DefaultTeam true in xml
	public boolean show_divider;
	
	public Standing(Node node) {
		super(node);
		
		id = node.getAttributeWithName(ATTR_ID);
		team = node.getAttributeWithName(ATTR_TEAM);
		clinch = node.getAttributeWithName(ATTR_CLINCH);
		tri = node.getAttributeWithName("TriCode");
		// ConfRank is parsed without a guard, so a value that is not a whole number after removing
		// one trailing dot throws NumberFormatException out of this constructor and so out of
		// Division.
		String conf_rank_string = node.getAttributeWithName(ATTR_CONF_RANK);
		// the rank may come with a trailing dot, so strip it off
		if ( conf_rank_string.endsWith(".") ){
			// For example "3." becomes "3" and parses to 3; only one trailing dot is removed.
			conf_rank_string = conf_rank_string.substring(0, conf_rank_string.length()-1);
			conf_rank = Integer.parseInt( conf_rank_string );
		}else{
			conf_rank = Integer.parseInt( conf_rank_string );
		}
		// DivRank is handled the same way, but a malformed value, such as an empty string, is
		// logged and leaves div_rank at 0 instead of failing.
		try{
			String div_rank_string = node.getAttributeWithName(ATTR_DIV_RANK);
			if ( div_rank_string.endsWith(".") ){
				div_rank_string = div_rank_string.substring(0, div_rank_string.length()-1);
				div_rank = Integer.parseInt( div_rank_string );
			}else{
				div_rank = Integer.parseInt( div_rank_string );
			}
		}catch (NumberFormatException e){
			DLog.v("NumberFormatException parsing DivRank");
			div_rank = 0;
		}
		is_client_team = node.getBooleanAttributeWithName(ATTR_DEFAULT);
		show_divider = node.getBooleanAttributeWithName(ATTR_DIVIDER);
	}
	
}
