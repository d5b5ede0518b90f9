package com.belravel.common.android.util.tablet;

public class SortStat {
}
