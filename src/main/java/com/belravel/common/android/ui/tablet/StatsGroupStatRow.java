package com.belravel.common.android.ui.tablet;

public class StatsGroupStatRow extends android.widget.LinearLayout {
}
