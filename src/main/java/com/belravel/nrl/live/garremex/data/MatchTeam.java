/*
 * Wraps one team's info, parsed from an XML node, together with a flag saying whether it is the
 * home side.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Data type for one team in a match
 */
@SuppressWarnings("UnusedDeclaration")
public class MatchTeam implements Serializable {

    public static final String ATTR_NAME = "Name";
    public static final String NODE_SECS = "StatsSections";
    public static final String NODE_SEC = "StatsSection";

	private static final long serialVersionUID = 6612065876759955996L;
    
	public MatchTeamInfo teamInfo;
	public boolean isHome;

	/**
	 * isHome comes from the caller, not the node. MatchPlayerData passes true for HomeTeam and
	 * false for AwayTeam.
	 */
	public MatchTeam(Node node, boolean isHome) {
		teamInfo = new MatchTeamInfo(node);
		this.isHome = isHome;
	}

}
