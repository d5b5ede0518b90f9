/*
 * Reads one team's attributes from a node: tri-code, score, record, names, city, id, possession
 * and TBC flags, and recent results. The score is kept both as the raw string and as an int.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Team implements Serializable {
    private static final long serialVersionUID = 2244101259324906915L;
    private static final String ATTR_TRI = "TriCode";
    private static final String ATTR_SCORE = "Score";
    private static final String ATTR_REC = "Record";
    private static final String ATTR_POSS = "Poss";

    public String triCode;
    public String score;
    public String record;
    public String name;
    public String fullName;
    public String city;
    public String id;
    public String lastResults;
    /**
     * score_int stays 0 when score is null or empty, or when it fails to parse.
     */
    public int score_int = 0;
    public boolean poss;
    public boolean isTbc;

    public Team(Node node) {
        triCode = node.getAttributeWithName(ATTR_TRI);
        score = node.getAttributeWithName(ATTR_SCORE);
        record = node.getAttributeWithName(ATTR_REC);
        name = node.getAttributeWithName("Name");
        fullName = node.getAttributeWithName("FullName");
        city = node.getAttributeWithName("City");
        id = node.getAttributeWithName("Id");
        isTbc = node.getBooleanAttributeWithName("IsTbc");
        poss = node.getBooleanAttributeWithName(ATTR_POSS);
        lastResults = node.getAttributeWithName("LastResults");
        // Example: "24" gives 24, while "24a" throws NumberFormatException, which is caught and
        // logged, leaving score_int at 0.
        try {
            if (score != null && !"".equals(score))
                score_int = Integer.parseInt(score);
        } catch(Exception e) {
            DLog.e("Error parsing score value", e);
        }
    }
}
