/*
 * Tells tab content whether a tab shows plain media lists or browsable shows.
 */
package com.belravel.nrl.live.nrltv;

public enum TabType {
    NORMAL,
    SHOWS;
}
