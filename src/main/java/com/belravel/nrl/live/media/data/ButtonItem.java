/*
 * Holds the Type and Text attributes of one Button XML node as public fields that the constructor
 * fills once; ButtonData creates one for each Button child.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class ButtonItem implements Serializable {

    private static final long serialVersionUID = -7860394481766585091L;

    // XML attributes
    private static final String ATTR_TYPE = "Type";
    private static final String ATTR_TEXT = "Text";

    public String type;
    public String text;

    public ButtonItem(Node top) {
        type = top.getAttributeWithName(ATTR_TYPE);
        text = top.getAttributeWithName(ATTR_TEXT);
    }
}
