/*
 * Builds one team row of a standings table from a node's attributes: team name, clinch marker,
 * tri-code, conference rank, client-team flag and divider flag. These are added on top of what the
 * StatsGroups base constructor reads.
 */
package com.belravel.nrl.live.standings;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

public class Standing extends StatsGroups {
    private static final long serialVersionUID = 8253238418579753000L;
    private static final String ATTR_TEAM = "Team";
    private static final String ATTR_CLINCH = "Clinch";
    private static final String ATTR_CONF_RANK = "ConfRank";
    private static final String ATTR_DIVIDER = "ShowDivider";
    private static final String ATTR_DEFAULT = "DefaultTeam";

    public String team;
    public String clinch;
    public String tri;
    public int conf_rank;
    public boolean is_client_team;
    public boolean show_divider;

    public Standing(Node n) {
        super(n);
        team = n.getAttributeWithName(ATTR_TEAM);
        clinch = n.getAttributeWithName(ATTR_CLINCH);
        tri = n.getAttributeWithName("TriCode");

        // Accepts ranks with a trailing period, e.g. "3." becomes 3 and "12" stays 12; any other
        // non-numeric text makes parseInt throw NumberFormatException and aborts construction.
        String cr = n.getAttributeWithName(ATTR_CONF_RANK);
        if (cr.endsWith(".")) conf_rank = Integer.parseInt(cr.substring(0, cr.length()-1));
        else conf_rank = Integer.parseInt(cr);

        is_client_team = n.getBooleanAttributeWithName(ATTR_DEFAULT);
        show_divider = n.getBooleanAttributeWithName(ATTR_DIVIDER);
    }
}
