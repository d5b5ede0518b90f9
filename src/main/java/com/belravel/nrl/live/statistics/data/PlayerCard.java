/*
 * Builds a player's card from a node. Most fields are the text of a child element with the
 * matching tag. The card also holds a Betting object built from the Betting child, plus an
 * optional list of bio name/value rows. PlayerData builds one of these from its PlayerCard child.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Betting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayerCard implements Serializable {

    private static final String NODE_NAME = "Name";
    private static final String NODE_FIRST_NAME = "FirstName";
    private static final String NODE_LAST_NAME = "LastName";
    private static final String NODE_IMAGE_URL = "ImageUrl";
    private static final String NODE_TEAM = "Team";
    private static final String NODE_NUMBER = "Number";
    private static final String NODE_POS = "Position";
    private static final String NODE_BIO = "Bio";
    private static final String NODE_BIOS = "BioValues";
    private static final String NODE_BIO_VALUE = "BioValue";    
    private static final String NODE_AGE = "Age";
    private static final String NODE_NOTES = "Notes";
    private static final String NODE_EXP = "Experience";
    private static final String NODE_BIRTH = "Birth";
    private static final String NODE_ACQUIRED = "Acquired";
    private static final String NODE_WEIGHT ="Weight";
    private static final String NODE_HEIGHT ="Height";
    private static final String NODE_COLLEGE ="College";

    /**
     * Each field holds the text of the child named in the matching constant, e.g. position comes
     * from Position and exp from Experience.
     */
    public String name, firstName, lastName, image_url, team, number, position, birth, college, height, weight, age, exp, acquired, notes, bio;
    public String shortName;

    public Betting betting;
    
    public ArrayList<BioValue> bioValues;

    public PlayerCard(Node n) {
        name = n.getTextForChild(NODE_NAME);
        firstName = n.getTextForChild(NODE_FIRST_NAME);
        lastName = n.getTextForChild(NODE_LAST_NAME);
        image_url = n.getTextForChild(NODE_IMAGE_URL);
        team = n.getTextForChild(NODE_TEAM);
        number = n.getTextForChild(NODE_NUMBER);
        position = n.getTextForChild(NODE_POS);

        birth = n.getTextForChild(NODE_BIRTH);
        college = n.getTextForChild(NODE_COLLEGE);

        height = n.getTextForChild(NODE_HEIGHT);
        weight = n.getTextForChild(NODE_WEIGHT);
        age = n.getTextForChild(NODE_AGE);
        exp = n.getTextForChild(NODE_EXP);
        acquired = n.getTextForChild(NODE_ACQUIRED);
        notes = n.getTextForChild(NODE_NOTES);
        bio = n.getTextForChild(NODE_BIO);
        shortName = n.getTextForChild("ShortName");
        // Betting is constructed even when no Betting child exists; it receives whatever
        // getChildWithName returns.
        Node bettingNode = n.getChildWithName("Betting");
        betting = new Betting(bettingNode);
        // bioValues stays null when there is no BioValues child, so callers must check for null;
        // if the child exists but has no BioValue entries, the list is empty instead.
        if (n.hasChildWithName(NODE_BIOS)) {
            bioValues = new ArrayList<>();
            List<Node> nodes = n.getChildWithName(NODE_BIOS).getChildrenWithName(NODE_BIO_VALUE);
            for(Node node: nodes) {
                bioValues.add(new BioValue(node));
            }
        }
    }
}
