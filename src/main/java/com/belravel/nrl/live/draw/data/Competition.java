/*
 * Describes one competition, built either from given values or from a node's Id, Name,
 * ShowFavorite and HasLive attributes and its LogoUrl child text.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Competition implements Serializable
{

    private static final long serialVersionUID = 1621777901029446047L;
    public String id;
    public String name;
    public String logoUrl;
    public boolean showFavorite;
    public boolean hasLive;

    /**
     * hasLive is not set by this constructor and stays false.
     */
    public Competition (String id, String name, String logoUrl, boolean showFavorite)
    {
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
        this.showFavorite = showFavorite;
    }

    public Competition (Node node)
    {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
        logoUrl = node.getTextForChild("LogoUrl");
        // Both flags come from boolean attribute reads, not from stored strings.
        showFavorite = node.getBooleanAttributeWithName("ShowFavorite");
        hasLive = node.getBooleanAttributeWithName("HasLive");
    }

}
