/*
 * Maps upper-cased team tri-codes to the Id attribute of each Team config node; init must run
 * before teamIdForTriCode, whose lookups ignore case.
 */
package com.belravel.nrl.live.util;

import android.content.Context;

import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TeamIdLookup {

    //<TeamCode, TeamId>
    private static Map<String, String> teamIds;

    public static void init(Context context) {
        ArrayList<Node> teamNodes = ConfigLoader.retrieveConfig("teams_2018").getChildrenWithName("Team");
        teamIds = new HashMap<>();
        for(Node teamNode : teamNodes){
            teamIds.put(teamNode.getAttributeWithName("TriCode").toUpperCase(Locale.US), teamNode.getAttributeWithName("Id"));
        }
    }

    public static String teamIdForTriCode(String TeamCode){
        // Returns null for an unknown code; a null TeamCode throws NullPointerException.
        return teamIds.get(TeamCode.toUpperCase(Locale.US));
    }
}
