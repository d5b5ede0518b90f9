/*
 * Holds the share details for one item, read from the text of four child elements of an XML node.
 * It is Serializable, so it can travel with the objects that hold it.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class SocialShareData implements Serializable
{
    private static final String NODE_FB = "Facebook";
    private static final String NODE_TWITTER = "Twitter";
    private static final String NODE_TEXT = "Text";
    private static final String NODE_URL = "SocialUrl";

    private static final long serialVersionUID = 3314210707714415136L;

    /**
     * The constructor does not set these, so they stay empty strings unless other code assigns
     * them.
     */
    public String fb_name = "", fb_author = "", fb_image_url = "";
    public String facebook, twitter, url, text;

    public SocialShareData(Node node)
    {
        facebook = node.getTextForChild(NODE_FB);
        twitter = node.getTextForChild(NODE_TWITTER);
        url = node.getTextForChild(NODE_URL);
        text = node.getTextForChild(NODE_TEXT);
    }
}
