package com.belravel.common.android.ui.tablet;

public class StatsGroupHeaderRow extends android.widget.LinearLayout {
}
