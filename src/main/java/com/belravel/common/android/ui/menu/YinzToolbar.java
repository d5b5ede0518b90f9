package com.belravel.common.android.ui.menu;

public class YinzToolbar extends androidx.appcompat.widget.Toolbar {
}
