/*
 * Holds a media token read from an XML node, together with its id and any error message. Each
 * field starts as an empty string and is overwritten only when the matching child exists. The
 * re-authentication flag is set only through its setter.
 */
package com.belravel.nrl.live.subscription.data;

import com.belravel.common.android.xml.Node;

/**
 * Simple wrapper class for a media token parsed from XML
 */

public class MediaToken {

    public String id = "";
    public String token = "";
    public String errorMessage = "";
    private boolean shouldReAuthenticate = false;


    public MediaToken()
    {

    }

    public MediaToken(Node node)
    {
        if(node.hasChildWithName("Id"))
        {
            this.id = node.getTextForChild("Id");
        }

        if(node.hasChildWithName("VideoToken"))
        {
            this.token = node.getTextForChild("VideoToken");
        }

        if(node.hasChildWithName("ErrorMessage"))
        {
            this.errorMessage = node.getTextForChild("ErrorMessage");
        }

    }

    public boolean isValid()
    {
        // Valid only for a non-null, non-empty token; a node without a VideoToken child leaves ""
        // and fails this check.
        return (this.token != null && !"".equals(this.token));
    }

    public boolean getShouldReAuthenticate() { return shouldReAuthenticate; }

    public void setShouldReAuthenticate(boolean val) { shouldReAuthenticate = val; }

}
