/*
 * Holds one bio row for a player card, read from a node's Name and Value attributes.
 */
package com.belravel.nrl.live.statistics.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class BioValue implements Serializable {
    
    public String name, value;
    
    public BioValue(Node n) {
        name = n.getAttributeWithName("Name");
        value = n.getAttributeWithName("Value");
    }
}
