/*
 * Reads a team's tricode, record, short and full name, and last results from node attributes into
 * public strings.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class ClientTeam implements Serializable
{
    private static final long serialVersionUID = 2244101259324906915L;
    private static final String ATTR_TRI = "TriCode";
    private static final String ATTR_REC = "Record";
    private static final String ATTR_POSS = "Poss";
    private static final String ATTR_SCORE = "Score";

    public String name;
    public String fullName;
    public String triCode;
    /**
     * score is not read here and stays null after construction.
     */
    public String score;
    public String record;
    /**
     * Kept as the attribute text; nothing here splits or parses it.
     */
    public String lastResults;

    public ClientTeam(Node doc)
    {
        triCode = doc.getAttributeWithName(ATTR_TRI);
        record = doc.getAttributeWithName(ATTR_REC);
        name = doc.getAttributeWithName("Name");
        fullName = doc.getAttributeWithName("FullName");
        lastResults = doc.getAttributeWithName("LastResults");
    }


}
