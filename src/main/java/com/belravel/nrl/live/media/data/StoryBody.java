/*
 * Turns an XML node into the ordered list of items that make up a story body, with one StoryItem
 * for each child element named StoryItem, in document order. toString prints every item's fields
 * as multi-line text.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class StoryBody extends ArrayList<StoryItem> {

    public StoryBody(Node node)
    {
        // find and create each item in the story body
        for (Node n : node.getChildrenWithName("StoryItem"))
            super.add(new StoryItem(n));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StoryBody{");
        for (StoryItem item : this) {
            // type never prints as null here, because StoryItem's parsing always assigns a Type or
            // throws.
            sb.append("\nStoryItem{\n" +
                    "type =[\n" + item.type.toString()+ "]\n" +
                    "id = [" + item.id + "]\n" +
                    "author =[" + item.author + "]\n" +
                    "content =[" + item.content + "]\n" +
                    "url =[" + item.url + "]\n" +
                    "image url =[" + item.imageUrl +"]\n }");
        }
        sb.append("}");

        return sb.toString();
    }
}
