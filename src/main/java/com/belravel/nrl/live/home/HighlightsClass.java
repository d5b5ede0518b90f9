/*
 * Declares an empty public class with no members.
 */
package com.belravel.nrl.live.home;

public class HighlightsClass{

}
