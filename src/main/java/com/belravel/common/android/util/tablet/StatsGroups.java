package com.belravel.common.android.util.tablet;

public class StatsGroups extends java.util.ArrayList<StatsGroup> {
}
