/*
 * Reads one team's attributes from an XML Node into public string fields and turns the Score
 * attribute into an integer, falling back to 0 when it is missing or not numeric.
 */
package com.belravel.nrl.live.garremex.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class BoxScoreTeam implements Serializable {
    private static final String ATTR_REC = "Record";
    private static final String ATTR_TRI = "TriCode";
    private static final String ATTR_MASCOT = "Name";
    private static final String ATTR_NAME = "FullName";
    public String id;
    public String name, full_name;
    public String triCode;
    public String mascot;
    public String record;
    public String score;
    public String city;
    public int score_int = 0;
    public boolean possession;

    public BoxScoreTeam(Node node) {
        this.id = node.getAttributeWithName("Id");
        this.name = node.getAttributeWithName("Name");
        this.full_name = node.getAttributeWithName("FullName");
        this.triCode = node.getAttributeWithName("TriCode");
        // mascot and name both come from the Name attribute, so they always hold the same text.
        this.mascot = node.getAttributeWithName("Name");
        this.record = node.getAttributeWithName("Record");
        this.score = node.getAttributeWithName("Score");
        this.city = node.getAttributeWithName("City");
        this.possession = node.getBooleanAttributeWithName("Poss");

        // An empty or null Score is skipped and a value such as "12a" fails parsing and is logged,
        // so in both cases score_int keeps its default of 0 while score keeps the raw text.
        try {
            if (this.score != null && !"".equals(this.score))
                this.score_int = Integer.parseInt(this.score);
        } catch (Exception e) {
            DLog.e("Error parsing score value", e);
        }
    }

    private static final long serialVersionUID = 7638727977162841511L;
}
