package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shape of a SlashSingleBlendLayout's slant: which side it fills (direction 1: from the slant to
 * the right edge, 2: from the left edge to the slant), which way it leans, its angle in degrees, its
 * offset in dp, its elevation, and whether the view's margins follow the slant. A layout file can set
 * them as attributes "slashDirection", "slashLeft", "slashAngle", "slashOffset", "slashPosition",
 * "slashHandleMargins" (in the app's namespace).
 */
public class SlashLayoutSettings
{
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private int position;
    private int direction = 1;
    private boolean directionLeft = true;
    private float angle = 10f;
    private int offset;
    private float elevation;
    private boolean handleMargins;

    public SlashLayoutSettings(Context context, AttributeSet attrs)
    {
        if (attrs != null) {
            position = attrs.getAttributeIntValue(NS, "slashPosition", position);
            direction = attrs.getAttributeIntValue(NS, "slashDirection", direction);
            directionLeft = attrs.getAttributeBooleanValue(NS, "slashLeft", directionLeft);
            angle = attrs.getAttributeFloatValue(NS, "slashAngle", angle);
            offset = attrs.getAttributeIntValue(NS, "slashOffset", offset);
            handleMargins = attrs.getAttributeBooleanValue(NS, "slashHandleMargins", handleMargins);
        }
    }

    public void setPosition(int position) { this.position = position; }

    public int getDirection() { return direction; }

    public void setDirection(int direction) { this.direction = direction; }

    public boolean isDirectionLeft() { return directionLeft; }

    public float getAngle() { return angle; }

    public void setAngle(float angle) { this.angle = angle; }

    public int getOffset() { return offset; }

    public void setOffset(int offset) { this.offset = offset; }

    public float getElevation() { return elevation; }

    public void setElevation(float elevation) { this.elevation = elevation; }

    public boolean isHandleMargins() { return handleMargins; }
}
