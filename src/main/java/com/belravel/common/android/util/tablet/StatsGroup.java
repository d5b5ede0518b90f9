package com.belravel.common.android.util.tablet;

public class StatsGroup extends java.util.ArrayList<SortStat> {
}
