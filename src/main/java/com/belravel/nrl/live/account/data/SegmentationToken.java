/*
 * Holds a segmentation token parsed from an XML node, together with its issue time and refresh
 * interval, all read through getters.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.api.base.SSOResource;

public class SegmentationToken implements SSOResource
{
    String Token;
    long IssueTime;
    long RefreshInterval;

    public String getToken()
    {
        return this.Token;
    }

    public long getIssueTime()
    {
        return this.IssueTime;
    }

    public long getRefreshInterval()
    {
        return this.RefreshInterval;
    }

    public SegmentationToken(Node node)
    {
        this.Token = node.getTextForChild("Token");
        // The second argument is the fallback. A missing IssueTime takes the clock time in
        // milliseconds at parse, and a missing RefreshInterval becomes 30000.
        this.IssueTime = node.getLongChildWithName("IssueTime", System.currentTimeMillis());
        this.RefreshInterval =  node.getLongChildWithName("RefreshInterval", 30000L);
    }
}
