/*
 * Holds two shared keys, each built once at class load from its own number and ScreenLambda item.
 */
package app.actions;

import a1.b_2;

import di.i0_2;

public abstract class ActionKeys {
    public static final b_2 firstKey = i0_2.O0(-1269782319, ScreenLambda.SPACER_ITEM, false);
    public static final b_2 secondKey = i0_2.O0(1205719573, ScreenLambda.FOOTER_ITEM, false);
}
