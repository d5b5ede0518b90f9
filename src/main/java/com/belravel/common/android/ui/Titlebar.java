package com.belravel.common.android.ui;

/**
 * Title bar measurements, worked out at start-up from the display width: the widest a title label
 * may be beside one pair of icon buttons, two pairs, or a pair of wide (text) buttons.
 */
public class Titlebar {

    public static int LABEL_WIDTH_ONE_BUTTON = 0;
    public static int LABEL_WIDTH_TWO_BUTTONS = 0;
    public static int LABEL_WIDTH_WIDE_BUTTON = 0;
}
