/*
 * Collects the text and ClickthroughUrl attribute of each Url child into two lists, where the same
 * index belongs to the same Url.
 */
package com.belravel.nrl.live.draw.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class Broadcaster implements Serializable
{
    public int size;
    public ArrayList<String> urls;
    public ArrayList<String> urlClickthroughs;

    public Broadcaster(Node node)
    {
        // Without any Url child, size stays 0 and both lists stay null.
        if(node.hasChildWithName("Url")){
            size = node.countChildrenWithName("Url");
            urls = new ArrayList<>(size);
            urlClickthroughs = new ArrayList<>(size);

            for (Node url_node : node.getChildrenWithName("Url")) {
                urls.add(url_node.text);
                urlClickthroughs.add(url_node.getAttributeWithName("ClickthroughUrl"));
            }
        }
    }

}
