package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A class representing a betting link, read from the attributes of a Betting node.
 */
public class Betting implements Serializable
{

    private static final long serialVersionUID = 111L;
    public String bet_url;
    public String home_bet;
    public String away_bet;
    public String value;

    /**
     * Each field copies one attribute of the node without parsing or checking it.
     */
    public Betting (Node doc)
    {
        bet_url = doc.getAttributeWithName("AndUrl");
        home_bet = doc.getAttributeWithName("Home");
        away_bet = doc.getAttributeWithName("Away");
        value = doc.getAttributeWithName("Value");
    }

}
